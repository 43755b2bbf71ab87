/*
 * Response listener for the dynamic-detail request. It reads the activity and callback from its
 * DynamicDetailTask, hides that activity's progress, then turns a success result into an
 * ActiveParcel or reports codeMsg on failure.
 */
package com.braneren.rrmj.society.network.task;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.ActiveParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;

/**
 * 动态详情的响应，与 DynamicDetailTask 中的处理相同：取消进度框，成功时把 data 中的 "active"
 * 转成 ActiveParcel 交给任务的回调，失败时交出 msg。
 */
public class DynamicDetailResponseListener extends VolleyResponseListener {
    private final DynamicDetailTask task;

    public DynamicDetailResponseListener(DynamicDetailTask task, BaseActivity activity) {
        super(activity);
        this.task = task;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        // Progress is hidden before the callback check, so it closes even when no callback is set.
        if (task.activity != null) {
            task.activity.showProgress(false);
        }
        if (task.mCallBack == null) {
            return;
        }
        if (isSuccess) {
            // Only the "active" member of result is parsed, with a new Gson each time.
            task.mCallBack.onResponseSuccess(new Gson().fromJson(result.get("active").getAsJsonObject(), ActiveParcel.class));
        } else {
            task.mCallBack.onResponseFail(codeMsg);
        }
    }
}
