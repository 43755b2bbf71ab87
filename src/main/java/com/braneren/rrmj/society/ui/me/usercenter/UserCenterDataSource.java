/*
 * Pages through the activity list of the user in activity.targetId from user/center. When a
 * response carries a "user" object, it is parsed first and handed to the activity to fill the page
 * header. Only after that does the base class parse the list itself.
 */
package com.braneren.rrmj.society.ui.me.usercenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.parcel.SessionUserParcel;
import com.braneren.rrmj.society.parcel.UserBehaviorParcel;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心：第一页同时带回用户资料，填到页头；列表是该用户的动态，每页10条
 */
final class UserCenterDataSource extends PageDataSource<UserBehaviorParcel> {
    final UserActivity activity;

    UserCenterDataSource(UserActivity activity) {
        super(activity, "UserActivity_VOLLEY_TAG_GET_USERS_CENTER", new TypeToken<ArrayList<UserBehaviorParcel>>() {
        }.getType(), "user/center");
        this.activity = activity;
    }

    @Override
    protected void setRequest(int page) {
        super.setRequest(page);
        // Added after the base request is set up, so the target user id goes with every page
        // request.
        params.put("userId", String.valueOf(activity.targetId));
    }

    @Override
    protected List<UserBehaviorParcel> readPage(JsonObject result, int page) {
        // Only an object value is parsed; a missing or non-object "user" leaves the header and
        // sessionUserParcel as they were.
        if (result.has("user") && result.get("user").isJsonObject()) {
            SessionUserParcel user = new Gson().fromJson(result.get("user"), SessionUserParcel.class);
            activity.sessionUserParcel = user;
            activity.setValues(user);
        }
        return super.readPage(result, page);
    }
}
