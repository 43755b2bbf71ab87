/*
 * Paged list of the series followed by the user whose id the activity received as "key_long",
 * fetched from series/focusList as MyFavoSeriesParcel items.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.MyFavoSeriesParcel;

import java.util.ArrayList;

/**
 * 追的美剧列表：页面 "key_long" 给出的用户的列表，每页10条
 */
final class SeriesDataSource extends UserListDataSource<MyFavoSeriesParcel> {
    SeriesDataSource(SeriesActivity activity) {
        super(activity, "TopMineActivity_VOLLEY_TAG_GET_FOCUS_FORUM_LIST", new TypeToken<ArrayList<MyFavoSeriesParcel>>() {
        }.getType(), "series/focusList");
    }
}
