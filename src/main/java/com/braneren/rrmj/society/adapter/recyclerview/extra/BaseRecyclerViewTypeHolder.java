/*
 * Plain subclass of the real-position holder that only passes the item view up, adding no state or
 * behaviour.
 */
package com.braneren.rrmj.society.adapter.recyclerview.extra;

import android.view.View;

import com.braneren.rrmj.society.adapter.recyclerview.adapter.extra.ABRecyclerViewTypeExtraHolder;

/***
 * 
 * 专门为BRVViewTypeAdapter封装的ViewHolder
 * 
 * 
 */
public class BaseRecyclerViewTypeHolder extends ABRecyclerViewTypeExtraHolder {

    public BaseRecyclerViewTypeHolder(View childView) {
        super(childView);
    }

}
