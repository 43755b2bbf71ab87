/*
 * Paged source for the review or rating report list. For each page it picks the type from the
 * fragment's iType and points the request at report/list with 10 items per page. On the first page
 * of the rating list it also starts a separate request for the header banner. The banner response
 * refills the fragment's image list and pager, then shows the indicator.
 */
package com.braneren.rrmj.society.ui.news;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.ReportView4ListParcel;
import com.braneren.rrmj.society.parcel.TopImageParcel;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧评/收视列表，每页10条，按页面的 iType 取 "review" 或 "rating"；收视页刷新时还要下载列表头部的轮播图
 */
final class NewsBaseDataSource extends PageDataSource<ReportView4ListParcel> {
    final NewsBaseFragment fragment;

    NewsBaseDataSource(NewsBaseFragment fragment) {
        super(fragment, "NewsBaseFragment_VOLLEY_TAG_DOWNLOAD_REPORT", new TypeToken<ArrayList<ReportView4ListParcel>>() {
        }.getType(), null);
        this.fragment = fragment;
    }

    @Override
    protected void setRequest(int page) {
        // Any iType other than the rating constant is treated as a review list.
        final String type = fragment.iType == NewsBaseFragment.TYPE_RATING_INT ? NewsBaseFragment.TYPE_RATING : NewsBaseFragment.TYPE_REVIEW;
        // Only page 1 or below fetches the banner, so loading further pages never refetches it;
        // the review list never fetches one.
        if (page <= 1 && fragment.iType == NewsBaseFragment.TYPE_RATING_INT) {
            loadTop(type);
        }
        url = ApiUrls.url + "report/list";
        // Page size is fixed: page 3 is sent as "3" with a size of "10".
        params = ApiParams.buildParams(String.valueOf(page), String.valueOf(10));
        params.put("type", type);
    }

    /**
     * 头部轮播图：取到后换掉轮播的数据并显示指示器
     */
    private void loadTop(String type) {
        ApiParams topParams = new ApiParams();
        topParams.put("type", type);
        ApiRequest request = new ApiRequest(fragment.mActivity, ApiUrls.getNewsTopUrl(), topParams, new VolleyResponseListener(fragment.mActivity) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                // The pager is null-checked because the response arrives asynchronously; a failed
                // response or one without "results" leaves the banner unchanged.
                if (!isSuccess || !result.has("results") || fragment.viewpager_content == null) {
                    return;
                }
                List<TopImageParcel> list = NewsInfoTopResponseListener.showTopImages(result,
                        fragment.mTopImageList, fragment.viewpager_content);
                // With no images, the indicator, title and auto-scroll are not touched.
                if (!list.isEmpty()) {
                    fragment.viewpager_indicator.setVisibility(View.VISIBLE);
                    fragment.tv_indicator_title.setText(list.get(0).getTitle());
                    fragment.viewpager_content.startAutoScroll();
                }
            }
        }, new VolleyErrorListener(fragment.mActivity));
        // Queued under the fragment's banner tag, not the list tag passed to the constructor.
        CApplication.getInstance().addToRequestQueue(request, NewsBaseFragment.VOLLEY_TAG_DOWNLOAD_TOP);
    }
}
