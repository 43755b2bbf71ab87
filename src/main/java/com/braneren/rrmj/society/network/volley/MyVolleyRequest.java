/*
 * Builds a Volley request whose response body is parsed into a JSONObject and passed to the
 * caller's listener, while charset or JSON failures go to the error listener. Each request fixes a
 * timestamp and a random string when it is created. It sends them in headers along with the client
 * type, the client version, the request URL and a sign over them. Every constructor calls init to
 * set a single-attempt retry policy before it stores the listener and the parameter map.
 */
package com.braneren.rrmj.society.network.volley;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.braneren.rrmj.society.common.CommonConstant;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.util.InstallationUtils;
import com.braneren.rrmj.society.util.SimpleMD5;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义的返回JSONObject的请求类
 */
public class MyVolleyRequest extends Request<JSONObject> implements CommonConstant {
    private Response.Listener<JSONObject> listener;
    private Map<String,String> params;
    private Context mContext;
    private String mUrl;
    /**
     * Taken once at construction, so repeated getHeaders calls and the sign in header e all use
     * the same time.
     */
    private final long mTimeStamp = RrmjApiURLConstant.getServiceTime();
    /**
     * Random per-request string; like the timestamp, it never changes for the life of the request.
     */
    private final String mRandStr = UUID.randomUUID().toString();
    
    /**
     * 构造函数
     * @param method
     * @param url
     * @param params
     * @param reponseListener
     * @param errorListener
     */
    @SuppressWarnings("unused")
	public MyVolleyRequest(Context mContext,int method,String url,Map<String,String> params,
            Response.Listener<JSONObject> reponseListener, Response.ErrorListener errorListener) {        
        // The URL is also kept in mUrl because it is sent in header b and included in the sign.
        super(method, url, errorListener);
        this.mUrl = url;
        init();
        this.listener = reponseListener;
        this.params = params;
        this.mContext = mContext;
    }
    
    /**
     * Post请求
     * @param url
     * @param params
     * @param reponseListener
     * @param errorListener
     */
    @SuppressWarnings("unused")
	public MyVolleyRequest(Context mContext,String url,Map<String,String> params, 
            Response.Listener<JSONObject> reponseListener, Response.ErrorListener errorListener) {
        // Always POST, so Volley sends the getParams map as the form body.
        super(Method.POST, url, errorListener);
        this.mUrl = url;
        init();
        this.listener = reponseListener;
        this.params = params;
        this.mContext = mContext;
    }
    
    @SuppressWarnings("unused")
	public MyVolleyRequest(String url, Map<String, String> params, Response.Listener<JSONObject> reponseListener,
    		Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.mUrl = url;
        init();
        this.listener = reponseListener;
        this.params = params;
    }

    /**
     * 初始化参数
     */
    private void init() {
        // 100000 ms gives the single attempt 100 seconds.
        setTimeout(100000);
    }
    
    public void setTimeout(int millTime){
        // Zero retries and a backoff multiplier of 1.0 mean the given time is the whole wait for
        // one attempt; calling this after construction replaces the value set by init.
        setRetryPolicy(new DefaultRetryPolicy(millTime , 0, 1.0f));
    }
    
    @Override
	public Map<String, String> getHeaders() throws AuthFailureError {
    	// Stays "0" if the package lookup throws, because the exception is only printed.
    	String clientVersion = "0";
		try {
        	PackageManager manager = mContext.getPackageManager();
            PackageInfo info= manager.getPackageInfo(mContext.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            clientVersion = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
    	Map<String,String> headers = new HashMap<String,String>();
    	try {
			// The channel name is URL-encoded as UTF-8 and prefixed with android_; if encoding
			// throws, the header is left out.
			headers.put("clientType","android_"+ URLEncoder.encode(RrmjApiURLConstant.CHANNEL_NAME, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	headers.put("clientVersion",clientVersion);
    	headers.put("a",InstallationUtils.id(mContext));
    	headers.put("b",mUrl);
    	headers.put("c",mRandStr);
    	headers.put("d",String.valueOf(mTimeStamp));
    	// The sign covers the ticket plus the exact URL, random string and timestamp sent in
    	// headers b, c and d.
    	headers.put("e",createSign(RrmjApiURLConstant.TICKET,mUrl,mRandStr,mTimeStamp));
    	return headers;
	}
    
    /**
     * The field names and their order are part of the hashed text, so changing either one changes
     * every sign.
     */
    public static String createSign(String ticket, String url, String randomStr, long timestamp) {
		// For example ticket "T", url "/a", random "r" and timestamp 1000 give
		// "ticket=T&url=/a&randomStr=r&timestamp=1000" before hashing.
		String sign = String.format("ticket=%s&url=%s&randomStr=%s&timestamp=%s", ticket, url, randomStr, timestamp);
		return SimpleMD5.sha(sign);
	}

    @Override
    protected Map<String,String> getParams() throws AuthFailureError {    
        // A null map is replaced by an empty one and stored, so later calls return that same
        // instance.
        if (params == null) {
        	params = new HashMap<String, String>();
		}
        return params;
    }
    
    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> result;
        try {
            // Decodes the body with the charset named in the response headers before parsing it as
            // JSON.
            String jsonString = new String(response.data,HttpHeaderParser.parseCharset(response.headers));
            result = Response.success(new JSONObject(jsonString),HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Decode failures and JSON syntax failures both become a ParseError, which Volley
            // sends to the error listener instead of deliverResponse.
            result = Response.error(new ParseError(e));
        } catch (JSONException je){
            result = Response.error(new ParseError(je));  
        }
        return result;
    }
    
    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
