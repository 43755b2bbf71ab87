/*
 * Copies a favourite-news row checkbox's state into its MyFavoParcel.
 */
package com.braneren.rrmj.society.ui.me.mycollection;

import android.view.View;
import android.widget.CheckBox;

import com.joanzapata.android.BaseAdapterHelper;
import com.braneren.rrmj.society.parcel.MyFavoParcel;

/**
 * 收藏的资讯一行的勾选框：记下是否勾选
 */
final class NewsCheckClickAction implements View.OnClickListener {
    final CollectNewsFragment.NewsCollectAdapter adapter;
    final MyFavoParcel newsItem;
    final BaseAdapterHelper helper;

    NewsCheckClickAction(CollectNewsFragment.NewsCollectAdapter adapter, MyFavoParcel newsItem, BaseAdapterHelper helper) {
        this.adapter = adapter;
        this.newsItem = newsItem;
        this.helper = helper;
    }

    @Override
    public void onClick(View v) {
        // This reads the box's state after the click has changed it rather than flipping the flag,
        // so the flag always matches what is shown. No redraw is requested because the box already
        // shows the new state. The view passed in must be a CheckBox.
        newsItem.setIsCheck(((CheckBox) v).isChecked());
    }
}
