/*
 * Loads the top-ten ranking for the fragment's current tabIndex as a single page. setRequest
 * builds the request each time from that value, and readPage trims the reply before returning it
 * as the only page.
 */
package com.braneren.rrmj.society.ui.attention;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.VideoListParcel;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 所选分类(tabIndex，-1为全区)播放最多的10个视频，只有一页
 */
final class TopTenDataSource extends PageDataSource<VideoListParcel> {
    final TopTenFragment fragment;

    TopTenDataSource(TopTenFragment fragment) {
        // Passes the fragment, a request tag and the list element type to the shared page source.
        super(fragment, "TopTenFragment_VOLLEY_TAG", new TypeToken<ArrayList<VideoListParcel>>() {
        }.getType(), null);
        this.fragment = fragment;
        notifyHandler = true;
    }

    @Override
    protected void setRequest(int page) {
        // The page number is not sent; only the category id, read fresh on every load.
        url = ApiUrls.url + "video/topTen";
        params = new HashMap<>();
        params.put("categoryId", String.valueOf(fragment.tabIndex));
    }

    @Override
    protected List<VideoListParcel> readPage(JsonObject result, int page) {
        List<VideoListParcel> list = rowsOrEmpty(result, "results");
        // 排行的每一行按位置取名次图片，最多10条
        if (list.size() > 10) {
            // subList is copied into a new ArrayList, so for example a 14-row reply becomes a list
            // of its first 10 rows.
            list = new ArrayList<>(list.subList(0, 10));
        }
        return onePage(list);
    }
}
