/*
 * Paged source for the level-up record list. It gives PageDataSource a string key and the list
 * type ArrayList<LevelUpRecParcel>. For each page it sets the request URL and adds paging values
 * to the params map the base class holds.
 */
package com.braneren.rrmj.society.ui.me.mysilvercoinlevel;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.LevelUpRecParcel;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import java.util.ArrayList;

/**
 * 成长记录：用页面放进 params 的令牌，按页取，每页10条
 */
final class LevelUpRecDataSource extends PageDataSource<LevelUpRecParcel> {
    LevelUpRecDataSource(MyLevelUpRecActivity activity) {
        super(activity, "MyLevelUpRecActivity_level_up_rec", new TypeToken<ArrayList<LevelUpRecParcel>>() {
        }.getType(), null);
    }

    @Override
    protected void setRequest(int page) {
        url = ApiUrls.url + "user/levelUpRecord";
        // put overwrites page and rows in the existing map and keeps its other entries. For page 3
        // this sends page=3 and rows=10.
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(10));
    }
}
