/*
 * Requests the profile header data for the user whose id is activity.mID and fills the header
 * views as the reply is read. setRequest builds the URL and token params. readPage parses the
 * reply with Gson, stores the result on the activity, and writes the name, intro, avatar and three
 * counts.
 */
package com.braneren.rrmj.society.ui.me.myinfo;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.UperInfoParcel;
import com.braneren.rrmj.society.session.UserSession;
import com.braneren.rrmj.society.ui.base.RequestDataSource;
import com.braneren.rrmj.society.util.ImageLoadUtils2;

/**
 * 个人首页的页头：取 mID 用户的资料，填昵称、简介、头像和粉丝、作品、专题数
 */
final class UserIndexDataSource extends RequestDataSource<UperInfoParcel> {
    final UserIndexActivity activity;

    UserIndexDataSource(UserIndexActivity activity) {
        // The string is the Volley request tag passed to RequestDataSource.
        super(activity, "UserIndexActivity_VOLLEY_TAG_GET_UPER_INFO");
        this.activity = activity;
    }

    @Override
    protected void setRequest(int page) {
        // The page argument is ignored, so every page makes the same uper/info call.
        url = ApiUrls.url + "uper/info";
        params = ApiParams.buildTokenParams(UserSession.getInstance().token);
        params.put("userId", String.valueOf(activity.mID));
    }

    @Override
    protected UperInfoParcel readPage(JsonObject result, int page) {
        UperInfoParcel parcel = new Gson().fromJson(result, UperInfoParcel.class);
        activity.uperInfoParcel = parcel;
        activity.tv_name.setText(parcel.getNickName());
        activity.tv_desc.setText(parcel.getIntro());
        ImageLoadUtils2.showPictureWithAvatar(activity, parcel.getHeadImgUrl(), activity.iv_user_me_icon, 65, 65);
        activity.tv_user_fans.setText(count(result, "fansCount"));
        activity.tv_user_video.setText(count(result, "videoCount"));
        activity.tv_user_special.setText(count(result, "subjectCount"));
        return parcel;
    }

    private static String count(JsonObject result, String key) {
        // Missing or JSON-null keys show "0", while {"fansCount":12} shows "12".
        return result.has(key) && !result.get(key).isJsonNull() ? result.get(key).getAsString() : "0";
    }
}
