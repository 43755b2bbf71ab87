/*
 * Lays footers out as grid rows by wrapping the caller's adapter in FooterAdapter when any footers
 * exist. Positions run through the real items, then through empty cells up to a full row, then one
 * row per footer, each with the footer in its first cell and empty cells in the rest.
 * FullWidthLayout stretches a footer across the content width, and EmptyCell copies the height of
 * the view returned just before it. onMeasure keeps the wrapper's column count in step with the
 * grid and refreshes the grid when that count changes.
 */
package com.braneren.rrmj.society.common.ui.mvc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可以加底部View的GridView：底部View排在所有条目之后，各占一整行。
 * 最后一行条目不满时用空格子补齐；底部View所在行的其余格子也是空格子，空格子和同一行前一格一样高。
 */
public class GridViewWithHeaderAndFooter extends GridView {

    /**
     * The three lists are parallel: index i in each one describes footer i.
     */
    private final List<View> footerViews = new ArrayList<View>();
    private final List<Object> footerData = new ArrayList<Object>();
    private final List<Boolean> footerSelectable = new ArrayList<Boolean>();
    private FooterAdapter footerAdapter;

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 加一个底部View，要在setAdapter之前调用。data是该行的getItem，isSelectable为该行能否点击
     */
    public void addFooterView(View v, Object data, boolean isSelectable) {
        // The view is wrapped so that it spans every column instead of a single cell.
        FrameLayout row = new FullWidthLayout(getContext());
        row.addView(v);
        footerViews.add(row);
        footerData.add(data);
        footerSelectable.add(isSelectable);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Detaches from the old wrapped adapter, so its changes no longer reach a wrapper that has
        // been replaced.
        if (footerAdapter != null) {
            footerAdapter.adapter.unregisterDataSetObserver(footerAdapter.observer);
        }
        // With no footers or a null adapter, the plain adapter is used; if setAdapter ran with no
        // footers, footers added afterwards stay hidden until setAdapter runs again.
        footerAdapter = footerViews.isEmpty() || adapter == null ? null : new FooterAdapter(adapter);
        super.setAdapter(footerAdapter != null ? footerAdapter : adapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 列数在测量后才定下来，变了就重排格子
        if (footerAdapter != null && footerAdapter.columns != Math.max(1, getNumColumns())) {
            // Math.max(1, ...) keeps columns at least 1 even when getNumColumns returns 0 or a
            // negative value, so the divisions in paddedCount and footerIndex never divide by
            // zero.
            footerAdapter.columns = Math.max(1, getNumColumns());
            footerAdapter.notifyDataSetChanged();
        }
    }

    /** 宽度为整个GridView的内容宽度 */
    private final class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width is the grid's measured width minus its horizontal padding, forced to
            // EXACTLY; the height keeps the incoming spec.
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth() - GridViewWithHeaderAndFooter.this.getPaddingLeft() - GridViewWithHeaderAndFooter.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /** 空格子：和前一格一样高 */
    private static final class EmptyCell extends View {
        private final View previous;

        EmptyCell(Context context, View previous) {
            super(context);
            this.previous = previous;
            // An invisible view still takes up space, so the cell holds the row height without
            // drawing anything.
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The width comes from the grid's spec; the height copies the previous view's measured
            // height, or is 0 when there is no previous view.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), previous == null ? 0 : previous.getMeasuredHeight());
        }
    }

    private final class FooterAdapter extends BaseAdapter {
        private final ListAdapter adapter;
        /**
         * Starts from the count at construction time; the grid's onMeasure corrects it once layout
         * settles the columns.
         */
        int columns = Math.max(1, getNumColumns());
        /** 上一次getView给出的View，空格子照它的高度 */
        private View lastView;
        private android.database.DataSetObserver observer;

        FooterAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Forwards changes from the wrapped adapter so that the grid recounts the items and
            // the padding cells.
            adapter.registerDataSetObserver(observer = new android.database.DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        /** 条目补齐到整行后的个数 */
        private int paddedCount() {
            // Rounds the item count up to a multiple of columns: with 3 columns, 7 items give 9, 6
            // give 6 and 0 give 0.
            return (adapter.getCount() + columns - 1) / columns * columns;
        }

        /** position 所在的底部View序号，是该行第一格时；否则 -1 */
        private int footerIndex(int position) {
            // With 7 items and 3 columns (padded to 9), position 9 is footer 0 and 12 is footer 1,
            // while 10, 11 and any position below 9 return -1.
            int offset = position - paddedCount();
            return offset >= 0 && offset % columns == 0 ? offset / columns : -1;
        }

        @Override
        public int getCount() {
            // Adds one full row per footer: 7 items, 3 columns and 2 footers give 9 + 6 = 15
            // positions.
            return paddedCount() + footerViews.size() * columns;
        }

        @Override
        public Object getItem(int position) {
            if (position < adapter.getCount()) {
                return adapter.getItem(position);
            }
            int footer = footerIndex(position);
            // Empty cells have no item and return null.
            return footer < 0 ? null : footerData.get(footer);
        }

        @Override
        public long getItemId(int position) {
            // Empty cells and footers all share the id -1.
            return position < adapter.getCount() ? adapter.getItemId(position) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Empty cells are never enabled, so not every item is enabled.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            if (position < adapter.getCount()) {
                return adapter.isEnabled(position);
            }
            int footer = footerIndex(position);
            // A footer row's first cell follows its isSelectable flag; empty cells are always
            // disabled.
            return footer >= 0 && footerSelectable.get(footer);
        }

        @Override
        public int getViewTypeCount() {
            // Passes the wrapped adapter's type count through; the extra cells need no type of
            // their own because they are marked ITEM_VIEW_TYPE_IGNORE.
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // 补齐的空格子和底部View不复用
            return position < adapter.getCount() ? adapter.getItemViewType(position) : ITEM_VIEW_TYPE_IGNORE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every call updates lastView, so an empty cell's height comes from the view this
            // adapter returned on the call just before it, which is the cell to its left when
            // layout goes in order.
            int footer = footerIndex(position);
            if (position < adapter.getCount()) {
                lastView = adapter.getView(position, convertView, parent);
            } else if (footer >= 0) {
                // Always returns the same stored footer view and ignores convertView.
                lastView = footerViews.get(footer);
            } else {
                // A new empty cell is created on each call, since ignored view types are not
                // recycled.
                lastView = new EmptyCell(parent.getContext(), lastView);
            }
            return lastView;
        }
    }
}
