/*
 * Sends the upload's server reply back to the upload page. On success the returned JSON goes to
 * completeUpload. On failure the server message is shown as a toast and completeUpload gets null.
 */
package com.braneren.rrmj.society.picture;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.util.ToastUtils;

/**
 * 上传的响应：成功时把 data 交回页面（RESULT_OK），失败时提示服务器的信息并以失败结束
 */
final class UploadResponseListener extends VolleyResponseListener {
    final MUploadActivity activity;

    UploadResponseListener(MUploadActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        // completeUpload runs once per response in both branches; a null argument is how failure
        // reaches the page.
        if (isSuccess) {
            activity.completeUpload(result);
        } else {
            // The toast is shown before completeUpload is called, with codeMsg as received.
            ToastUtils.showShort(mContext, codeMsg);
            activity.completeUpload(null);
        }
    }
}
