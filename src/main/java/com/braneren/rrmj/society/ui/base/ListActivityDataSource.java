/*
 * Activity variant of the list source: parsing goes through the fragment logic, with type read
 * from activity.type and the list stored in activity.mTempList, then childOption reads other
 * fields of the response.
 */
package com.braneren.rrmj.society.ui.base;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * 带列表Activity的数据源：同列表Fragment的，解析后再交给页面的 childOption 读响应里的其他内容
 */
final class ListActivityDataSource<E> extends ListFragmentDataSource<E> {
    final BaseListActivity<E> activity;

    ListActivityDataSource(BaseListActivity<E> activity) {
        super(activity, "ListActivityDataSource", () -> activity.type, list -> activity.mTempList = list);
        this.activity = activity;
    }

    @Override
    protected List<E> readPage(JsonObject result, int page) {
        super.readPage(result, page);
        activity.childOption(result);
        // Returns the field rather than the parsed list, so whatever childOption left in mTempList
        // is what the list receives.
        return activity.mTempList;
    }
}
