/*
 * Lists author results: a RecyclerView driven by an MVCSwipeRefreshHelper that pulls data from an
 * AuthorDataSource and hands it to an AuthorAdapter, with swipe-to-refresh and a load-state view
 * factory set on the helper. The list reloads when the views are built, on every resume, and on
 * each refreshUI message. Each row shows avatar, nickname, signature and a role flag, and gets a
 * click listener built from the row's author.
 */
package com.braneren.rrmj.society.main.search;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.joanzapata.android.recycleview.BaseAdapterHelper;
import com.joanzapata.android.recycleview.BaseQuickAdapter;
import com.joanzapata.android.recycleview.QuickListAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.parcel.AuthorParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.common.utils.old.ImageLoadUtils;
import com.braneren.rrmj.society.util.Tools;

import java.util.List;

public class UPSearchContentFragment extends BaseFragment {
    protected com.shizhefei.mvc.MVCHelper<List<AuthorParcel>> mMVCHelper;
    private static final String TAG = "UPSearchContentFragment";
    private RecyclerView recycler_category;

    AuthorAdapter mSearchApdater;
    protected SwipeRefreshLayout srl_refresh;
    private final String FOCUS_TAG = TAG + "_volley_focus";
    private final String UNFOCUS_TAG = TAG + "_volley_unfocus";

    /**
     * MVCHelper数据加载的数据适配器
     */
    public DataSource<List<AuthorParcel>> mDataSource = new AuthorDataSource(UPSearchContentFragment.this);

    /**
     * 具体列表子Item的点击监听事件
     */
    public BaseQuickAdapter.OnItemClickListener mItemClick = new AuthorItemClickListener(UPSearchContentFragment.this);

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_category_content_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initView();
    }

    private void initView() {
        recycler_category = (RecyclerView) findViewById(R.id.recycler_category_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recycler_category.setLayoutManager(layoutManager);

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        // The same color is passed four times, so the refresh spinner shows a single color.
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);

        //获取助手类实例并设置列表适配器、及监听事件等
        mMVCHelper = new com.shizhefei.mvc.MVCSwipeRefreshHelper<>(srl_refresh);
        mSearchApdater = new AuthorAdapter(mActivity);
        // The data source and adapter are set before the first refresh so it has somewhere to load
        // from and to show results.
        mMVCHelper.setDataSource(mDataSource);
        mSearchApdater.setOnItemClickListener(mItemClick);
        com.braneren.rrmj.society.common.ui.mvc.LoadStateViewFactory option = new com.braneren.rrmj.society.common.ui.mvc.LoadStateViewFactory(8);
        mMVCHelper.setLoadViewFractory(option);
        mMVCHelper.setAdapter(mSearchApdater);
        //请求获取数据
        mMVCHelper.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the page resumes, besides the refresh at view setup.
        mMVCHelper.refresh();
    }

    @Override
    public void refreshUI(Message msg) {
        // refreshUI can arrive before initViews has created the helper, so a null helper is
        // skipped.
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    final class AuthorAdapter extends QuickListAdapter {
        public AuthorAdapter(BaseActivity context) {
            super(context, R.layout.item_listview_my_focus);
        }

        @Override
        protected final void convert(BaseAdapterHelper helper, Object item) {
            // The cast is outside the try, so an item that is not an AuthorParcel throws out of
            // convert instead of being hidden.
            AuthorParcel authorParcel = (AuthorParcel) item;
            try {
                helper.setVisible(R.id.foucs_linear, true);
                ImageLoadUtils.showPictureWithAvatar(UPSearchContentFragment.this.mActivity, authorParcel.getHeadImgUrl(), helper.getImageView(R.id.iv_avatar));
                helper.setText(R.id.tv_nick, authorParcel.getNickName());
                helper.setText(R.id.tv_signature, authorParcel.getSign());
                // The followed-state area is always hidden in these rows.
                helper.setVisible(R.id.llyt_focused, false);
                String role_name = authorParcel.getRoleInfo();
                Tools.UserAddV(helper.getImageView(R.id.iv_flag), role_name);
                helper.setOnClickListener(R.id.foucs_linear, new FollowClickListener(this, authorParcel));
            } catch (Exception e) {
                MobclickAgent.reportError(context, e);
                helper.setVisible(R.id.foucs_linear, false);
            }
        }
    }


}
