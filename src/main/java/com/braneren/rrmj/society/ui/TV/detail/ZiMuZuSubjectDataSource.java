/*
 * Pages through the uploader's subject list from uper/subjectList, ten rows a page, for the
 * fragment's authorId. Each response's results are parsed into a list, and paging info is recorded
 * through setPageInfo from currentPage and total. The list or an error is then handed to the
 * ResponseSender.
 */
package com.braneren.rrmj.society.ui.TV.detail;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.shizhefei.mvc.RequestHandle;
import com.shizhefei.mvc.ResponseSender;
import com.braneren.rrmj.society.adapter.datasource.DataSource;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.SubjectViewParcel;

import java.util.HashMap;
import java.util.List;

/**
 * UP主的专题, 每页10条
 */
class ZiMuZuSubjectDataSource extends DataSource<List<SubjectViewParcel>> {

    final ZiMuZuIndexSubjectFragment fragment;

    ZiMuZuSubjectDataSource(ZiMuZuIndexSubjectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<SubjectViewParcel>> sender, int page) {
        url = ApiUrls.url + "uper/subjectList";
        // No token params are built here; each page gets a fresh map.
        params = new HashMap<>();
        params.put("userId", fragment.authorId);
        params.put("page", String.valueOf(page));
        // Page size sent to the server.
        params.put("rows", "10");
        ApiRequest request = new ApiRequest(fragment.mActivity, url, params, new VolleyResponseListener(fragment.mActivity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                // A success without a results key is treated as an error carrying the server
                // message.
                if (!isSuccess || !result.has("results")) {
                    sender.sendError(new Exception(codeMsg));
                    return;
                }
                List<SubjectViewParcel> list = new Gson().fromJson(result.get("results"), new TypeToken<List<SubjectViewParcel>>() {
                }.getType());
                // currentPage and total come from the same response, and list size is the number
                // of items on this page: for example, 10 on a full page, or 3 on a last page with
                // three left.
                setPageInfo(result.get("currentPage").getAsInt(), result.get("total").getAsInt(), list.size());
                sender.sendData(list);
            }
        }, new VolleyErrorListener(fragment.mActivity) {
            @Override
            public void onErrorCallback(VolleyError error) {
                sender.sendError(error);
            }
        });
        // Queued under the fragment's VOLLEY_TAG_GET_MY_VIDEO tag.
        CApplication.getInstance().addToRequestQueue(request, fragment.VOLLEY_TAG_GET_MY_VIDEO);
        return CApplication.getInstance();
    }
}
