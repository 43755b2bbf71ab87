/*
 * Base for the per-user paged lists; it adds the user id, taken from the activity's "key_long"
 * extra, to each page request built by the base class.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import java.lang.reflect.Type;

/**
 * 页面 "key_long" 给出的用户的一个列表（ApiUrls.url + path），每页10条；令牌用来标出当前用户是否已关注
 */
abstract class UserListDataSource<T> extends PageDataSource<T> {
    private final BaseActivity activity;

    UserListDataSource(BaseActivity activity, String volleyTag, Type listType, String path) {
        super(activity, volleyTag, listType, path);
        this.activity = activity;
    }

    @Override
    protected void setRequest(int page) {
        // A missing extra yields 0, and that 0 is sent as the userId.
        long userId = activity.getIntent().getLongExtra("key_long", 0L);
        super.setRequest(page);
        params.put("userId", String.valueOf(userId));
    }
}
