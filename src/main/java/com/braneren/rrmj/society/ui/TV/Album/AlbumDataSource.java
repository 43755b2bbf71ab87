package com.braneren.rrmj.society.ui.TV.Album;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.SubjectParcel;
import com.braneren.rrmj.society.parcel.UperAlbumDetailParcel;
import com.braneren.rrmj.society.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 合辑(页面的 id)的视频，每页10条；响应里的合辑本身(subject)记到页面上并填头部
 */
final class AlbumDataSource extends DataSource<List<UperAlbumDetailParcel>> {
    /** 页面 onDestroy 按这个标签取消请求 */
    private static final String VOLLEY_TAG = "UperAlbumDetailActivity_VOLLEY_TAG";

    final UperAlbumDetailActivity activity;

    AlbumDataSource(UperAlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<UperAlbumDetailParcel>> sender, int page) {
        url = ApiUrls.url + "album/detail";
        params = ApiParams.buildParams(UserSession.getInstance().token, String.valueOf(page), String.valueOf(10));
        params.put("id", String.valueOf(activity.id));
        ApiRequest request = new ApiRequest(activity, url, params, new VolleyResponseListener(activity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (isSuccess) {
                    List<UperAlbumDetailParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                            new TypeToken<ArrayList<UperAlbumDetailParcel>>() {
                            }.getType());
                    if (result.has("subject") && result.get("subject").isJsonObject()) {
                        activity.subject = new Gson().fromJson(result.get("subject"), SubjectParcel.class);
                        activity.setViewData(activity.subject, list);
                    }
                    setPageInfo(result.get("currentPage").getAsInt(), result.get("total").getAsInt(), list.size());
                    sender.sendData(list);
                } else {
                    sender.sendError(new Exception(codeMsg));
                }
            }
        }, new VolleyErrorListener(activity) {
            @Override
            public void onErrorCallback(VolleyError error) {
                sender.sendError(error);
            }
        });
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG);
        return CApplication.getInstance();
    }
}
