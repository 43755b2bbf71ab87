package com.braneren.rrmj.society.ui.me;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 清空通知的响应：成功后重新取列表(此时为空)
 */
final class ClearNoticeListener extends VolleyResponseListener {
    final NoticeActivity activity;

    ClearNoticeListener(NoticeActivity activity, Context context) {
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
