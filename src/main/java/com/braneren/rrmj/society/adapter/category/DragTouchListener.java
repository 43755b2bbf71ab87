/*
 * On a finger-down on the handle, asks the adapter's drag listener, if one is set, to start
 * dragging this holder. Returning false leaves the event to the view's other handling.
 */
package com.braneren.rrmj.society.adapter.category;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

/**
 * 按下我的分类的排序图标: 开始拖动该项
 */
class DragTouchListener implements View.OnTouchListener {

    private final CategorySelectMyAdapter adapter;
    private final RecyclerView.ViewHolder holder;

    DragTouchListener(CategorySelectMyAdapter adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && adapter.mDragStartListener != null) {
            adapter.mDragStartListener.onStartDrag(holder);
        }
        return false;
    }
}
