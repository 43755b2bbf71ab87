/*
 * Shows a pull-to-refresh list of ZimuzuParcel users on the subscription-management tab. initView
 * connects a SwipeRefreshLayout and a RecyclerView to an MVCSwipeRefreshHelper, which takes rows
 * from ManageUPDataSource and hands them to UperListAdapter. refresh() starts the first load, and
 * onResume calls it again so the list reloads each time the fragment comes back. onDestroy tears
 * down the helper and cancels pending network requests under its tag. For each row,
 * UperListAdapter binds the avatar, the role badge, the name and the intro, and routes taps to the
 * avatar and focus listeners.
 */
package com.braneren.rrmj.society.ui.subscribe;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.joanzapata.android.recycleview.BaseAdapterHelper;
import com.joanzapata.android.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.parcel.ZimuzuParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.Tools;

import java.util.List;

public class ManageUPSubscribeFragment extends BaseFragment {

    private final static String TAG = "ManageUPSubscribeFragment";
    /**
     * The data source is built with this fragment so it can call back into it; the helper pulls
     * its pages from here.
     */
    public com.braneren.rrmj.society.adapter.datasource.DataSource<List<ZimuzuParcel>> mDataSource = new ManageUPDataSource(this);
    private RecyclerView mRecycleView;
    private UperListAdapter mAdapter;
    private com.shizhefei.mvc.MVCHelper<List<ZimuzuParcel>> mMVCHelper;
    private SwipeRefreshLayout srl_refresh;

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_mysubscribe_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initView();
    }

    private void initView() {

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff);
        mRecycleView = (RecyclerView) findViewById(R.id.rv_content);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mRecycleView.setLayoutManager(manager);
        // The RecyclerView is told its size does not depend on adapter contents, so item changes
        // do not relayout the list itself.
        mRecycleView.setHasFixedSize(true);

        mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srl_refresh);
        com.braneren.rrmj.society.common.ui.mvc.LoadStateViewFactory loadViewFactory = new com.braneren.rrmj.society.common.ui.mvc.LoadStateViewFactory(6);
        mMVCHelper.setLoadViewFractory(loadViewFactory);

        // Auto load more lets the helper request the next page from the data source when the list
        // end is reached.
        mMVCHelper.setAutoLoadMore(true);
        mAdapter = new UperListAdapter(mActivity);
        //设置数据源
        mMVCHelper.setDataSource(mDataSource);
        //设置适配器
        mMVCHelper.setAdapter(mAdapter);
        //加载显示
        mMVCHelper.refresh();
    }

    @Override
    public void refreshUI(Message arg0) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // mMVCHelper is only assigned in initView, so this check skips the reload if the views
        // were never built.
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMVCHelper != null) {
            mMVCHelper.destory();
        }
        // Requests still pending under this tag are cancelled so no response is delivered after
        // the fragment is gone.
        CApplication.getInstance().cancelPendingRequests((Object) "VOLLEY_TAG_ONE");
    }

    /**
     * Binds one ZimuzuParcel to each row inflated from item_listview_my_focus. It keeps the
     * activity so it can load images and create click listeners.
     */
    final class UperListAdapter extends QuickListAdapter {
        BaseActivity activity;

        public UperListAdapter(BaseActivity context) {
            super(context, R.layout.item_listview_my_focus);
            this.activity = context;
        }

        @Override
        protected final void convert(final BaseAdapterHelper helper, Object item) {
            // QuickListAdapter passes items as Object, so every item in the list must be a
            // ZimuzuParcel or the cast throws ClassCastException.
            final ZimuzuParcel zimuzu = (ZimuzuParcel) item;
            ImageLoadUtils.showPictureWithAvatar(activity, zimuzu.getHeadImg(), helper.getImageView(R.id.iv_avatar));

            Tools.UserAddV(helper.getImageView(R.id.iv_flag),
                    zimuzu.getRoleInfo());

            helper.setText(R.id.tv_nick, zimuzu.getName());

            // An empty or null intro is written as "", so a recycled row never keeps the previous
            // user's signature.
            if (!TextUtils.isEmpty(zimuzu.getIntro())) {
                helper.setText(R.id.tv_signature, zimuzu.getIntro());
            } else {
                helper.setText(R.id.tv_signature, "");
            }

            // Both focus-state blocks stay hidden in this list, whatever the item holds.
            helper.setVisible(R.id.llyt_focused, false);
            helper.setVisible(R.id.llyt_to_focus, false);

            //头像的点击事件
            helper.setOnClickListener(R.id.iv_avatar, new AvatarClickListener(this, zimuzu));
            // The avatar and focus listeners are rebuilt on every bind with the current item, so a
            // recycled view always acts on the user it now shows.
            helper.setOnClickListener(R.id.foucs_linear, new FocusClickListener(this, zimuzu));

        }
    }
}
