/*
 * Paged source for my posts: it hands PageDataSource the activity's Volley tag, the Gson type for
 * ArrayList<MyArticleParcel> and the user/articleList path.
 */
package com.braneren.rrmj.society.ui.me;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.MyArticleParcel;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import java.util.ArrayList;

/**
 * 我发布的帖子，每页10条
 */
final class MyPostDataSource extends PageDataSource<MyArticleParcel> {
    MyPostDataSource(MyPostActivity activity) {
        super(activity, MyPostActivity.VOLLEY_TAG_GET_MY_POST, new TypeToken<ArrayList<MyArticleParcel>>() {
        }.getType(), "user/articleList");
    }
}
