/*
 * Handles the ranking page's category list response. It parses the results array into
 * CategoryParcel objects, replaces the activity's categoryList with them, and asks the activity to
 * build its pager from that list.
 */
package com.braneren.rrmj.society.main.rankingList;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.model.CategoryParcel;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜的分类列表：取到后记在页面的 categoryList，再按它建各分类页
 */
final class CategoryListRequestBuilder extends VolleyResponseListener {
    final RankingListActivity activity;

    CategoryListRequestBuilder(RankingListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    /** 第1页的成功响应存入缓存，请求失败时取出 */
    VolleyResponseListener createResponseListener(boolean cache, String url, int page) {
        // Returns whatever the base class's setCacheData gives for this cache flag, url and page.
        return setCacheData(cache, url, page);
    }

    @Override
    public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
        // A failed response, or one without results, leaves categoryList and the pager as they
        // were.
        if (isSuccess && result.has("results")) {
            List<CategoryParcel> list = new Gson().fromJson(result.get("results").getAsJsonArray(),
                    new TypeToken<ArrayList<CategoryParcel>>() {
                    }.getType());
            // Clearing before adding means a repeated response replaces the categories instead of
            // adding them twice.
            activity.categoryList.clear();
            activity.categoryList.addAll(list);
            activity.setViewpage(activity.categoryList);
        }
    }
}
