/*
 * Posts form parameters, parses the reply into a subclass-chosen response type, and hands
 * successful results to a listener. postAsync checks its inputs, builds a MyVolleyRequest whose
 * success listener parses the whole JSON body with Gson into responseClass, applies the timeout,
 * and queues the request on the application's queue, tagged with the subclass's simple name.
 */
package com.braneren.rrmj.society.common.net;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.bean.StatuErrorEnum;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.Map;

/**
 * 新版接口的网络任务：把参数以 POST 提交到 url(带 MyVolleyRequest 的签名头)，整个响应按子类给的类型解析，
 * code 为成功码时交给 BaseLoadListener.onTrue；失败的 code 不回调，网络出错时提示出错。
 * 提交前的检查默认都打开：url 不能为空、参数不能为 null、请求在 setTimeOut 给的时间内没有回应就放弃。
 */
public abstract class BaseHttpTask<R extends BaseResponse<?>> {

    private final Class<R> responseClass;
    private int timeOut;
    /**
     * All three checks default to on; each setter turns one off for this instance only.
     */
    private boolean urlCheck = true, paramCheck = true, timeCheck = true;

    protected BaseHttpTask(Class<R> responseClass) {
        this.responseClass = responseClass;
    }

    /** 请求的超时(毫秒) */
    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setUrlCheck(boolean urlCheck) {
        this.urlCheck = urlCheck;
    }

    public void setParamCheck(boolean paramCheck) {
        this.paramCheck = paramCheck;
    }

    /** 关闭时不用 setTimeOut 的超时，按 MyVolleyRequest 默认的时间等待 */
    public void setTimeCheck(boolean timeCheck) {
        this.timeCheck = timeCheck;
    }

    public void postAsync(String url, Map<String, String> params, final BaseLoadListener listener) {
        // A failed check returns silently: no request is made and the listener is never called.
        if ((urlCheck && TextUtils.isEmpty(url)) || (paramCheck && params == null)) {
            return;
        }
        Context context = CApplication.getContext();
        MyVolleyRequest request = new MyVolleyRequest(context, Request.Method.POST, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // A new Gson instance parses the full body into the class given to the
                        // constructor.
                        R result = new Gson().fromJson(response.toString(), responseClass);
                        // A non-success code, a null parse result or a null listener each end here
                        // with no callback.
                        if (result != null && result.getCode() == StatuErrorEnum.SUCCESS.getCode() && listener != null) {
                            listener.onTrue(result);
                        }
                    }
                }, new VolleyErrorListener(context));
        // When the timeout is 0 or less, or the time check is off, the request keeps its default
        // timeout.
        if (timeCheck && timeOut > 0) {
            request.setTimeout(timeOut);
        }
        // The tag is the subclass's simple name, so every request from one task class shares a
        // tag.
        CApplication.getInstance().addToRequestQueue(request, getClass().getSimpleName());
    }
}
