/*
 * Listens to the my-channels list state: when a refresh ends with a list, it posts
 * CategorySelectAllEvent so the all-channels page can update its added marks from local storage.
 * Start callbacks and load-more are ignored.
 */
package com.braneren.rrmj.society.ui.category;

import com.braneren.rrmj.society.eventbus.event.CategorySelectAllEvent;
import com.braneren.rrmj.society.model.CategorySecondParcel;
import com.shizhefei.mvc.IDataAdapter;
import com.shizhefei.mvc.OnStateChangeListener;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 我的频道加载完后，通知“所有频道”页按本地保存的选择刷新已添加的标记
 */
final class CategorySelectMyViewListener implements OnStateChangeListener<List<CategorySecondParcel>> {
    final CategorySelectMyFragment fragment;

    CategorySelectMyViewListener(CategorySelectMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStartRefresh(IDataAdapter<List<CategorySecondParcel>> adapter) {
    }

    @Override
    public void onEndRefresh(IDataAdapter<List<CategorySecondParcel>> adapter, List<CategorySecondParcel> result) {
        // A null result posts nothing, leaving the other page's marks unchanged.
        if (result != null) {
            EventBus.getDefault().post(new CategorySelectAllEvent());
        }
    }

    @Override
    public void onStartLoadMore(IDataAdapter<List<CategorySecondParcel>> adapter) {
    }

    /**
     * Load-more is not acted on; the my-channels source reports everything as one page.
     */
    @Override
    public void onEndLoadMore(IDataAdapter<List<CategorySecondParcel>> adapter, List<CategorySecondParcel> result) {
    }
}
