/*
 * Refreshes the discover list whenever the Youdao ad adapter inserts or removes an ad.
 */
package com.braneren.rrmj.society.ui.discover;

import com.youdao.sdk.nativeads.YouDaoAdAdapter;

/**
 * 有道信息流广告插入或移除后刷新发现列表
 */
final class AdLoadListener implements YouDaoAdAdapter.AdLoadedListener {
    final DiscoverMainFragment fragment;

    AdLoadListener(DiscoverMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded(int position) {
        // The position is ignored; both callbacks redraw the whole list.
        fragment.mDiscoverMainAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAdRemoved(int position) {
        fragment.mDiscoverMainAdapter.notifyDataSetChanged();
    }
}
