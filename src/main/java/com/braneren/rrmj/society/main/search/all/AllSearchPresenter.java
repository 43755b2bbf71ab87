package com.braneren.rrmj.society.main.search.all;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.eventbus.event.SearchCountEvent;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.mvp.base.Presenter;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.AllSearchParcel;
import com.braneren.rrmj.society.session.UserSession;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * "全部"结果：一次搜出影视、视频、合辑、UP主各自的前几条和总数；总数通过 SearchCountEvent 写到各标签上
 */
public class AllSearchPresenter implements Presenter {
    private static final String VOLLEY_TAG = "AllSearchPresenter_VOLLEY_TAG";
    private static final int ROWS = 10;

    private DataCallback<List<AllSearchParcel>> callback;
    private final Context context;
    private final String search;

    public AllSearchPresenter(DataCallback<List<AllSearchParcel>> callback, Context context, String search) {
        this.callback = callback;
        this.context = context;
        this.search = search;
    }

    /**
     * url 不用，地址固定
     */
    @Override
    public void loadData(Context context, String url, final int page) {
        if (callback == null) {
            return;
        }
        callback.onShowProgress();
        ApiRequest request = new ApiRequest(this.context, ApiUrls.getAllSearchUrl(),
                ApiParams.buildSearchParams(UserSession.getInstance().token, search, String.valueOf(page), String.valueOf(ROWS)),
                new VolleyResponseListener(this.context) {
                    @Override
                    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                        if (callback == null) {
                            return;
                        }
                        callback.onHideProgress();
                        if (!isSuccess) {
                            callback.onShowFailMsg(codeMsg);
                            return;
                        }
                        AllSearchParcel parcel = new Gson().fromJson(result, AllSearchParcel.class);
                        EventBus.getDefault().post(new SearchCountEvent(parcel.getZimuzuCount(), parcel.getVideoCount(),
                                parcel.getSeasonCount(), parcel.getSubjectCount()));
                        List<AllSearchParcel> list = new ArrayList<>();
                        list.add(parcel);
                        callback.onAddData(list, true);
                    }
                }, new VolleyErrorListener(this.context) {
            @Override
            public void onErrorCallback(VolleyError error) {
                if (callback != null) {
                    callback.onHideProgress();
                    callback.onShowFailMsg(error.getMessage());
                }
            }
        });
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG);
    }

    @Override
    public void destroy() {
        CApplication.getInstance().cancelAll(VOLLEY_TAG);
        callback = null;
    }
}
