/*
 * Lets a caller ask for a drag to start on the given view holder.
 */
package com.braneren.rrmj.society.util.itemTouchHelper;

import android.support.v7.widget.RecyclerView;

/**
 * 请求开始拖动某个条目
 */
public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
