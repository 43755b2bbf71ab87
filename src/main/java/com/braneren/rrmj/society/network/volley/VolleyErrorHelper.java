/*
 * Turns a Volley error into a message for the user. Timeouts, network failures and unmatched
 * errors map to fixed string resources. Server and auth errors may instead carry a message read
 * from the response body.
 */
package com.braneren.rrmj.society.network.volley;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.common.CommonConstant;

import java.util.Map;

public class VolleyErrorHelper implements CommonConstant{
	/**
	 * The error must be a VolleyError or the cast throws. Timeout is tested first, then server
	 * problems, then network problems, and the generic error string is the fallback.
	 */
	public static String getMessage(Object error, Context context) {
		VolleyError volleyError = (VolleyError)error;
		NetworkResponse response = volleyError.networkResponse;
		if (response != null) {
			byte[] data = response.data;
		}
        if (error instanceof TimeoutError) {
        	return context.getResources().getString(R.string.generic_server_down);
        }else if (isServerProblem(error)) {
        	return handleServerError(error, context);
        }else if (isNetworkProblem(error)) {
        	return context.getResources().getString(R.string.no_internet);
        }
        return context.getResources().getString(R.string.generic_error);
    }
 
    private static boolean isNetworkProblem(Object error) {
		return (error instanceof NetworkError) || (error instanceof NoConnectionError);
	}
    
	private static boolean isServerProblem(Object error) {
		return (error instanceof ServerError) ||(error instanceof AuthFailureError);
	}
	
	private static String handleServerError(Object err,Context context) {
		VolleyError error = (VolleyError)err;
		String errorMsg;
		NetworkResponse response = error.networkResponse;
		// Only 401, 404 and 422 responses read the body as a JSON map of strings; for example, a
		// 404 whose body is {"error":"Not found"} returns "Not found". A missing error key or any
		// parse exception falls back to the error's own message, which may be null. Any other
		// status gives the server-down string.
		if (response != null) {
			Log.i("devtag", "network.volley.volleyErrorHelper-response"+response);
			switch (response.statusCode) {
				case 404:
				case 401:  
				case 422:
					Map<String, String> result;  
					try {
						Gson gson = new Gson();
						result = gson.fromJson(new String(response.data ),  
						         new TypeToken<Map<String, String>>() {  
						         }.getType());
						if (result != null && result.containsKey("error")) {   
							errorMsg = result.get("error");
						}else {
							errorMsg = error.getMessage();
						}
					} catch (Exception e) {
						e.printStackTrace();
						errorMsg = error.getMessage();
					}
					break;
				default:
					errorMsg = context.getResources().getString(R.string.generic_server_down);
					break;
				}
		}else {
			errorMsg = context.getResources().getString(R.string.generic_error);
		}
 
		return errorMsg;
	}
}
