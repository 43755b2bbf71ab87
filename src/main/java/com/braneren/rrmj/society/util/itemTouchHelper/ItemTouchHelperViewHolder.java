package com.braneren.rrmj.society.util.itemTouchHelper;

/**
 * 条目被拖动时的状态回调，由ViewHolder实现
 */
public interface ItemTouchHelperViewHolder {

    /**
     * 开始拖动
     */
    void onItemSelected(int position);

    /**
     * 拖动结束
     */
    void onItemClear(int position);
}
