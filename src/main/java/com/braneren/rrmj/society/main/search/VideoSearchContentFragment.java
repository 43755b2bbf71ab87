/*
 * Shows video search results in a pull-to-refresh list that reloads whenever the view is built,
 * the fragment resumes or a Handler message reaches refreshUI. An MVCSwipeRefreshHelper ties
 * together the swipe layout, a SearchVideoDataSource, the load-state views and the adapter, and
 * drives each reload. The inner adapter binds one SuperVideoPracel per row. If binding a row
 * throws, the error is reported and that row is hidden.
 */
package com.braneren.rrmj.society.main.search;

import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.joanzapata.android.recycleview.BaseAdapterHelper;
import com.joanzapata.android.recycleview.BaseQuickAdapter;
import com.joanzapata.android.recycleview.QuickListAdapter;
import com.braneren.rrmj.society.common.ui.mvc.LoadStateViewFactory;
import com.shizhefei.mvc.MVCHelper;
import com.shizhefei.mvc.MVCSwipeRefreshHelper;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.parcel.SuperVideoPracel;
import com.braneren.rrmj.society.common.config.support.ErrorReporter;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.BaseFragment;
import com.braneren.rrmj.society.util.FileSizeUtils;
import com.braneren.rrmj.society.util.ImageLoadUtils2;
import com.braneren.rrmj.society.util.Tools;

import java.util.List;

public class VideoSearchContentFragment extends BaseFragment {
    private static final String TAG = "VideoSearchContentFragment";

    private RecyclerView recycler_category;

    protected SwipeRefreshLayout srl_refresh;
    /**
     * Assigned in initView. refreshUI checks it for null, but onResume calls it directly, so it
     * relies on initViews having run first.
     */
    protected MVCHelper<List<SuperVideoPracel>> mMVCHelper;
    SearchVideoAdapter mSearchApdater;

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
     * 初始化布局
     */
    private void initView() {
        recycler_category = (RecyclerView) findViewById(R.id.recycler_category_content);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recycler_category.setLayoutManager(layoutManager);

        srl_refresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
        srl_refresh.setColorSchemeResources(R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff, R.color.color_ff_00_a2_ff,
                R.color.color_ff_00_a2_ff);
        // The helper drives the swipe spinner itself, so no refresh listener is set on srl_refresh
        // here.
        mMVCHelper = new MVCSwipeRefreshHelper<List<SuperVideoPracel>>(srl_refresh);

        mSearchApdater = new SearchVideoAdapter(mActivity);

        // The factory, data source and adapter are all handed to the helper before the refresh
        // call at the end of this method, so the first load has everything it needs.
        LoadStateViewFactory config = new LoadStateViewFactory(8);
        mMVCHelper.setLoadViewFractory(config);
        mMVCHelper.setDataSource(mDataSource);
        mSearchApdater.setOnItemClickListener(mItemClick);

        mMVCHelper.setAdapter(mSearchApdater);
        // First load, issued as soon as the list is wired up.
        mMVCHelper.refresh();
    }

    /**
     * A field initializer runs at construction, before initViews, so this is already non-null when
     * initView passes it to the helper.
     */
    public DataSource<List<SuperVideoPracel>> mDataSource = new SearchVideoDataSource(this);

    /**
     * 刷新数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, in addition to the refresh that initView issues.
        mMVCHelper.refresh();
    }

    /**
     * Handler处理界面
     */
    @Override
    public void refreshUI(Message msg) {
        if (mMVCHelper != null) {
            mMVCHelper.refresh();
        }
    }

    final class SearchVideoAdapter extends QuickListAdapter {

        @Override
        public final long getItemId(int position) {
            // Ids are simply row positions, so they do not follow an item when the data changes.
            return position;
        }

        public SearchVideoAdapter(BaseActivity mActivity) {
            super(mActivity, R.layout.item_rank_ugctop_recyclerview_layout);
        }

        @Override
        protected final void convert(BaseAdapterHelper helper, Object bangumiSeasonListEntity) {
            // The cast happens outside the try, so a non-SuperVideoPracel item throws instead of
            // being reported.
            SuperVideoPracel superVideoPracel = (SuperVideoPracel) bangumiSeasonListEntity;
            try {
                // Rows are reused, and a row hidden by an earlier failed bind must be shown again.
                helper.setVisible(R.id.ll_tv_main, true);
                ImageLoadUtils2.showPictureWithHorizontalPlaceHolder(VideoSearchContentFragment.this.mActivity, superVideoPracel.getCover(), (SimpleDraweeView) helper.getView(R.id.iv_item_show_image), 130, 75);
                helper.setText(R.id.tv_item_show_title, superVideoPracel.getTitle());
                // Appending "" turns the formatted count into a String for setText.
                helper.setText(R.id.textview_playCount, FileSizeUtils.formatNumber(superVideoPracel.getViewCount()) + "");

                // These two views of the shared row layout are not used for search results, so
                // they are hidden.
                helper.getTextView(R.id.textview_author).setVisibility(View.GONE);
                helper.getImageView(R.id.iv_item_show_no).setVisibility(View.GONE);
                // The formatted duration is written into the view with id textview_danmuCount.
                Tools.generateTime(superVideoPracel.getDuration(), helper.getTextView(R.id.textview_danmuCount));
                helper.setOnClickListener(R.id.ll_tv_main, new SearchVideoMainClickListener(this, helper));
            } catch (Exception e) {
                //抓取异常数据
                ErrorReporter.report(e, superVideoPracel.toString());
                // The failure is reported together with the item's toString, and the row is hidden
                // rather than left partly filled.
                helper.setVisible(R.id.ll_tv_main, false);
            }
        }
    }

    /**
     * Set on the adapter in initView. Because it is a field initializer, it exists before that
     * call.
     */
    public BaseQuickAdapter.OnItemClickListener mItemClick = new SearchVideoItemClickListener(this);


}
