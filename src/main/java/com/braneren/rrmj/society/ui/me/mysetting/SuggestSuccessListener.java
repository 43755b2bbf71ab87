/*
 * Handles the feedback submission reply. On success it thanks the user and closes the screen, and
 * on failure it shows codeMsg and keeps the screen open.
 */
package com.braneren.rrmj.society.ui.me.mysetting;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 意见反馈的响应：成功后提示并关闭页面
 */
final class SuggestSuccessListener extends VolleyResponseListener {
    final MySettingAdviceActivity activity;

    SuggestSuccessListener(MySettingAdviceActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        // The progress indicator is hidden before branching, so it goes away in both outcomes.
        activity.showProgress(false);
        if (isSuccess) {
            ToastUtils.showShort(mContext, "感谢您的反馈");
            activity.finish();
        } else {
            ToastUtils.showShort(mContext, codeMsg);
        }
    }
}
