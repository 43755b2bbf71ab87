/*
 * Forwards a tap on a play-end recommendation to the adapter's onRecommendListClick callback, with
 * the item at the stored position.
 */
package com.braneren.rrmj.society.adapter.tv;

import android.view.View;

/**
 * 播放结束页的一个推荐被点击: 交给RecommendClickListener
 */
class UgcPlayEndItemClickListener implements View.OnClickListener {

    private final UgcPlayEndAdapter adapter;
    private final int position;

    UgcPlayEndItemClickListener(UgcPlayEndAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // When no callback is set, the tap is ignored.
        if (adapter.onRecommendListClick != null) {
            adapter.onRecommendListClick.onClick(adapter.recommentList.get(position));
        }
    }
}
