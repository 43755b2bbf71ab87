/*
 * Paged source for notices: it hands PageDataSource the activity's Volley tag, the Gson type for
 * ArrayList<MyMessageParcel> and the notice/list path.
 */
package com.braneren.rrmj.society.ui.me;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.MyMessageParcel;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import java.util.ArrayList;

/**
 * 通知列表，每页10条
 */
final class NoticeDataSource extends PageDataSource<MyMessageParcel> {
    NoticeDataSource(NoticeActivity activity) {
        super(activity, NoticeActivity.VOLLEY_TAG_GET_MY_NOTICE, new TypeToken<ArrayList<MyMessageParcel>>() {
        }.getType(), "notice/list");
    }
}
