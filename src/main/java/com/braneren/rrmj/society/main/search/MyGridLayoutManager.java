/*
 * Grid layout manager for the hot-search list that, once given both its adapter and its
 * RecyclerView, sizes itself without measuring children. The height is the number of grid rows
 * times a fixed 40 plus the RecyclerView's top and bottom padding, and the width is taken from the
 * width spec. Until both setters have been called, or while the adapter is empty, it falls back to
 * GridLayoutManager's normal measurement. The setters return this, so they can be chained after
 * the constructor.
 */
package com.braneren.rrmj.society.main.search;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyGridLayoutManager extends GridLayoutManager {
    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    private TVSearchFragment.TVSearchHotAdapter adapter;
    private RecyclerView rv;
    public MyGridLayoutManager setAdapter(TVSearchFragment.TVSearchHotAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public MyGridLayoutManager setRecyclerView(RecyclerView rv) {
        this.rv = rv;
        return this;
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
                          int heightSpec) {
        // The custom size is used only when the adapter and RecyclerView are both set and there is
        // at least one item.
        if (adapter != null&&rv!=null&&adapter.getItemCount()>0)
        {int totalHeight = 0;
            int col = View.MeasureSpec.getSize(widthSpec);//宽度
            //40代表每个item的最小高度
            int eachH=40;
            // The row count rounds up. For 7 items in 3 spans, 7 / 3 gives 2 with remainder 1, so
            // 3 rows are used.
            int mod = adapter.getItemCount() / getSpanCount();
            if (adapter.getItemCount() % getSpanCount() > 0) {
                mod=mod+1;
            }
            if (adapter.getItemCount()==0){
                setMeasuredDimension(col, rv.getPaddingBottom()+rv.getPaddingTop());
            }else {
                // Padding counts once overall: with 10 top and 10 bottom, 3 rows give
                // 3 * 40 + 20 = 140.
                totalHeight=mod * eachH+ rv.getPaddingBottom()+rv.getPaddingTop();
                setMeasuredDimension(col, totalHeight);
            }

        }else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }

    }

}
