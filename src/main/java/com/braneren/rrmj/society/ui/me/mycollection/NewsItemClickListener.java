/*
 * Handles a tap on a favourite-news item. In edit mode the tap toggles the item's check flag;
 * otherwise it opens the multi-image or one-image detail screen, chosen by the same type test as
 * the row layouts.
 */
package com.braneren.rrmj.society.ui.me.mycollection;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.MyFavoParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击收藏的资讯：编辑状态下勾选或取消勾选，否则按单图或多图打开资讯详情
 */
final class NewsItemClickListener implements AdapterView.OnItemClickListener {
    final CollectNewsFragment fragment;

    NewsItemClickListener(CollectNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires the adapter to hold MyFavoParcel items.
        MyFavoParcel news = (MyFavoParcel) parent.getAdapter().getItem(position);
        // A null item is ignored, so the tap does nothing.
        if (news == null) {
            return;
        }
        // Edit mode is checked first, so a tap never opens a detail screen while the user is
        // ticking rows.
        if (fragment.mAdapter.isEditMode) {
            news.setIsCheck(!news.isCheck());
            fragment.mAdapter.notifyDataSetChanged();
        } else if (NewsCheckListener.IS_INFO_IMAGE.equals(news.getType())) {
            // Both detail screens receive the item's getOriView value, not its id.
            ActivityUtils.goNewsInfoDetailMultiActivity(fragment.mActivity, news.getOriView());
        } else {
            ActivityUtils.goNewsInfoDetailOneActivity(fragment.mActivity, news.getOriView());
        }
    }
}
