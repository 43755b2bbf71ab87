/*
 * Response listener for hot search words. It takes the callback from a HotWorldTaskParams and
 * turns the "wordList" array into a List of String in server order.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索热词的响应：data 中 "wordList" 字符串数组按服务器顺序交给回调。
 */
public class HotWorldSuccessListener extends VolleyResponseListener {
    private final HotWorldTaskParams task;

    public HotWorldSuccessListener(HotWorldTaskParams task, Context context) {
        super(context);
        this.task = task;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        // No callback means the response is ignored entirely.
        if (task.callBack == null) {
            return;
        }
        // A success that lacks "wordList" is reported through onResponseFail with codeMsg.
        if (isSuccess && result.has("wordList")) {
            List<String> words = new Gson().fromJson(result.get("wordList"), new TypeToken<ArrayList<String>>() {
            }.getType());
            task.callBack.onResponseSuccess(words);
        } else {
            task.callBack.onResponseFail(codeMsg);
        }
    }
}
