/*
 * Renders one category section as a recycler item. The constructor fills the title, wires the top
 * and bottom links, then builds a nested grid adapter through the overridable createGridAdapter
 * and installs it with that adapter's own layout manager. bindData only tells the nested grid to
 * refresh. Subclasses override createGridAdapter to swap the six-item adapter for AllItemsAdapter,
 * which shows every entry in the list.
 */
package com.braneren.rrmj.society.category.render;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;
import com.braneren.rrmj.society.adapter.recyclerview.base.AdapterTypeRender;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BRVGridLayoutManager;
import com.braneren.rrmj.society.adapter.recyclerview.extra.BaseRecyclerViewAdapter;
import com.braneren.rrmj.society.adapter.recyclerview.extra.ExtraTypeRender;
import com.braneren.rrmj.society.category.render.adapter.DramaDrama6Adapter;
import com.braneren.rrmj.society.main.CategoryVideoHolder;

import java.util.List;

/**
 * 分类页的一个版块: 标题、右上角的链接(moreText)、最多6项的网格、底部按钮(bottomText);
 * 文字为空时对应的链接/按钮不显示
 */
public class CategoryGridRender extends ExtraTypeRender<Object> {

    /**
     * Kept in a field because createGridAdapter overrides read it while the constructor is still
     * running.
     */
    protected List data;
    protected String area;
    /**
     * Created once per render; later binds only notify it rather than rebuilding it.
     */
    protected BaseRecyclerViewAdapter gridAdapter;

    public CategoryGridRender(Context context, BaseRecyclerViewAdapter adapter, BRVGridLayoutManager layoutManager,
                              String bottomText, String moreText, View.OnClickListener moreListener,
                              String title, List data, String area) {
        // Passes a null bottom listener, so the bottom link can still show its text, but tapping
        // it runs nothing.
        this(context, adapter, layoutManager, bottomText, null, moreText, moreListener, title, data, area);
    }

    public CategoryGridRender(Context context, BaseRecyclerViewAdapter adapter, BRVGridLayoutManager layoutManager,
                              String bottomText, View.OnClickListener bottomListener,
                              String moreText, View.OnClickListener moreListener,
                              String title, List data, String area) {
        super(context, R.layout.item_category_grid, null, adapter);
        // data and area must be assigned before createGridAdapter is called below, because
        // subclass overrides read them during construction.
        this.data = data;
        this.area = area;
        holder.obtainView(R.id.tv_title, TextView.class).setText(title);
        setLink(holder.obtainView(R.id.tv_more, TextView.class), moreText, moreListener);
        setLink(holder.obtainView(R.id.tv_bottom, TextView.class), bottomText, bottomListener);
        gridAdapter = createGridAdapter(layoutManager);
        RecyclerView recyclerView = holder.obtainView(R.id.rv_grid, RecyclerView.class);
        // Nested scrolling is turned off so the inner grid does not take scroll gestures from the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        // The layout manager comes from the grid adapter, so the recycler's layout always matches
        // the adapter installed next.
        recyclerView.setLayoutManager(gridAdapter.getLayoutManager());
        recyclerView.setAdapter(gridAdapter);
    }

    private static void setLink(TextView view, String text, View.OnClickListener listener) {
        // TextUtils.isEmpty treats null and "" alike, and GONE frees the space. For example, a
        // null moreText leaves only the title in the header row.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
        view.setOnClickListener(listener);
    }

    /** 网格里的项目类型: 电影或剧集 */
    protected int itemType() {
        // Only the exact string MOVIE selects the movie cell type. Null, lower-case movie or any
        // other area falls back to drama.
        return "MOVIE".equals(area) ? DramaDrama6Adapter.TYPE_MOVIE : DramaDrama6Adapter.TYPE_DRAMA;
    }

    /** 最多显示6项 */
    @SuppressWarnings("unchecked")
    protected BaseRecyclerViewAdapter createGridAdapter(BRVGridLayoutManager layoutManager) {
        // Called from the constructor before any subclass constructor body runs, so overrides may
        // rely only on fields this class sets first, namely data and area.
        return new DramaDrama6Adapter(context, data, null, layoutManager, itemType(), area);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public CategoryGridRender setTitleColor(int color) {
        holder.obtainView(R.id.tv_title, TextView.class).setTextColor(color);
        return this;
    }

    /**
     * position is ignored, because the section always shows its own list.
     */
    @Override
    public void bindData(int position) {
        // 数据列表可能被加载更多追加, 每次绑定时刷新网格
        gridAdapter.notifyDataSetChanged();
    }

    /**
     * 显示全部项目的网格(最新/更新版块用, 数据随加载更多增长)
     */
    static class AllItemsAdapter extends BaseRecyclerViewAdapter {

        /**
         * The single view type used for every cell, so this grid never mixes cell kinds.
         */
        private final int type;
        private final String area;

        @SuppressWarnings("unchecked")
        AllItemsAdapter(Context context, List data, BRVGridLayoutManager layoutManager, int type, String area) {
            super(context, data, null, null, layoutManager);
            this.type = type;
            this.area = area;
        }

        @Override
        public AdapterTypeRender<ABRecyclerViewTypeExtraHolder> getAdapterTypeRenderExcludeExtraView(ViewGroup parent, int viewType) {
            // Each cell holder receives the area along with the fixed view type.
            return new CategoryVideoHolder(context, parent, this, viewType, area);
        }

        @Override
        public int getItemCountExcludeExtraView() {
            // A null list yields zero cells instead of throwing. The count follows the list's
            // current size, so entries added to it appear after the next notifyDataSetChanged.
            return getData() == null ? 0 : getData().size();
        }

        @Override
        public int getItemViewTypeExcludeExtraView(int position) {
            // Every position returns the same type, chosen by itemType() in the section.
            return type;
        }
    }

}
