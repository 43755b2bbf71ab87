/*
 * Passes the hot search words to the fragment's search adapter. A null list, or an adapter that
 * does not exist yet, is skipped instead of causing a failure.
 */
package com.braneren.rrmj.society.main.search;

import com.braneren.rrmj.society.network.task.base.IVolleyCallBackImp;

import java.util.List;

/**
 * 搜索热词：交给热词标签显示
 */
final class HotWorldResponseListener extends IVolleyCallBackImp<List<String>> {
    final TVSearchFragment2 fragment;

    HotWorldResponseListener(TVSearchFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponseSuccess(List<String> result) {
        if (result != null && fragment.searchAdapter != null) {
            fragment.searchAdapter.setHotSearch(result);
        }
    }
}
