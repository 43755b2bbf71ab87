package com.braneren.rrmj.society.ui.me.message;

import android.view.View;
import android.widget.AdapterView;

import com.braneren.rrmj.society.parcel.DynamicParcel;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击我的评论列表的一项：进入发消息的用户的主页
 */
final class MyCommentItemClickListener implements AdapterView.OnItemClickListener {
    final MyCommentActivity activity;

    MyCommentItemClickListener(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DynamicParcel parcel = (DynamicParcel) parent.getAdapter().getItem(position);
        if (parcel != null && parcel.getAuthor() != null) {
            ActivityUtils.goUserActivity(activity, parcel.getAuthor().getId());
        }
    }
}
