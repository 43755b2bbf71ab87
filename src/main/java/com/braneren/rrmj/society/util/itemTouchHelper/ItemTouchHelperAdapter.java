package com.braneren.rrmj.society.util.itemTouchHelper;

/**
 * 列表拖动排序和滑动删除的回调，由Adapter实现
 */
public interface ItemTouchHelperAdapter {

    /**
     * 条目从fromPosition拖到toPosition
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * 条目被滑走
     */
    void onItemDismiss(int position);
}
