/*
 * Copies each refreshed page of recommendations into the fragment's zimuzu list, replacing what
 * the list held before instead of adding to it.
 */
package com.braneren.rrmj.society.ui.subscribe;

import com.shizhefei.mvc.IDataAdapter;
import com.braneren.rrmj.society.parcel.RecommendUp;

import java.util.List;

/**
 * 推荐的UP主刷新完：记下这一页，订阅状态变化(GetSubscribeUperEvent)时按它同步
 */
final class RecommendLoadListener implements com.shizhefei.mvc.OnRefreshStateChangeListener<List<RecommendUp>> {
    final MySubscribeRecomFragment fragment;

    RecommendLoadListener(MySubscribeRecomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartRefresh(IDataAdapter<List<RecommendUp>> adapter) {
    }

    @Override
    public void onEndRefresh(IDataAdapter<List<RecommendUp>> adapter, List<RecommendUp> result) {
        // The list is cleared first so items from an earlier refresh do not remain; a null result
        // leaves it empty.
        fragment.zimuzu.clear();
        if (result != null) {
            fragment.zimuzu.addAll(result);
        }
    }
}
