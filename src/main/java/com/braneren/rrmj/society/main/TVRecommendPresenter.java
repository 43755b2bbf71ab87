/*
 * Fetches the recommend page's video index through PagePresenter and reads results as
 * VideoIndexParcel rows. Unlike the category presenter, it keeps a context, which is used whenever
 * loadData gets a null one.
 */
package com.braneren.rrmj.society.main;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.parcel.VideoIndexParcel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 推荐页的各个版块(轮播、今日推荐、官方合辑、推荐UP主、公告、各分类)，按服务器给的顺序
 */
public class TVRecommendPresenter extends PagePresenter<VideoIndexParcel> {

    public TVRecommendPresenter(DataCallback<List<VideoIndexParcel>> callback, Context context) {
        super(callback, "TVRecommendPresenter_VOLLEY_TAG", context, new TypeToken<ArrayList<VideoIndexParcel>>() {
        }.getType());
    }

    @Override
    protected String url() {
        return RrmjApiURLConstant.getVideoIndexURL();
    }

    @Override
    protected Map<String, String> params(int page) {
        // Sends the page number together with a fixed 20 as the second parameter.
        return ApiParams.buildParams(String.valueOf(page), String.valueOf(20));
    }
}
