package com.braneren.rrmj.society.ui.base;

import android.content.Context;
import android.os.Handler;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.session.UserSession;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 按页请求列表的数据源：loadPage 先由 setRequest 设好第 page 页的 url、params（默认：ApiUrls.url + path，
 * 带令牌，每页10条），再以页面（Activity，或 Fragment 所在的 Activity）请求；成功的响应由 readPage
 * 取出这一页的行（默认：data 的 results 按 listType 解析，currentPage、total 记为分页信息）交给列表，
 * 服务器的错误信息或网络错误交回列表。
 * notifyHandler 为真时，网络出错也通知页面的 Handler。
 */
public abstract class PageDataSource<T> extends DataSource<List<T>> {
    private final BaseActivity activity;
    private final BaseFragment fragment;
    private final String volleyTag;
    private final Type listType;
    private final String path;
    /** 网络出错时也通知页面的 Handler */
    protected boolean notifyHandler;

    protected PageDataSource(BaseActivity activity, String volleyTag, Type listType, String path) {
        this(activity, null, volleyTag, listType, path);
    }

    protected PageDataSource(BaseFragment fragment, String volleyTag, Type listType, String path) {
        this(null, fragment, volleyTag, listType, path);
    }

    private PageDataSource(BaseActivity activity, BaseFragment fragment, String volleyTag, Type listType, String path) {
        this.activity = activity;
        this.fragment = fragment;
        this.volleyTag = volleyTag;
        this.listType = listType;
        this.path = path;
    }

    /** 设好第 page 页的 url、params */
    protected void setRequest(int page) {
        url = ApiUrls.url + path;
        params = ApiParams.buildParams(UserSession.getInstance().token, String.valueOf(page), String.valueOf(10));
    }

    /** 请求的标签，页面 onDestroy 按它取消 */
    protected String volleyTag() {
        return volleyTag;
    }

    protected Type listType() {
        return listType;
    }

    /** 成功的响应：这一页的行，并记下分页信息 */
    protected List<T> readPage(JsonObject result, int page) {
        List<T> list = parse(result.get("results").getAsJsonArray());
        setPageInfo(result.get("currentPage").getAsInt(), result.get("total").getAsInt(), list.size());
        return list;
    }

    /** 服务器返回失败、错误已交回列表之后；errorCode 为响应的 code */
    protected void onFailed(int errorCode) {
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<T>> sender, final int page) {
        setRequest(page);
        Context context = fragment != null ? fragment.mActivity : activity;
        Handler handler = !notifyHandler ? null : fragment != null ? fragment.mHandler : activity.mHandler;
        ApiRequest request = new ApiRequest(context, url, params, new VolleyResponseListener(context) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (!isSuccess) {
                    sender.sendError(new Exception(codeMsg));
                    onFailed(getErrCode());
                    return;
                }
                sender.sendData(readPage(result, page));
            }
        }, new VolleyErrorListener(context, handler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                super.onErrorCallback(error);
                sender.sendError(error);
            }
        });
        CApplication.getInstance().addToRequestQueue(request, volleyTag());
        return CApplication.getInstance();
    }

    protected final List<T> parse(JsonElement rows) {
        return new Gson().fromJson(rows, listType());
    }

    /** key 下的数组解析成的行；没有该数组时为空列表 */
    protected final List<T> rowsOrEmpty(JsonObject result, String key) {
        JsonElement rows = result.get(key);
        return rows != null && rows.isJsonArray() ? parse(rows) : new ArrayList<T>();
    }

    protected static int intOr(JsonObject result, String key, int or) {
        return result.has(key) ? result.get(key).getAsInt() : or;
    }

    /** 一次取全的列表：记为只有一页 */
    protected final List<T> onePage(List<T> list) {
        setPageInfo(1, list.size(), list.size());
        return list;
    }
}
