/*
 * Response listener for the search-page recommendation list. It takes the callback from a
 * RecListTaskParams.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;

import com.google.gson.JsonObject;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;

/**
 * 搜索页推荐列表的响应：成功时把 data(JsonObject)交给回调。
 */
public class RecListSuccessListener extends VolleyResponseListener {
    private final RecListTaskParams task;

    public RecListSuccessListener(RecListTaskParams task, Context context) {
        super(context);
        this.task = task;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        if (task.callBack == null) {
            return;
        }
        // The whole data object is passed on with no key checked, so parsing is left to the
        // callback.
        if (isSuccess) {
            task.callBack.onResponseSuccess(result);
        } else {
            task.callBack.onResponseFail(codeMsg);
        }
    }
}
