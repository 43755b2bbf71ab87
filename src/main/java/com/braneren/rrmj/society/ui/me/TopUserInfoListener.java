/*
 * Handles the reply carrying the signed-in user's details on the me page. The user object in the
 * reply replaces the stored session, becomes the fragment's sessionUserParcel and is passed to
 * setBarValue.
 */
package com.braneren.rrmj.society.ui.me;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.UserInfoParcel;
import com.braneren.rrmj.society.session.UserSession;

/**
 * 顶部用户信息的响应：保存到会话后刷新签到框、等级和银币
 */
final class TopUserInfoListener extends VolleyResponseListener {
    final UserMeFragment fragment;

    TopUserInfoListener(UserMeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        // Nothing changes on failure, on a reply without a user object, or once the fragment has
        // no view, so setBarValue only runs on a live layout.
        if (!isSuccess || !result.has("user") || fragment.getView() == null) {
            return;
        }
        UserInfoParcel datas = new Gson().fromJson(result.getAsJsonObject("user"), UserInfoParcel.class);
        // 服务器不回令牌，保留当前登录的令牌
        datas.setToken(UserSession.getInstance().token);
        UserSession.save(datas);
        fragment.sessionUserParcel = datas;
        fragment.setBarValue(datas);
    }
}
