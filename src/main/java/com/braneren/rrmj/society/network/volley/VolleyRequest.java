/*
 * Narrows MyVolleyRequest's constructor to a Response.Listener<JSONObject>. Callers get
 * compile-time typing, and everything else is inherited unchanged.
 */
package com.braneren.rrmj.society.network.volley;

import android.content.Context;

import com.android.volley.Response;

import java.util.Map;

import org.json.JSONObject;

/**
 * 返回 JSONObject 的请求，与 MyVolleyRequest 相同(同样的请求头与签名)。
 */
public class VolleyRequest extends MyVolleyRequest {

    public VolleyRequest(Context context, int method, String url, Map<String, String> params,
                         Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        super(context, method, url, params, responseListener, errorListener);
    }
}
