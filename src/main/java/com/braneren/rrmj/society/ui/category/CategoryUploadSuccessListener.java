/*
 * Response callback for uploading the channel selection whose getResult is empty, so neither a
 * success nor a failure result triggers any action here.
 */
package com.braneren.rrmj.society.ui.category;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;

/**
 * 上传我的频道的结果：本地保存的选择已是最新，无需再处理
 */
final class CategoryUploadSuccessListener extends VolleyResponseListener {
    final CategorySelectActivity activity;

    CategoryUploadSuccessListener(CategorySelectActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
    }
}
