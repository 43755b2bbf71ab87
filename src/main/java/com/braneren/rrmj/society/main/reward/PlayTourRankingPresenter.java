package com.braneren.rrmj.society.main.reward;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.mvp.base.Presenter;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.PlayTourRankingParcel;

import java.util.List;

/**
 * 视频打赏排行: 按页取, 每页10条, 结果交给页面
 */
public class PlayTourRankingPresenter implements Presenter {

    private static final String TAG = "PlayTourRankingPresenter";

    private DataCallback<List<PlayTourRankingParcel>> view;
    private final long id;

    public PlayTourRankingPresenter(DataCallback<List<PlayTourRankingParcel>> view, long id) {
        this.view = view;
        this.id = id;
    }

    /**
     * url由页面传入, 这里用打赏排行的接口
     */
    @Override
    public void loadData(Context context, String url, final int page) {
        if (view == null) {
            return;
        }
        view.onShowProgress();
        ApiRequest request = new ApiRequest(context, ApiUrls.getTourRankingUrl(),
                ApiParams.getTourRankingParams(String.valueOf(id), String.valueOf(page), "10"),
                new VolleyResponseListener(context) {
                    @Override
                    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                        if (view == null) {
                            return;
                        }
                        view.onHideProgress();
                        if (!isSuccess || !result.has("results")) {
                            view.onShowFailMsg(codeMsg);
                            return;
                        }
                        List<PlayTourRankingParcel> list = new Gson().fromJson(result.get("results"),
                                new TypeToken<List<PlayTourRankingParcel>>() {
                                }.getType());
                        view.onAddData(list);
                    }
                }, new VolleyErrorListener(context) {
                    @Override
                    public void onErrorCallback(VolleyError error) {
                        if (view != null) {
                            view.onHideProgress();
                            view.onShowFailMsg(error.getMessage());
                        }
                    }
                });
        CApplication.getInstance().addToRequestQueue(request, TAG + id);
    }

    @Override
    public void destroy() {
        view = null;
        CApplication.getInstance().cancelPendingRequests(TAG + id);
    }
}
