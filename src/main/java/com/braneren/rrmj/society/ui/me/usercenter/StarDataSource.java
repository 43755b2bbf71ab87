/*
 * Paged list of stars followed by the user whose id the activity received as "key_long", fetched
 * from star/focusList as MyFavoActorParcel items.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.MyFavoActorParcel;

import java.util.ArrayList;

/**
 * 关注的明星列表：页面 "key_long" 给出的用户的列表，每页10条
 */
final class StarDataSource extends UserListDataSource<MyFavoActorParcel> {
    StarDataSource(StarActivity activity) {
        super(activity, "TopMineActivity_VOLLEY_TAG_GET_FOCUS_STAR_LIST", new TypeToken<ArrayList<MyFavoActorParcel>>() {
        }.getType(), "star/focusList");
    }
}
