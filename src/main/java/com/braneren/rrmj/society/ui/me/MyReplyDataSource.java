/*
 * Paged source for my replies: it hands PageDataSource the activity's Volley tag, the Gson type
 * for ArrayList<MyReplyParcel> and the user/replyList path.
 */
package com.braneren.rrmj.society.ui.me;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.MyReplyParcel;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import java.util.ArrayList;

/**
 * 我发布的回复，每页10条
 */
final class MyReplyDataSource extends PageDataSource<MyReplyParcel> {
    MyReplyDataSource(MyReplyActivity activity) {
        super(activity, MyReplyActivity.VOLLEY_TAG_GET_MY_REPLY, new TypeToken<ArrayList<MyReplyParcel>>() {
        }.getType(), "user/replyList");
    }
}
