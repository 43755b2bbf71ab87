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
import com.braneren.rrmj.society.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 合辑列表页签：参数 "key_string" 给出的用户的合辑，类型取页面的 type，每页10条
 */
final class AlbumFragmentDataSource extends DataSource<List<SubjectParcel>> {
    /** 页面 onDestroy 按这个标签取消请求 */
    private static final String VOLLEY_TAG = "AlbumListFragment_VOLLEY_TAG";

    final AlbumListFragment fragment;

    AlbumFragmentDataSource(AlbumListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<SubjectParcel>> sender, int page) {
        url = ApiUrls.url + "album/list";
        params = ApiParams.buildParams(UserSession.getInstance().token, String.valueOf(page), String.valueOf(10));
        params.put("userId", fragment.id);
        params.put("type", String.valueOf(fragment.type));
        ApiRequest request = new ApiRequest(fragment.mActivity, url, params, new VolleyResponseListener(fragment.mActivity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (isSuccess) {
                    List<SubjectParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                            new TypeToken<ArrayList<SubjectParcel>>() {
                            }.getType());
                    setPageInfo(result.get("currentPage").getAsInt(), result.get("total").getAsInt(), list.size());
                    sender.sendData(list);
                } else {
                    sender.sendError(new Exception(codeMsg));
                }
            }
        }, new VolleyErrorListener(fragment.mActivity) {
            @Override
            public void onErrorCallback(VolleyError error) {
                sender.sendError(error);
            }
        });
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG);
        return CApplication.getInstance();
    }
}
