/*
 * Follow list source. It passes its string key, the ZimuzuParcel list type and the
 * "user/focusList" path to UserListDataSource, which builds the requests.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.ZimuzuParcel;

import java.util.ArrayList;

/**
 * 关注的用户列表：页面 "key_long" 给出的用户的列表，每页10条
 */
final class FocusDataSource extends UserListDataSource<ZimuzuParcel> {
    FocusDataSource(FocusActivity activity) {
        super(activity, "TopMineActivity_VOLLEY_TAG_GET_FOCUS_USER_LIST", new TypeToken<ArrayList<ZimuzuParcel>>() {
        }.getType(), "user/focusList");
    }
}
