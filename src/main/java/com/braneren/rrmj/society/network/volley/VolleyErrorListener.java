/*
 * Handles a failed Volley request in a fixed order. If a cache binding exists and a stored
 * response is found for that url and page, the response is replayed to the bound response listener
 * and nothing else happens. Otherwise the listener shows a toast built by VolleyErrorHelper, sends
 * a message to the handler, and then walks onError, handleError and onVolleyError. The cache is
 * shared with VolleyResponseListener through readCache. It only works when both sides were given
 * the same url and page.
 */
package com.braneren.rrmj.society.network.volley;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * 请求失败的统一处理：提示错误，再把消息 221(网络请求无响应)发给页面的 Handler，
 * 页面在 handleNetworkError 中收到它；构造时给了 Message 的，发出的是它的副本(带 arg1/obj)。
 * <p>
 * 用 setCacheData 绑定了响应监听时，若该 url、page 有缓存的响应，就把缓存交给响应监听，不再报错。
 * 子类重写 onErrorCallback；onError、handleError、onVolleyError 是同一回调的别名。
 */
public class VolleyErrorListener implements Response.ErrorListener {

    /** BaseHandler 中的“网络请求无响应处理” */
    public static final int MSG_NETWORK_ERROR = 221;

    protected Context mContext;
    protected Handler mHandler;
    /**
     * A template for the handler message. It is never sent itself; only copies of it are sent.
     */
    private Message mMessage;

    private VolleyResponseListener cacheListener;
    private String cacheUrl;
    private int cachePage;

    public VolleyErrorListener(Context context) {
        this(context, null, null);
    }

    public VolleyErrorListener(Context context, Handler handler) {
        this(context, handler, null);
    }

    public VolleyErrorListener(Context context, Handler handler, Message message) {
        this.mContext = context;
        this.mHandler = handler;
        this.mMessage = message;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The replay needs a Context because readCache reads SharedPreferences. Without a Context
        // the normal error path runs.
        if (cacheListener != null && mContext != null) {
            JSONObject cached = VolleyResponseListener.readCache(mContext, cacheUrl, cachePage);
            if (cached != null) {
                // The stored response goes through the normal onResponse parsing. Responses are
                // only stored after a success, so the listener sees the replay as a success.
                cacheListener.onResponse(cached);
                return;
            }
        }
        if (mContext != null) {
            // Skipped when there is no Context, but onErrorCallback still runs.
            Toast.makeText(mContext, VolleyErrorHelper.getMessage(error, mContext), Toast.LENGTH_SHORT).show();
        }
        onErrorCallback(error);
    }

    public void onErrorCallback(VolleyError error) {
        if (mHandler != null) {
            // A Message that has been sent belongs to the queue, so copying lets one template
            // serve repeated failures. The copy keeps arg1, arg2 and obj; only what is
            // overwritten.
            Message msg = mMessage != null ? Message.obtain(mMessage) : Message.obtain();
            msg.what = MSG_NETWORK_ERROR;
            mHandler.sendMessage(msg);
        }
        onError(error);
    }

    public void onError(VolleyError error) {
        handleError(error);
    }

    public void handleError(VolleyError error) {
        onVolleyError(error);
    }

    /**
     * The empty end of the alias chain. A subclass that overrides an earlier link ends the chain
     * there unless it calls super.
     */
    public void onVolleyError(VolleyError error) {
    }

    /**
     * 失败时取 url 第 page 页的缓存交给 listener(listener 为 null 时不读缓存)。
     */
    public VolleyErrorListener setCacheData(VolleyResponseListener listener, String url, int page) {
        // A null listener turns off the replay whatever url and page are given.
        this.cacheListener = listener;
        this.cacheUrl = url;
        this.cachePage = page;
        return this;
    }

    public VolleyErrorListener create(VolleyResponseListener listener, String url, int page) {
        return setCacheData(listener, url, page);
    }

    public VolleyErrorListener withCache(VolleyResponseListener listener, String url, int page) {
        return setCacheData(listener, url, page);
    }

    public VolleyErrorListener setRequestInfo(VolleyResponseListener listener, String url, int page) {
        return setCacheData(listener, url, page);
    }

    public VolleyErrorListener bindRefresh(VolleyResponseListener listener, Object key, int page) {
        return setCacheData(listener, String.valueOf(key), page);
    }
}
