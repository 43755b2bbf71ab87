/*
 * Reuses PlayTourRankingPresenter's paging and result handling for the news reward ranking,
 * overriding only the endpoint and the parameters.
 */
package com.braneren.rrmj.society.main.reward;

import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.PlayTourRankingParcel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯打赏排行: 按页取, 每页10条, 结果交给页面
 */
public class NewsRankingPresenter extends PlayTourRankingPresenter {

    public NewsRankingPresenter(DataCallback<List<PlayTourRankingParcel>> view, long id) {
        // Its tag prefix differs from the video presenter's, so the two presenters never share a
        // tag for the same id.
        super(view, id, "NewsRankingPresenter");
    }

    /**
     * url由页面传入, 这里用资讯打赏排行的接口
     */
    @Override
    protected String url() {
        return ApiUrls.url + "info/rewardRanking";
    }

    @Override
    protected Map<String, String> params(int page) {
        Map<String, String> params = new HashMap<>();
        // Sends the id as infoId, with the page number and a fixed 10 rows; for example, id 7 on
        // page 1 gives infoId=7, page=1, rows=10.
        params.put("infoId", String.valueOf(id));
        params.put("page", String.valueOf(page));
        params.put("rows", "10");
        return params;
    }
}
