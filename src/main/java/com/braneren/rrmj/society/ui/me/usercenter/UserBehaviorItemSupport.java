/*
 * Tells the multi-type adapter that every row of the user activity list uses the single layout
 * item_listview_user_behavior, whatever the item.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import com.joanzapata.android.MultiItemTypeSupport;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.parcel.UserBehaviorParcel;

/**
 * 用户动态列表的行布局：各种动态共用一种行
 */
final class UserBehaviorItemSupport implements MultiItemTypeSupport<UserBehaviorParcel> {
    final UserActivity.UserBehaviorAdapter adapter;

    UserBehaviorItemSupport(UserActivity.UserBehaviorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId(int position, UserBehaviorParcel item) {
        return R.layout.item_listview_user_behavior;
    }

    @Override
    public int getViewTypeCount() {
        // Must agree with getItemViewType: one type, numbered 0, so recycling can reuse any row
        // view for any item.
        return 1;
    }

    @Override
    public int getItemViewType(int position, UserBehaviorParcel item) {
        return 0;
    }
}
