/*
 * Pages through the video reward ranking using PagePresenter. url() and params(page) describe each
 * request, and onSuccess passes the parsed rows to the view callback, or the failure message when
 * the response has no results. NewsRankingPresenter changes only the url and the parameters.
 */
package com.braneren.rrmj.society.main.reward;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.main.PagePresenter;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.PlayTourRankingParcel;

import java.util.List;
import java.util.Map;

/**
 * 视频打赏排行: 按页取, 每页10条, 结果交给页面
 */
public class PlayTourRankingPresenter extends PagePresenter<PlayTourRankingParcel> {

    /**
     * Id of the ranked item; it is sent in the request parameters and appended to the tag.
     */
    final long id;

    public PlayTourRankingPresenter(DataCallback<List<PlayTourRankingParcel>> view, long id) {
        this(view, id, "PlayTourRankingPresenter");
    }

    PlayTourRankingPresenter(DataCallback<List<PlayTourRankingParcel>> view, long id, String tag) {
        // The tag is the prefix followed by the id, for example "PlayTourRankingPresenter42".
        super(view, tag + id, null, new TypeToken<List<PlayTourRankingParcel>>() {
        }.getType());
        this.id = id;
    }

    /**
     * url由页面传入, 这里用打赏排行的接口
     */
    @Override
    protected String url() {
        return ApiUrls.getTourRankingUrl();
    }

    @Override
    protected Map<String, String> params(int page) {
        return ApiParams.getTourRankingParams(String.valueOf(id), String.valueOf(page), "10");
    }

    @Override
    protected void onSuccess(JsonObject result, int page, String codeMsg) {
        if (!result.has("results")) {
            callback.onShowFailMsg(codeMsg);
            return;
        }
        // Each page's rows go to onAddData; whether they are appended or replace the list is up to
        // the view.
        callback.onAddData(results(result));
    }
}
