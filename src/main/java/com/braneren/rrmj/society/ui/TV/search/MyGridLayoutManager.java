/*
 * Sizes a grid RecyclerView to fit its rows when the grid's adapter and RecyclerView have been
 * set, instead of letting the base class measure it. Both setters return this so they can be
 * chained after the constructor, and if either is left unset or the adapter is empty, measuring
 * falls back to GridLayoutManager.
 */
package com.braneren.rrmj.society.ui.TV.search;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyGridLayoutManager extends GridLayoutManager {
    private TVSearchActivity.TVSearchHotAdapter adapter;
    private RecyclerView rv;

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager setAdapter(TVSearchActivity.TVSearchHotAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public MyGridLayoutManager setRecyclerView(RecyclerView rv) {
        this.rv = rv;
        return this;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (adapter != null && rv != null && adapter.getItemCount() > 0) {
            int measuredWidth = View.MeasureSpec.getSize(widthSpec);
            int itemHeight = 40;
            int measuredHeight = itemHeight;
            // Rows round up, and each row counts as 40 pixels. For example, 5 items in 2 spans
            // give 5/2 = 2 rows plus 1 for the remainder, so 3 rows, and a height of 120 plus the
            // RecyclerView's top and bottom padding.
            int line = adapter.getItemCount() / getSpanCount();
            if (adapter.getItemCount() % getSpanCount() > 0) {
                line++;
            }
            if (adapter.getItemCount() == 0) {
                setMeasuredDimension(measuredWidth, rv.getPaddingBottom() + rv.getPaddingTop());
            } else {
                setMeasuredDimension(measuredWidth, measuredHeight * line + rv.getPaddingBottom() + rv.getPaddingTop());
            }
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }
}
