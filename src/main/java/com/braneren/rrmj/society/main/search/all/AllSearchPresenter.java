/*
 * Runs the combined search: one request returns the top items and counts for each result kind, and
 * the whole response is parsed into a single AllSearchParcel. The counts are posted on the
 * EventBus for the tabs, and the page receives a one-item list that is marked as ended.
 */
package com.braneren.rrmj.society.main.search.all;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.braneren.rrmj.society.eventbus.event.SearchCountEvent;
import com.braneren.rrmj.society.main.PagePresenter;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.AllSearchParcel;
import com.braneren.rrmj.society.session.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * "全部"结果：一次搜出影视、视频、合辑、UP主各自的前几条和总数；总数通过 SearchCountEvent 写到各标签上
 */
public class AllSearchPresenter extends PagePresenter<AllSearchParcel> {
    /**
     * Rows requested for each kind in every request.
     */
    private static final int ROWS = 10;

    private final String search;

    public AllSearchPresenter(DataCallback<List<AllSearchParcel>> callback, Context context, String search) {
        // No list type is passed; onSuccess below parses the response as one object.
        super(callback, "AllSearchPresenter_VOLLEY_TAG", context, null);
        this.search = search;
    }

    @Override
    protected String url() {
        return ApiUrls.getAllSearchUrl();
    }

    @Override
    protected Map<String, String> params(int page) {
        return ApiParams.buildSearchParams(UserSession.getInstance().token, search, String.valueOf(page), String.valueOf(ROWS));
    }

    @Override
    protected void onSuccess(JsonObject result, int page, String codeMsg) {
        // The whole result object, not a results array, is mapped onto the parcel.
        AllSearchParcel parcel = new Gson().fromJson(result, AllSearchParcel.class);
        EventBus.getDefault().post(new SearchCountEvent(parcel.getZimuzuCount(), parcel.getVideoCount(),
                parcel.getSeasonCount(), parcel.getSubjectCount()));
        List<AllSearchParcel> list = new ArrayList<>();
        list.add(parcel);
        // The single parcel is handed over with the list marked as ended.
        callback.onAddData(list, true);
    }
}
