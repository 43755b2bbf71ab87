/*
 * Handles the startup version reply. It stores the parsed UpdateAppParcel on MainActivity and
 * starts UpdateManager only when the server's versionCode is newer than the local one.
 */
package com.braneren.rrmj.society.ui;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.UpdateAppParcel;
import com.braneren.rrmj.society.util.UpdateManager;

/**
 * 启动时的版本检查：服务器的版本号比本机新时弹出更新对话框(可能是强制更新)
 */
final class VersionSuccessListener extends VolleyResponseListener {
    final MainActivity activity;

    VersionSuccessListener(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        // A failed reply or a finishing activity ends the check, so no dialog is started on a
        // closing screen.
        if (!isSuccess || activity.isFinishing()) {
            return;
        }
        activity.updateAppParcel = new Gson().fromJson(result, UpdateAppParcel.class);
        // A missing versionCode counts as 0. For example, server 12 against local 11 starts the
        // update flow, while 11 against 11 does not.
        int serverVersion = result.has("versionCode") ? result.get("versionCode").getAsInt() : 0;
        if (serverVersion > activity.versionCode) {
            String url = result.has("url") ? result.get("url").getAsString() : "";
            // Forced update only when isForce is present and true.
            boolean isForce = result.has("isForce") && result.get("isForce").getAsBoolean();
            String content = result.has("content") ? result.get("content").getAsString() : "";
            new UpdateManager(activity, url, isForce, content).checkUpdateInfo();
        }
    }
}
