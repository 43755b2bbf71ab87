/*
 * Fetches the signing ticket and server time by POST and stores them in static fields shared with
 * other request code. On success the ticket goes to RrmjApiURLConstant.TICKET, ApiUrls.signKey and
 * ApiUrls.dynmicKey. serverTime, when present, goes to RrmjApiURLConstant.setServiceTime. Only
 * after that does the optional callback receive the ticket string. Network errors pass through
 * CallBackErrorListener.
 */
package com.braneren.rrmj.society.network.task;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.network.task.base.IVolleyTask;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;

/**
 * 取请求签名用的票据和服务器时间：data 为 {"ticket":"...","serverTime":毫秒}。
 * 票据写入 RrmjApiURLConstant.TICKET、ApiUrls.signKey 和 ApiUrls.dynmicKey，服务器时间用于请求的时间戳。
 */
public class GetTicketTask implements IVolleyTask {
    private final Context mContext;
    private final Handler mHandler;
    private final IVolleyCallBack mCallBack;

    /**
     * Without a callback, only the static values are updated and errors get just the base
     * handling.
     */
    public GetTicketTask(Context context, Handler handler) {
        this(context, handler, null);
    }

    public GetTicketTask(Context context, Handler handler, IVolleyCallBack callBack) {
        this.mContext = context;
        this.mHandler = handler;
        this.mCallBack = callBack;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void exceute() {
        VolleyResponseListener responseListener = new VolleyResponseListener(mContext) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                // Needs both a success and a "ticket" member. Otherwise no static field changes
                // and only the callback, if any, hears of the failure.
                if (isSuccess && result.has("ticket")) {
                    String ticket = result.get("ticket").getAsString();
                    // All three fields receive the same string, so they are equal after each
                    // successful call.
                    RrmjApiURLConstant.TICKET = ticket;
                    ApiUrls.signKey = ticket;
                    ApiUrls.dynmicKey = ticket;
                    // serverTime is optional. When it is absent, setServiceTime is not called.
                    if (result.has("serverTime")) {
                        RrmjApiURLConstant.setServiceTime(result.get("serverTime").getAsLong());
                    }
                    // The callback runs after the static values are stored, so it can already rely
                    // on them.
                    if (mCallBack != null) {
                        mCallBack.onResponseSuccess(ticket);
                    }
                } else if (mCallBack != null) {
                    mCallBack.onResponseFail(codeMsg);
                }
            }
        };
        VolleyErrorListener errorListener = new CallBackErrorListener(mContext, mHandler, mCallBack);
        // No params map is passed to this request.
        CApplication.getInstance().addToRequestQueue(new MyVolleyRequest(mContext, Request.Method.POST,
                RrmjApiURLConstant.getTicketURL(), null, responseListener, errorListener), "GetTicketTask");
    }
}
