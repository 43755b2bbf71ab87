/*
 * Turns each JSON response into a success flag, a msg and a data object. When a cache key is set,
 * it also stores successful raw responses in private SharedPreferences. onResponse(JSONObject)
 * parses the response and calls getResult, which subclasses override. readCache is the matching
 * reader used by VolleyErrorListener. Responses are only stored if setCacheData was called before
 * the response arrives.
 */
package com.braneren.rrmj.society.network.volley;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.braneren.rrmj.society.network.bean.StatuErrorEnum;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口响应的统一解析。服务器的响应体是
 * {"code":0,"msg":"提示信息","data":{...}}：
 * code 等于 StatuErrorEnum.SUCCESS 的码(0)为成功，其余为 StatuErrorEnum 中的错误码；
 * data 对象交给 getResult，成功与否和 msg 一起。
 * <p>
 * 子类重写 getResult；onResult、handleResponse、onResponse(boolean, String, JsonObject)
 * 是同一回调的别名，重写其中任一个即可。
 */
public abstract class VolleyResponseListener implements Response.Listener<JSONObject> {

    /**
     * The preference file name shared with readCache. Both sides must use the same name.
     */
    private static final String CACHE_PREFS = "volley_response_cache";

    protected Context mContext;
    /** 最近一次响应的 code */
    protected int errorCode;
    /** 非空时，成功的响应按此键存入缓存，供请求失败时的 VolleyErrorListener 读取 */
    private String cacheKey;

    public VolleyResponseListener(Context context) {
        this.mContext = context;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Re-parses the org.json object with Gson so fields can be read as JsonElement. A body
        // that is not a JSON object throws here.
        JsonObject json = new JsonParser().parse(response.toString()).getAsJsonObject();
        JsonElement code = json.get("code");
        JsonElement msg = json.get("msg");
        JsonElement data = json.get("data");
        // A missing or null code becomes -1 and fails the success check. For example, {"msg":"x"}
        // gives errorCode -1 and isSuccess false.
        errorCode = code != null && !code.isJsonNull() ? code.getAsInt() : -1;
        boolean isSuccess = errorCode == StatuErrorEnum.SUCCESS.getCode();
        if (isSuccess && cacheKey != null && mContext != null) {
            // apply writes asynchronously. The whole response text is stored, not just data, so a
            // replay can be parsed again by onResponse.
            mContext.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE).edit()
                    .putString(cacheKey, response.toString()).apply();
        }
        // A missing msg becomes an empty string, and missing or non-object data becomes an empty
        // JsonObject, so getResult is not handed a null data object.
        getResult(isSuccess, msg != null && !msg.isJsonNull() ? msg.getAsString() : "",
                data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject());
    }

    /** 同 onResponse(JSONObject)：解析一个响应 */
    public void handleResponse(JSONObject response) {
        onResponse(response);
    }

    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        onResult(isSuccess, codeMsg, result);
    }

    public void onResult(boolean isSuccess, String codeMsg, JsonObject result) {
        handleResponse(isSuccess, codeMsg, result);
    }

    public void handleResponse(boolean isSuccess, String codeMsg, JsonObject result) {
        onResponse(isSuccess, codeMsg, result);
    }

    /**
     * The empty end of the chain getResult, onResult, handleResponse, onResponse. Overriding any
     * link without calling super ends the chain there.
     */
    public void onResponse(boolean isSuccess, String codeMsg, JsonObject result) {
    }

    public int getErrCode() {
        return errorCode;
    }

    /**
     * cache 为真时，把 url 第 page 页成功的响应存起来；请求失败时同一 url、page 的
     * VolleyErrorListener 把它交回本监听。
     */
    public VolleyResponseListener setCacheData(boolean cache, String url, int page) {
        // The key is url + "#" + page; for example, url "list" and page 2 give "list#2". readCache
        // builds the same string, so the two must change together. Passing false clears any
        // earlier key.
        this.cacheKey = cache ? url + "#" + page : null;
        return this;
    }

    public VolleyResponseListener create(boolean cache, String url, int page) {
        return setCacheData(cache, url, page);
    }

    public VolleyResponseListener withCache(boolean cache, String url, int page) {
        return setCacheData(cache, url, page);
    }

    public VolleyResponseListener setRequestInfo(boolean cache, String url, int page) {
        return setCacheData(cache, url, page);
    }

    public VolleyResponseListener bindPage(boolean cache, Object key, int page) {
        return setCacheData(cache, String.valueOf(key), page);
    }

    /** 读出缓存的响应，没有时返回 null */
    static JSONObject readCache(Context context, String url, int page) {
        // A stored string that no longer parses is treated as absent instead of throwing.
        String json = context.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE)
                .getString(url + "#" + page, null);
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
