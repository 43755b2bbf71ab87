/*
 * Sends a form-encoded request with the app's standard headers and signature, then converts the
 * response to the type the listener declares. The constructor finds that type once by reflecting
 * on the listener's class. parseNetworkResponse branches on it, and deliverResponse hands the
 * result to the listener. A parse failure becomes a ParseError and goes to the error listener. The
 * timestamp and random string are fixed when the request is built, so every getHeaders call
 * produces the same signature.
 */
package com.braneren.rrmj.society.network.volley;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.util.InstallationUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 接口请求：参数以表单提交，带与 MyVolleyRequest 相同的请求头和签名。
 * 响应按监听器声明的类型交付：
 * <ul>
 * <li>Response.Listener&lt;JSONObject&gt;(如 VolleyResponseListener)或未指明类型：整个响应 JSONObject；</li>
 * <li>Response.Listener&lt;String&gt;：响应原文；</li>
 * <li>其他类型：把 data 对象的字段与外层的 code、msg 合成一个对象，由 Gson 转成该类型。</li>
 * </ul>
 */
public class ApiRequest<T> extends Request<T> {
    private final Response.Listener<T> mListener;
    /**
     * Decided at construction. It is null when the listener is null or declares no type argument.
     */
    private final Type mType;
    private final Context mContext;
    private final String mUrl;
    private Map<String, String> mParams;
    /** 与 MyVolleyRequest 一样，时间戳和随机串在创建请求时取定 */
    private final long mTimeStamp = ApiUrls.currentTimestamp();
    private final String mRandStr = UUID.randomUUID().toString();

    public ApiRequest(Context context, String url, Map<String, String> params,
                      Response.Listener listener, Response.ErrorListener errorListener) {
        this(context, Method.POST, url, params, listener, errorListener);
    }

    public ApiRequest(Context context, String url, Response.Listener listener,
                      Response.ErrorListener errorListener, int timeout) {
        // No params are given, so getParams later sends an empty form.
        this(context, Method.POST, url, null, listener, errorListener);
        // This replaces the 100000 ms policy set by the delegated constructor. Retries stay at 0
        // in both cases.
        setRetryPolicy(new DefaultRetryPolicy(timeout, 0, 1.0f));
    }

    @SuppressWarnings("unchecked")
    public ApiRequest(Context context, int method, String url, Map<String, String> params,
                      Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mContext = context;
        this.mUrl = url;
        this.mParams = params;
        this.mListener = listener;
        // Reflection runs on the listener's runtime class, so an anonymous subclass of
        // VolleyResponseListener resolves to JSONObject through its superclass.
        this.mType = listenerType(listener == null ? null : listener.getClass());
        setRetryPolicy(new DefaultRetryPolicy(100000, 0, 1.0f));
    }

    /** 签名：对 ticket、url、随机串和时间戳取摘要，与 MyVolleyRequest.createSign 相同 */
    public static String sign(String key, String url, String randomStr, long timestamp) {
        return MyVolleyRequest.createSign(key, url, randomStr, timestamp);
    }

    /** 监听器实现 Response.Listener 时给出的类型参数，没有时为 null */
    private static Type listenerType(Class<?> c) {
        // Walks up the superclasses but checks only the interfaces each class declares directly.
        // For example, new VolleyResponseListener(ctx){…} declares none itself, its superclass
        // declares Response.Listener<JSONObject>, and so JSONObject is returned.
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == Response.Listener.class) {
                    // A type-variable argument, such as Listener<T> declared in a generic class,
                    // is returned as it is and later falls into the JSONObject branch.
                    return ((ParameterizedType) t).getActualTypeArguments()[0];
                }
            }
        }
        return null;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Falls back to "0" when the package lookup fails. The lookup runs on every getHeaders
        // call.
        String clientVersion = "0";
        try {
            clientVersion = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> headers = new HashMap<String, String>();
        try {
            // Only the client-type value is URL-encoded; the android_ prefix is added after
            // encoding.
            headers.put("clientType", "android_" + URLEncoder.encode(ApiUrls.CLIENT_TYPE, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        headers.put("clientVersion", clientVersion);
        headers.put("a", InstallationUtils.id(mContext));
        headers.put("b", mUrl);
        headers.put("c", mRandStr);
        headers.put("d", String.valueOf(mTimeStamp));
        // The signature covers the same url, random string and timestamp sent in headers b, c and
        // d, so those values must match between the headers and the signature.
        headers.put("e", sign(ApiUrls.signKey, mUrl, mRandStr, mTimeStamp));
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // A null map is replaced once and kept, so later calls reuse the same empty map.
        if (mParams == null) {
            mParams = new HashMap<String, String>();
        }
        // 值为 null 的参数按空值发送
        Map<String, String> params = new HashMap<String, String>();
        for (Map.Entry<String, String> e : mParams.entrySet()) {
            params.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return params;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response's Content-Type header and defaults to UTF-8 when
            // none is given.
            String body = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            Object result;
            if (mType == String.class) {
                result = body;
            } else if (mType == null || mType == Object.class || mType == JSONObject.class
                    || !(mType instanceof Class || mType instanceof ParameterizedType)) {
                result = new JSONObject(body);
            } else {
                // Example: {"code":0,"msg":"ok","data":{"id":5}} becomes
                // {"id":5,"code":0,"msg":"ok"} before Gson maps it to mType.
                JsonObject envelope = new JsonParser().parse(body).getAsJsonObject();
                JsonObject merged = new JsonObject();
                JsonElement data = envelope.get("data");
                if (data != null && data.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                        merged.add(e.getKey(), e.getValue());
                    }
                }
                // The outer code and msg are added after data's fields, so they replace any data
                // field of the same name. Data that is not an object contributes nothing.
                if (envelope.has("code")) {
                    merged.add("code", envelope.get("code"));
                }
                if (envelope.has("msg")) {
                    merged.add("msg", envelope.get("msg"));
                }
                result = new Gson().fromJson(merged, mType);
            }
            return Response.success((T) result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any failure here reaches the error listener instead of the response listener. This
            // includes a body that is not an object and a Gson type mismatch.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (mListener != null) {
            mListener.onResponse(response);
        }
    }
}
