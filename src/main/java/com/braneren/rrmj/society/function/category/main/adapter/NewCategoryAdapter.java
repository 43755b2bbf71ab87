/*
 * Shows a category page as a list of three kinds of rows, picked by each AdapterItem's type: a
 * four-column grid of top entries, a two-column grid of movies, and recommend sections with a
 * title, a slash-joined line of subcategory names and a two-column video grid. The constructor
 * registers one delegate per type, and each delegate matches items, names a layout and builds its
 * holder. Each holder owns an inner adapter that gets the shared inner-click listener once and new
 * data on every bindData. The adapter also keeps the last movie holder it built so callers can
 * reach the movie grid's first child.
 */
package com.braneren.rrmj.society.function.category.main.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.ui.adapter.AdapterItem;
import com.braneren.rrmj.society.common.ui.adapter.BaseViewHolder;
import com.braneren.rrmj.society.common.ui.adapter.MultipleRecyclerViewAdapter;
import com.braneren.rrmj.society.common.ui.adapter.ViewTypeDelegate;
import com.braneren.rrmj.society.function.category.main.bean.CategoryDetailViewListBean;
import com.braneren.rrmj.society.function.category.main.bean.CategoryMovieBean;
import com.braneren.rrmj.society.function.category.main.bean.CategorySecondBean;

import java.util.List;

public class NewCategoryAdapter extends MultipleRecyclerViewAdapter<AdapterItem> {

    /**
     * Type codes compared against AdapterItem.getType() by the delegates; an item must carry one
     * of these three values to be matched by a delegate below.
     */
    public static final int TYPE_TOP = 1;
    public static final int TYPE_MOVIE = 2;
    public static final int TYPE_RECOMMEND = 3;
    /**
     * Set every time MovieDelegate builds a holder, so it points at the newest one; null until the
     * first movie row is created.
     */
    private MovieViewHolder mMovieViewHolder;

    public NewCategoryAdapter(Context context) {
        super(context);
        // The three match tests check distinct type codes, so at most one delegate matches any
        // item.
        addViewModel(new TopItemDelegate());
        addViewModel(new MovieDelegate());
        addViewModel(new RecommendDelegate());
    }

    //================================顶部=======================================================================
    public final class TopItemDelegate extends ViewTypeDelegate{

        @Override
        public final boolean matches(Object o) {
            // Casts without a check, so every item passed in must be an AdapterItem; type 1
            // selects this delegate.
            return (((AdapterItem) o).getType()) == TYPE_TOP ? true : false;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_category_top;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View itemView) {
            return new TopItemViewHolder(context, itemView);
        }

    }

    public class TopItemViewHolder extends BaseViewHolder<AdapterItem<List<CategoryDetailViewListBean>>> {


        @BindView(R.id.rv_top)
        RecyclerView rv_top;
        private CategoryTopItemAdapter categoryTopItemAdapter;

        public TopItemViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
            // The inner adapter is created once per holder and reused; bindData only swaps its
            // data, so recycling the holder never rebuilds the grid.
            categoryTopItemAdapter = new CategoryTopItemAdapter(mContext);
            categoryTopItemAdapter.setOnViewClickListener(mInnerAdapterViewClickListener);
            // Top entries are laid out four per row.
            rv_top.setLayoutManager(new GridLayoutManager(mContext, 4));
            rv_top.setAdapter(categoryTopItemAdapter);
        }

        @Override
        public void bindData(AdapterItem<List<CategoryDetailViewListBean>> item, int position) {
            categoryTopItemAdapter.setData(item.getData());
        }

    }

    //==========================电影===============================================================
    public final class MovieDelegate extends ViewTypeDelegate{

        @Override
        public final boolean matches(Object o) {
            return (((AdapterItem) o).getType()) == TYPE_MOVIE ? true : false;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_category_movie;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View itemView) {
            // Caches the holder before returning it; with several movie rows, only the latest one
            // stays reachable through getMovieViewHolder.
            mMovieViewHolder = new MovieViewHolder(context, itemView);
            return mMovieViewHolder;
        }

    }

    public class MovieViewHolder extends BaseViewHolder<AdapterItem<List<CategoryMovieBean>>> {


        @BindView(R.id.rv_video_movie)
        RecyclerView rv_video_movie;
        private CategoryMovieItemAdapter mCategoryMovieItemAdapter ;

        public MovieViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
            mCategoryMovieItemAdapter = new CategoryMovieItemAdapter(mContext);
            mCategoryMovieItemAdapter.setOnViewClickListener(mInnerAdapterViewClickListener);
            rv_video_movie.setLayoutManager(new GridLayoutManager(mContext, 2));
            rv_video_movie.setAdapter(mCategoryMovieItemAdapter);
        }

        @Override
        public void bindData(AdapterItem<List<CategoryMovieBean>> item, int position) {
            // The parent item and position are refreshed on every bind because a recycled holder
            // may now show a different row.
            mCategoryMovieItemAdapter.setData(item.getData());
            mCategoryMovieItemAdapter.setParentItem(item);
            mCategoryMovieItemAdapter.setParentPosition(position);
        }

        /**
         * Returns the first laid-out child of the movie grid, or null when the grid has no
         * children yet.
         */
        public View getDramaView() {
            return rv_video_movie.getChildAt(0);
        }
    }

    /**
     * Returns null before any movie row has been created, and otherwise the most recently created
     * movie holder.
     */
    public MovieViewHolder getMovieViewHolder() {
        return mMovieViewHolder;
    }

    //=========================分类推荐================================================================
    public final class RecommendDelegate extends ViewTypeDelegate{

        @Override
        public final boolean matches(Object o) {
            // Same unchecked cast as the other delegates; type 3 selects a recommend section.
            return (((AdapterItem) o).getType()) == TYPE_RECOMMEND ? true : false;
        }

        @Override
        public final int getLayoutId() {
            return R.layout.item_category_recommend;
        }

        @Override
        public final BaseViewHolder createViewHolder(Context context, View itemView) {
            return new VideoRecommendViewHolder(context, itemView);
        }

    }

    public class VideoRecommendViewHolder extends BaseViewHolder<AdapterItem<CategoryDetailViewListBean>> {


        @BindView(R.id.rl_title_recommend)
        RelativeLayout rl_title_recommend;
        @BindView(R.id.rv_video_recommend)
        RecyclerView rv_video_recommend;
        @BindView(R.id.tv_title_recommend)
        TextView tv_title_recommend;
        @BindView(R.id.tv_msg_recommend)
        TextView tv_msg_recommend;
        private CategoryRecommendItemAdapter mCategoryRecommendItemAdapter;

        public VideoRecommendViewHolder(Context context, View itemView) {
            super(context, itemView);
            ButterKnife.bind(this, itemView);
            mCategoryRecommendItemAdapter = new CategoryRecommendItemAdapter(context);
            mCategoryRecommendItemAdapter.setOnViewClickListener(mInnerAdapterViewClickListener);
            rv_video_recommend.setLayoutManager(new GridLayoutManager(mContext, 2));
            rv_video_recommend.setAdapter(mCategoryRecommendItemAdapter);

        }

        @Override
        public void bindData(AdapterItem<CategoryDetailViewListBean> item, int position) {
            final CategoryDetailViewListBean detailViewListBean = item.getData();
            // This item wraps a single section bean, unlike the top and movie rows that wrap
            // lists; its video list feeds the grid and its name fills the title.
            mCategoryRecommendItemAdapter.setData(detailViewListBean.getVideoList());
            tv_title_recommend.setText(detailViewListBean.getCategoryName());

            // Builds "/A/B" from leaf names A and B, then drops the first slash to show "A/B";
            // with no leaf categories the text stays empty.
            String categoryTemp = "";
            for (CategorySecondBean secondBean : detailViewListBean.getLeafCategoryList()) {
                categoryTemp += "/" + secondBean.getName();
            }
            if (categoryTemp.startsWith("/")) {
                categoryTemp = categoryTemp.substring(1);
            }

            tv_msg_recommend.setText(categoryTemp);

            // Registers the click on the title row with this row's position and item on each bind,
            // so a recycled holder reports its current row.
            setClickListener(rl_title_recommend, this, position, item);
        }


    }
}
