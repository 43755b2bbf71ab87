/*
 * Loads pages of the tip ranking for the dialog's video through the app's Volley queue. loadPage
 * fills DataSource's url and params and queues a request. On success it parses the results array,
 * records paging with setPageInfo, then sends the list. A server failure sends its message as an
 * Exception, and a network failure sends the VolleyError. The RequestHandle returned is the
 * CApplication instance, not a per-request handle.
 */
package com.braneren.rrmj.society.dialog;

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
import com.braneren.rrmj.society.parcel.PlayTourRankingParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频(setVideoId 给出的)的打赏排行，每页10条
 */
final class PlayTourDataSource extends DataSource<List<PlayTourRankingParcel>> {
    /** 弹框关闭时按这个标签取消请求 */
    private static final String VOLLEY_TAG = "PlayTourRankingDialogVOLLEY_TAG_ONE";

    /**
     * Supplies the video id and the activity used as context for the request and both listeners.
     */
    final PlayTourRankingDialog dialog;

    PlayTourDataSource(PlayTourRankingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public RequestHandle loadPage(final ResponseSender<List<PlayTourRankingParcel>> sender, int page) {
        url = ApiUrls.getTourRankingUrl();
        // Video id, page and page size 10 are all sent as strings; mVideoId is read at each load,
        // so a new id applies from the next page.
        params = ApiParams.getTourRankingParams(String.valueOf(dialog.mVideoId), String.valueOf(page), String.valueOf(10));
        ApiRequest request = new ApiRequest(dialog.getActivity(), url, params, new VolleyResponseListener(dialog.getActivity()) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (isSuccess) {
                    // The anonymous TypeToken subclass keeps the ArrayList<PlayTourRankingParcel>
                    // element type for Gson.
                    List<PlayTourRankingParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                            new TypeToken<ArrayList<PlayTourRankingParcel>>() {
                            }.getType());
                    // currentPage and total come from the response; the third argument is this
                    // page's item count, e.g. 10 for a full page and fewer on the last.
                    setPageInfo(result.get("currentPage").getAsInt(), result.get("total").getAsInt(), list.size());
                    sender.sendData(list);
                } else {
                    sender.sendError(new Exception(codeMsg));
                }
            }
        }, new VolleyErrorListener(dialog.getActivity()) {
            @Override
            public void onErrorCallback(VolleyError error) {
                sender.sendError(error);
            }
        });
        // Every page is queued under the same tag, so cancelling by that tag stops whichever page
        // is in flight.
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG);
        return CApplication.getInstance();
    }
}
