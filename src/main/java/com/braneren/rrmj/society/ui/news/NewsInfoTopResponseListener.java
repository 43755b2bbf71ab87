/*
 * Handles the news banner response: it marks the fragment's banner download as done, refills the
 * banner data and shows the first image's title. Its static helper parses "results", replaces the
 * shared image list and updates the pager's adapter. NewsBaseDataSource reuses that helper for the
 * rating banner.
 */
package com.braneren.rrmj.society.ui.news;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.adapter.ImagePagerAdapter;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.TopImageParcel;
import com.braneren.rrmj.society.view.autoScrollViewPager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯头部轮播图：换掉轮播的数据，显示第一张的标题
 */
final class NewsInfoTopResponseListener extends VolleyResponseListener {
    final NewsInfoFragment fragment;

    NewsInfoTopResponseListener(NewsInfoFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        // Set before any check, so a failed or empty response still counts as finished.
        fragment.bDownloadTopComplete = true;
        if (!isSuccess || !result.has("results")) {
            return;
        }
        List<TopImageParcel> list = showTopImages(result, fragment.mTopImageList, fragment.viewpager_content);
        // Invalidated whenever results came back, even if the list is empty.
        fragment.viewpager_indicator.invalidate();
        if (!list.isEmpty()) {
            fragment.tv_indicator_title.setText(list.get(0).getTitle());
        }
    }

    /**
     * 响应的 results 换掉轮播的数据(topList)并交给轮播的适配器；返回这些轮播图
     */
    @SuppressWarnings("unchecked")
    static List<TopImageParcel> showTopImages(JsonObject result, List<TopImageParcel> topList, AutoScrollViewPager viewpager) {
        List<TopImageParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                new TypeToken<ArrayList<TopImageParcel>>() {
                }.getType());
        topList.clear();
        topList.addAll(list);
        ((ImagePagerAdapter<TopImageParcel>) viewpager.getAdapter()).update(topList);
        // Returns the parsed list, not topList; both hold the same items after addAll.
        return list;
    }
}
