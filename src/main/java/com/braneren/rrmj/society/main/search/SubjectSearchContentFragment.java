/*
 * Shows subject search results as a swipe-to-refresh vertical list and follows the same structure
 * as the movie search fragment in this package. initViews builds the list and an
 * MVCSwipeRefreshHelper that loads through SubjectSearchDataSource into SubjectSearchAdapter, then
 * starts a load. onResume and refreshUI reload through the same helper. Each row binds a
 * SubjectParcel and sends taps on its album area to SubjectAlbumClickListener.
 */
package com.braneren.rrmj.society.main.search;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joanzapata.android.recycleview.BaseAdapterHelper;
import com.joanzapata.android.recycleview.BaseQuickAdapter;
import com.joanzapata.android.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.LoadStateViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.parcel.SubjectParcel;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.util.List;

public class SubjectSearchContentFragment extends BaseFragment {

    private static final String TAG = "SubjectSearchContentFragment";
    private RecyclerView recycler_category_content;
    private SwipeRefreshLayout srl_refresh;
    SubjectSearchAdapter mSearchApdater;
    private MVCHelper<List<SubjectParcel>> mMVCHelper;

    /**
     * Created with a reference to this fragment when the fields are initialised, before initView
     * hands it and the click listener to the helper and the adapter.
     */
    public DataSource<List<SubjectParcel>> mDataSource = new SubjectSearchDataSource(this);
    public BaseQuickAdapter.OnItemClickListener mItemClick = new SubjectSearchItemClickListener(this);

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
        recycler_category_content = (RecyclerView) findViewById(R.id.recycler_category_content);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recycler_category_content.setLayoutManager(linearLayoutManager);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);

        mMVCHelper = new MVCSwipeRefreshHelper<>(srl_refresh);

        mSearchApdater = new SubjectSearchAdapter(mActivity);

        mMVCHelper.setDataSource(mDataSource);
        mSearchApdater.setOnItemClickListener(mItemClick);
        // The load-state views come from the project's factory and are set before the adapter and
        // before the first refresh.
        LoadStateViewFactory mvcConfig = new LoadStateViewFactory(8);
        mMVCHelper.setLoadViewFractory(mvcConfig);
        mMVCHelper.setAdapter(mSearchApdater);
        mMVCHelper.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // No null check here, unlike refreshUI below. This relies on initViews having created the
        // helper before the fragment resumes.
        mMVCHelper.refresh();
    }

    @Override
    public void refreshUI(Message msg) {
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    /**
     * Binds each SubjectParcel into the album list item layout.
     */
    final class SubjectSearchAdapter extends QuickListAdapter {

        public SubjectSearchAdapter(BaseActivity context) {
            super(context, R.layout.layout_album_list_item);
        }

        @Override
        protected final void convert(BaseAdapterHelper baseAdapterHelper, Object item) {
            SubjectParcel itemdata = (SubjectParcel) item;
            try {
                // Shown again first, since a recycled row may have been hidden by an earlier
                // failed bind.
                baseAdapterHelper.setVisible(R.id.ll_album, true);
                ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(SubjectSearchContentFragment.this.mActivity, itemdata.getCover(), (SimpleDraweeView) baseAdapterHelper.getView(R.id.iv_item_show_image), 130, 75);
                baseAdapterHelper.setText(R.id.tv_title, itemdata.getTitle());
                // The video count is turned into text with String.valueOf, and the update time is
                // placed after a fixed label.
                baseAdapterHelper.setText(R.id.tv_album_count, String.valueOf(itemdata.getVideoCount()));
                baseAdapterHelper.setText(R.id.tv_desc, "最近更新于  " + itemdata.getUpdateTime());
                // A new listener on each bind keeps a recycled row tied to the item it now shows.
                baseAdapterHelper.setOnClickListener(R.id.ll_album, new SubjectAlbumClickListener(this, itemdata));
            } catch (Exception e) {
                ErrorReporter.report(e, itemdata.toString());
                baseAdapterHelper.setVisible(R.id.ll_album, false);
            }
        }
    }

}
