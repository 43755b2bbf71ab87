package com.braneren.rrmj.society.ui.news;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.adapter.ImagePagerAdapter;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.TopImageParcel;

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

    @SuppressWarnings("unchecked")
    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        fragment.bDownloadTopComplete = true;
        if (!isSuccess || !result.has("results")) {
            return;
        }
        List<TopImageParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                new TypeToken<ArrayList<TopImageParcel>>() {
                }.getType());
        fragment.mTopImageList.clear();
        fragment.mTopImageList.addAll(list);
        ((ImagePagerAdapter<TopImageParcel>) fragment.viewpager_content.getAdapter()).update(fragment.mTopImageList);
        fragment.viewpager_indicator.invalidate();
        if (!list.isEmpty()) {
            fragment.tv_indicator_title.setText(list.get(0).getTitle());
        }
    }
}
