/*
 * Lets subclasses implement only the success case. Failures are shown as a toast and do not reach
 * the two-argument getResult.
 */
package com.braneren.rrmj.society.network.volley;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonObject;

/**
 * 只关心成功结果的响应监听：成功时把 msg 和 data 交给 getResult(String, JsonObject)，
 * 失败时提示服务器返回的 msg。
 */
public abstract class VolleyResponseV1Listener extends VolleyResponseListener {

    public VolleyResponseV1Listener(Context context) {
        super(context);
    }

    @Override
    public void getResult(boolean isSuccess, String code, JsonObject response) {
        if (isSuccess) {
            getResult(code, response);
        } else if (mContext != null) {
            Toast.makeText(mContext, code, Toast.LENGTH_SHORT).show();
        }
    }

    public abstract void getResult(String code, JsonObject response);
}
