/*
 * Loads one page of a subject's detail for the detail list activity. It posts the subject id,
 * token, page and a row count of 10, stores any returned subject on the activity, and sends the
 * parsed video list to the paging sender. A server failure or a network error ends in sendError;
 * success ends in sendData.
 */
package com.braneren.rrmj.society.main.search;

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
import com.braneren.rrmj.society.parcel.CategoryIndexListParcel;
import com.braneren.rrmj.society.parcel.SubjectParcel;
import com.braneren.rrmj.society.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合辑详情：data 中的 "subject" 是合辑本身(收藏、分享用)，"results" 是它的视频，每页10条
 */
final class SubjectDetailDataSource extends DataSource<List<CategoryIndexListParcel>> {
    /**
     * Tag under which every page request from this source is queued.
     */
    private static final String VOLLEY_TAG = "SubjectDetailListActivity_VOLLEY_TAG_LIST";
    final SubjectDetailListActivity activity;

    SubjectDetailDataSource(SubjectDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<CategoryIndexListParcel>> sender, final int page) {
        // url and params are inherited fields, reset on each call so they always describe the
        // latest request.
        url = ApiUrls.url + "subject/detail";
        Map<String, String> params = new HashMap<>();
        params.put("subjectId", String.valueOf(activity.id));
        // A missing token is sent as an empty value rather than left out.
        params.put("token", UserSession.getInstance().token == null ? "" : UserSession.getInstance().token);
        params.put("page", String.valueOf(page));
        params.put("rows", "10");
        this.params = params;
        ApiRequest request = new ApiRequest(activity, url, params, new VolleyResponseListener(activity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                // A failure reported by the server is passed on with the server's message as the
                // exception text.
                if (!isSuccess) {
                    sender.sendError(new Exception(codeMsg));
                    return;
                }
                // When the response has no object-valued subject, activity.subject keeps its
                // earlier value. It is stored before sendData so that code reacting to the
                // delivered page can already read it.
                if (result.has("subject") && result.get("subject").isJsonObject()) {
                    activity.subject = new Gson().fromJson(result.get("subject"), SubjectParcel.class);
                }
                // readResults parses the list with this source and the page number; the explicit
                // type argument fixes the element type of the generic call.
                sender.sendData(SearchDataSource.<CategoryIndexListParcel>readResults(SubjectDetailDataSource.this, result, page,
                        new TypeToken<ArrayList<CategoryIndexListParcel>>() {
                        }.getType()));
            }
        }, new VolleyErrorListener(activity, activity.mHandler) {
            @Override
            public void onErrorCallback(VolleyError error) {
                // The base error handling runs first, then the sender is told, so the page load
                // ends in an error state.
                super.onErrorCallback(error);
                sender.sendError(error);
            }
        });
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG);
        // The application object is returned as the handle for this request.
        return CApplication.getInstance();
    }
}
