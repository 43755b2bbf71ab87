package com.braneren.rrmj.society.ui.community;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 退出专区的结果：成功后显示为未加入
 */
final class CancelJoinResponseListener extends VolleyResponseListener {
    final CommunityDetailActivity activity;

    CancelJoinResponseListener(CommunityDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        activity.showProgress(false);
        if (isSuccess) {
            activity.setFocusStatus(false);
        } else {
            ToastUtils.showShort(mContext, codeMsg);
        }
    }
}
