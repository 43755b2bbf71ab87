/*
 * Shows movie search results as a swipe-to-refresh vertical list. initViews builds the list, then
 * connects MovieSearchDataSource as the loader and MovieSearchAdapter as the renderer through an
 * MVCSwipeRefreshHelper, and starts a load. onResume and refreshUI reload through the same helper.
 * The data source and the item click listener are created with a reference to this fragment. A tap
 * on a row's content area goes to MovieContentClickListener with that row's parcel.
 */
package com.braneren.rrmj.society.main.search;

import android.content.Context;
import android.os.Bundle;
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
import com.braneren.rrmj.society.parcel.MovieSearchParcel;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

import java.util.List;

public class MovieSearchContentFragment extends BaseFragment {

    private static final String TAG = "TVSearchContentFragment";
    private RecyclerView recycler_category;
    MovieSearchAdapter mSearchApdater;
    protected SwipeRefreshLayout srl_refresh;
    protected MVCHelper<List<MovieSearchParcel>> mMVCHelper;
    /**
     * Created when the fields are initialised, with a reference to this fragment, so it already
     * exists when initView hands it to the helper.
     */
    public DataSource<List<MovieSearchParcel>> mDataSource = new MovieSearchDataSource(this);

    public BaseQuickAdapter.OnItemClickListener mItemClick = new MovieSearchItemClickListener(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the results each time the fragment resumes. There is no null check here, so this
        // relies on initViews having created mMVCHelper before onResume runs.
        mMVCHelper.refresh();
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fragment_category_content_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        recycler_category = (RecyclerView) findViewById(R.id.recycler_category_content);
        LinearLayoutManager llmanager = new LinearLayoutManager(mActivity);
        recycler_category.setLayoutManager(llmanager);
        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff);
        // The data source, the load-state views and the adapter are all attached to this helper
        // before the first refresh at the end of this method.
        mMVCHelper = new MVCSwipeRefreshHelper<>(srl_refresh);
        LoadStateViewFactory mvcConfig = new LoadStateViewFactory(8);
        mMVCHelper.setLoadViewFractory(mvcConfig);
        mSearchApdater = new MovieSearchAdapter(mActivity);
        mMVCHelper.setDataSource(mDataSource);
        mSearchApdater.setOnItemClickListener(mItemClick);
        mMVCHelper.setAdapter(mSearchApdater);
        mMVCHelper.refresh();
    }

    @Override
    public void refreshUI(Message msg) {
        // Guarded because a message may arrive before initViews has built the helper.
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    /**
     * Binds each MovieSearchParcel into a ranking-style row layout and hides the parts of that
     * layout a search result does not use.
     */
    final class MovieSearchAdapter extends QuickListAdapter {

        public MovieSearchAdapter(BaseActivity context) {
            super(context, R.layout.item_rank_dramatop_recyclerview_layout);
        }

        @Override
        protected final void convert(BaseAdapterHelper baseAdapterHelper, Object item) {
            MovieSearchParcel itemdata = (MovieSearchParcel) item;
            try {
                // Made visible first because rows are recycled, and an earlier failed bind may
                // have hidden this one.
                baseAdapterHelper.setVisible(R.id.ll_content, true);
                // The star block and the item number in this layout are not used for search
                // results, so they are hidden on every bind.
                baseAdapterHelper.setVisible(R.id.llyt_star, false);
                baseAdapterHelper.setVisible(R.id.iv_item_show_no, false);
                ImageLoadUtils2.showPictureWithVerticalPlaceHolder(MovieSearchContentFragment.this.mActivity, itemdata.getCover(), (SimpleDraweeView) baseAdapterHelper.getView(R.id.iv_arpl_head), 100, 135);
                baseAdapterHelper.setText(R.id.tv_arpl_name, itemdata.getTitle());
                baseAdapterHelper.setText(R.id.tv_arpl_enname, itemdata.getUpInfo());
                baseAdapterHelper.setText(R.id.tv_arpl_actor, itemdata.getBrief());
                baseAdapterHelper.setOnClickListener(R.id.ll_content, new MovieContentClickListener(this, itemdata));
            } catch (Exception e) {
                ErrorReporter.report(e, itemdata.toString());
                baseAdapterHelper.setVisible(R.id.ll_content, false);
            }
        }
    }

}
