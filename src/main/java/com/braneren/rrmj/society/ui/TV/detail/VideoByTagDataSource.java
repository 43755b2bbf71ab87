/*
 * Fetches the videos for one tag from the video/byTag endpoint, one page at a time, sending both
 * the tag id and the tag name taken from the activity. Each load rewrites the inherited url and
 * params fields and queues one request under a tag tied to this visit of the activity. On success
 * it reports a parsed list with page info. It reports an error for a failed status, for missing
 * results, or for a network failure.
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
import com.braneren.rrmj.society.parcel.VideoByTagParcel;

import java.util.HashMap;
import java.util.List;

/**
 * 某个标签下的视频, 每页10条
 */
class VideoByTagDataSource extends DataSource<List<VideoByTagParcel>> {

    final ViedoByTagListActivity activity;

    VideoByTagDataSource(ViedoByTagListActivity activity) {
        this.activity = activity;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<VideoByTagParcel>> sender, int page) {
        url = ApiUrls.url + "video/byTag";
        // A new map is built on each call, so no values from an earlier page carry over. For
        // example, page 2 sends page "2" and rows "10".
        params = new HashMap<>();
        params.put("tagId", String.valueOf(activity.tagId));
        params.put("tag", activity.tagName);
        params.put("page", String.valueOf(page));
        params.put("rows", "10");
        ApiRequest request = new ApiRequest(activity, url, params, new VolleyResponseListener(activity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (!isSuccess || !result.has("results")) {
                    sender.sendError(new Exception(codeMsg));
                    return;
                }
                List<VideoByTagParcel> list = new Gson().fromJson(result.get("results"), new TypeToken<List<VideoByTagParcel>>() {
                }.getType());
                // currentPage and total are taken from the response, so the paging state reflects
                // the server rather than the page that was requested.
                setPageInfo(result.get("currentPage").getAsInt(), result.get("total").getAsInt(), list.size());
                sender.sendData(list);
            }
        }, new VolleyErrorListener(activity) {
            @Override
            public void onErrorCallback(VolleyError error) {
                sender.sendError(error);
            }
        });
        CApplication.getInstance().addToRequestQueue(request, "ViedoByTagListActivity" + activity.enterTime);
        // As in the ranking source, the application object is returned as the request handle.
        return CApplication.getInstance();
    }
}
