/*
 * Fans list source. It passes its string key, the ZimuzuParcel list type and the "user/fansList"
 * path to UserListDataSource, which builds the requests.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.ZimuzuParcel;

import java.util.ArrayList;

/**
 * 粉丝列表：页面 "key_long" 给出的用户的列表，每页10条
 */
final class FansDataSource extends UserListDataSource<ZimuzuParcel> {
    FansDataSource(FansActivity activity) {
        super(activity, "TopMineActivity_VOLLEY_TAG_GET_FANS_LIST", new TypeToken<ArrayList<ZimuzuParcel>>() {
        }.getType(), "user/fansList");
    }
}
