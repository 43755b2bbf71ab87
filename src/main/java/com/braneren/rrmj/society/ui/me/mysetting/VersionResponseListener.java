/*
 * Handles the version check reply. It compares the server's versionCode with the activity's
 * versionCode and, when the server is newer, starts UpdateManager with the download URL, the force
 * flag and the release notes. Otherwise it tells the user the app is up to date.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.UpdateAppParcel;
import com.braneren.rrmj.society.util.ToastUtils;
import com.braneren.rrmj.society.util.UpdateManager;

/**
 * 版本更新的响应：服务器的版本号比本机新时弹出更新对话框，否则提示已是最新版本
 */
final class VersionResponseListener extends VolleyResponseListener {
    final MySettingActivity activity;

    VersionResponseListener(MySettingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        // The progress bar is hidden before any branch, so success and failure both clear it.
        activity.pbar_small.setVisibility(View.GONE);
        if (!isSuccess) {
            ToastUtils.showShort(mContext, codeMsg);
            return;
        }
        // The full reply is also kept on the activity as updateAppParcel.
        activity.updateAppParcel = new Gson().fromJson(result, UpdateAppParcel.class);
        // A missing versionCode counts as 0, which is never greater than a positive local
        // versionCode, so the reply is treated as "up to date". For example, server 12 against
        // local 11 starts the update.
        int serverVersion = result.has("versionCode") ? result.get("versionCode").getAsInt() : 0;
        if (serverVersion > activity.versionCode) {
            // Missing url or content become empty strings, and a missing isForce becomes false.
            String url = result.has("url") ? result.get("url").getAsString() : "";
            boolean isForce = result.has("isForce") && result.get("isForce").getAsBoolean();
            String content = result.has("content") ? result.get("content").getAsString() : "";
            new UpdateManager(activity, url, isForce, content).checkUpdateInfo();
        } else {
            ToastUtils.showShort(mContext, "已是最新版本");
        }
    }
}
