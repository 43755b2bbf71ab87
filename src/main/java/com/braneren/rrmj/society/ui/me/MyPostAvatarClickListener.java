/*
 * An avatar tap in my posts list opens the current session user's page, using the clicked view's
 * context; the adapter reference is kept but not read here.
 */
package com.braneren.rrmj.society.ui.me;

import android.view.View;

import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.util.ActivityUtils;

/**
 * 点击我发布的帖子里的头像：进入我的主页
 */
final class MyPostAvatarClickListener implements View.OnClickListener {
    final MyPostActivity.MyPostAdapter adapter;

    MyPostAvatarClickListener(MyPostActivity.MyPostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils.goUserActivity(v.getContext(), UserSession.getInstance().userId);
    }
}
