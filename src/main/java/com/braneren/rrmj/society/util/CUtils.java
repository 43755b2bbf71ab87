/*
 * Decides whether an API reply bean reports success by converting it to a Gson tree and reading
 * its code and msg fields, and passes any failure message to a handler.
 */
package com.braneren.rrmj.society.util;

import android.os.Handler;
import android.os.Message;

import com.braneren.rrmj.society.network.bean.StatuErrorEnum;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 接口返回对象的判断
 */
public class CUtils {

    /**
     * 返回对象（按接口json命名的bean）的code是否为成功；失败时把msg作为网络错误发给handler
     */
    public static boolean isSuccess(Object response, Handler handler) {
        int code = -1;
        String msg = "";
        if (response != null) {
            // Using a JSON tree lets any bean with code and msg fields work without a shared type;
            // a bean that does not convert to a JSON object throws here.
            JsonObject json = new Gson().toJsonTree(response).getAsJsonObject();
            JsonElement codeElement = json.get("code");
            JsonElement msgElement = json.get("msg");
            // Missing or null fields fall back to -1 and an empty message, so a null response or a
            // bean without a code counts as a failure.
            code = codeElement != null && !codeElement.isJsonNull() ? codeElement.getAsInt() : -1;
            msg = msgElement != null && !msgElement.isJsonNull() ? msgElement.getAsString() : "";
        }
        boolean success = code == StatuErrorEnum.SUCCESS.getCode();
        // On failure, msg goes to the handler as the obj of an MSG_NETWORK_ERROR message; with no
        // handler, the result is only returned.
        if (!success && handler != null) {
            Message message = handler.obtainMessage(VolleyErrorListener.MSG_NETWORK_ERROR, msg);
            handler.sendMessage(message);
        }
        return success;
    }
}
