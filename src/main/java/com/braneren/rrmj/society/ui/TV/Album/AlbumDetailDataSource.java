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
import com.braneren.rrmj.society.parcel.HotVideoParcel;
import com.braneren.rrmj.society.parcel.SubjectParcel;
import com.braneren.rrmj.society.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方合辑(页面的 albumId)的视频或电影，每页10条；第1页还带回合辑本身(album)，
 * 其封面和简介记到页面上，供头部和分享使用
 */
final class AlbumDetailDataSource extends DataSource<List<HotVideoParcel>> {
    /** 页面 onDestroy 按这个标签取消请求 */
    private static final String VOLLEY_TAG = "MoreOfficalAlbumActivity_VOLLEY_TAG";

    final OfficalAlbumDetailActivity activity;

    AlbumDetailDataSource(OfficalAlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<HotVideoParcel>> sender, int page) {
        url = ApiUrls.url + "album/officialDetail";
        params = ApiParams.buildParams(UserSession.getInstance().token, String.valueOf(page), String.valueOf(10));
        params.put("albumId", activity.albumId);
        ApiRequest request = new ApiRequest(activity, url, params, new VolleyResponseListener(activity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (isSuccess) {
                    if (result.has("album") && result.get("album").isJsonObject()) {
                        SubjectParcel album = new Gson().fromJson(result.get("album"), SubjectParcel.class);
                        activity.corver = album.getHorizontalCoverUrl();
                        activity.brief = album.getDescription();
                    }
                    List<HotVideoParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                            new TypeToken<ArrayList<HotVideoParcel>>() {
                            }.getType());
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
