package com.braneren.rrmj.society.ui.me.usercenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 用户中心取消关注的响应：成功后重新取用户中心，页头按新的关注状态显示
 */
final class CancelFocusListener extends VolleyResponseListener {
    final UserActivity activity;

    CancelFocusListener(UserActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        activity.showProgress(false);
        if (isSuccess) {
            activity.listViewHelper.refresh();
        } else {
            ToastUtils.showShort(mContext, codeMsg);
        }
    }
}
