/*
 * Removes a user category from local storage and from the adapter, then posts an event so the full
 * category list reloads.
 */
package com.braneren.rrmj.society.adapter.category;

import android.view.View;

import com.braneren.rrmj.society.eventbus.event.CategorySelectAllEvent;
import com.braneren.rrmj.society.model.CategorySecondParcel;

import org.litepal.crud.DataSupport;

import de.greenrobot.event.EventBus;

/**
 * 我的分类里点"删除": 从本地删除该分类, 从列表移除, 通知全部分类刷新
 */
class ClearCategoryClickListener implements View.OnClickListener {

    private final CategorySelectMyAdapter adapter;
    private final int position;
    private final CategorySecondParcel item;

    ClearCategoryClickListener(CategorySelectMyAdapter adapter, int position, CategorySecondParcel item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Deletes by categoryID, so every stored row with that id is removed.
        DataSupport.deleteAll(CategorySecondParcel.class, "categoryID = ?", String.valueOf(item.getCategoryID()));
        // 拖动排序后位置可能变了, 按分类找当前的位置
        int current = adapter.getDataList().indexOf(item);
        // If the item is no longer found in the list, this falls back to the position stored when
        // the listener was made.
        adapter.onItemDismiss(current >= 0 ? current : position);
        EventBus.getDefault().post(new CategorySelectAllEvent());
    }
}
