/*
 * Click handler for one season row. It forwards that season's id to the adapter's onItemClick,
 * which is read at click time rather than when the listener is built.
 */
package com.braneren.rrmj.society.main.dramaDetail;

import android.view.View;

import com.braneren.rrmj.society.parcel.SeasonParcel;

/**
 * 季数列表的一季被点: 交给列表的选季监听
 */
class SeasonClickListener implements View.OnClickListener {

    final SeasonListAdapter adapter;
    private final SeasonParcel item;

    SeasonClickListener(SeasonListAdapter adapter, SeasonParcel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // If the adapter has no listener set, the click is dropped.
        if (adapter.onItemClick != null) {
            adapter.onItemClick.onClick(item.getId());
        }
    }
}
