/*
 * Adds a category from the full list to the locally stored user categories. It then tells both
 * category screens to reload and redraws its own list.
 */
package com.braneren.rrmj.society.adapter.category;

import android.view.View;

import com.braneren.rrmj.society.eventbus.event.CategorySelectAllEvent;
import com.braneren.rrmj.society.eventbus.event.CategorySelectMyEvent;
import com.braneren.rrmj.society.model.CategorySecondParcel;

import org.litepal.crud.DataSupport;

import de.greenrobot.event.EventBus;

/**
 * 全部分类里点"添加": 把该分类存入本地的我的分类(排在最后), 通知两个列表刷新
 */
class AddCategoryClickListener implements View.OnClickListener {

    private final CategorySelectAllAdapter.SubCategoryAdapter adapter;
    private final CategorySecondParcel item;

    AddCategoryClickListener(CategorySelectAllAdapter.SubCategoryAdapter adapter, CategorySecondParcel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Saves only if no stored row has this categoryID, so repeated taps make no duplicates;
        // the events are posted either way.
        if (DataSupport.where("categoryID = ?", String.valueOf(item.getCategoryID())).count(CategorySecondParcel.class) == 0) {
            CategorySecondParcel saved = new CategorySecondParcel((int) item.getCategoryID(), item.getName(), true);
            // The current row count becomes the order position: with 3 categories saved, the new
            // one gets 3 and so sorts last.
            saved.setOrderPosition(DataSupport.count(CategorySecondParcel.class));
            saved.save();
        }
        EventBus.getDefault().post(new CategorySelectMyEvent());
        EventBus.getDefault().post(new CategorySelectAllEvent());
        adapter.notifyDataSetChanged();
    }
}
