/*
 * Fetches the search hot-word list. It POSTs with no parameters to the hot-word endpoint, parses
 * the reply's "wordList" array into a List<String> and passes it to onResponseSuccess. A
 * non-success reply goes to onResponseFail. A Volley error first runs the base listener's handling
 * and then goes to onResponseError; each of these calls is skipped when no callback is set.
 */
package com.braneren.rrmj.society.network.task;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.task.base.IVolleyCallBack;
import com.braneren.rrmj.society.network.task.base.IVolleyTask;
import com.braneren.rrmj.society.network.volley.MyVolleyRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * @name 获取视频热词列表
 */
public class VideoHotWordTask implements IVolleyTask {
    /**
     * Serves as the context for both listeners and the request.
     */
    private BaseActivity mActivity;
    /**
     * Always passed to the two-argument error-listener constructor, unlike the tasks whose handler
     * may be absent.
     */
    private Handler mHandler;
    /**
     * Tag under which the request is queued.
     */
    private String tag;
    private IVolleyCallBack mCallBack;

    public VideoHotWordTask(BaseActivity context, Handler handler,String volley_tag, IVolleyCallBack callBack) {
        mActivity = context;
        tag = volley_tag;
        mCallBack = callBack;
        mHandler = handler;
    }

    @Override
    public void exceute() {
        VolleyResponseListener mVolleyResponseListener = new VolleyResponseListener(mActivity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (isSuccess) {
                    // Expects "wordList" to be a JSON array of strings; an empty array gives an
                    // empty list.
                    List<String> mTempList = new Gson().fromJson(result.get("wordList").getAsJsonArray(), new TypeToken<ArrayList<String>>(){}.getType());
                    if (mCallBack != null) {
                        mCallBack.onResponseSuccess(mTempList);
                    }
                } else if (mCallBack != null) {
                    mCallBack.onResponseFail(codeMsg);
                }
            }
        };
        VolleyErrorListener mVolleyErrorListener = new VolleyErrorListener(mActivity,mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                // Base error handling runs before the caller is notified.
                super.onErrorCallback(error);
                if (mCallBack != null) {
                    mCallBack.onResponseError(error);
                }
            }
        };
        // A null parameter map means the POST carries no form fields.
        Request<JSONObject> request = new MyVolleyRequest(mActivity, Request.Method.POST, RrmjApiURLConstant.getVideoHotWordURL(), null, mVolleyResponseListener, mVolleyErrorListener);
        CApplication.getInstance().addToRequestQueue(request, tag);
    }
}
