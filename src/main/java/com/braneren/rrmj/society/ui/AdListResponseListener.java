package com.braneren.rrmj.society.ui;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.common.bean.ADListControlParcel;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;

import java.util.List;

/**
 * 广告列表的响应：data 中 "adList" 存入 CApplication(下次启动和首页弹窗也用它)，再解析显示开屏广告；
 * 失败时记下请求失败，直接进入下一页
 */
final class AdListResponseListener extends VolleyResponseListener {
    final AppSplashActivity activity;

    AdListResponseListener(AppSplashActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        // A missing key or a value that is not an array (an object, null or a string) takes the
        // failure branch, so Gson is never handed the wrong shape.
        if (isSuccess && result.has("adList") && result.get("adList").isJsonArray()) {
            activity.adListControlParcel = new Gson().fromJson(result.get("adList"),
                    new AdParcelTypeToken(activity).getType());
            //保存广告列表到缓存
            CApplication.setAdListJson(new Gson().toJson(activity.adListControlParcel));
            activity.parseAndShowAD();
        } else {
            activity.setAdRequestSuccess("false");
            activity.saveSplashData("");
            activity.next();
        }
    }
}
