/*
 * Holder that carries one extra int, the item's real position, alongside the cached view lookup it
 * inherits.
 */
package com.braneren.rrmj.society.adapter.recyclerview.adapter.extra;

import android.view.View;

import com.braneren.rrmj.society.adapter.recyclerview.adapter.ABRecyclerViewHolder;

/***
 * 
 * 封装的加强ViewHolder
 * 
 *
 */
public class ABRecyclerViewTypeExtraHolder extends ABRecyclerViewHolder {
    /**
     * Stays 0 until setRealItemPosition is called. The setter is protected, so only subclasses or
     * this package can change it.
     */
    private int realItemPosition;

    public ABRecyclerViewTypeExtraHolder(View itemView) {
        super(itemView);
    }

    /**
     * 
     * 设置真实视图位置
     * 
     * @param position
     */
    protected void setRealItemPosition(int position) {
        realItemPosition = position;
    }

    /**
     * 
     * 获取真实视图位置
     * 
     * @return
     */
    public int getRealItemPosition() {
        return realItemPosition;
    }

}
