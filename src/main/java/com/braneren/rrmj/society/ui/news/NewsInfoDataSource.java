/*
 * Paged source for the news list at info/list, 10 items per page with no other parameters. The
 * fragment constructor uses the fragment's own request tag. The activity constructor lets a screen
 * supply its tag, as NewsListDataSource does.
 */
package com.braneren.rrmj.society.ui.news;

import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.InfoView4ListParcel;
import com.braneren.rrmj.society.ui.base.BaseActivity;
import com.braneren.rrmj.society.ui.base.PageDataSource;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 资讯列表，每页10条
 */
class NewsInfoDataSource extends PageDataSource<InfoView4ListParcel> {
    /**
     * Built once and shared by both constructors and every instance.
     */
    private static final Type LIST_TYPE = new TypeToken<ArrayList<InfoView4ListParcel>>() {
    }.getType();

    NewsInfoDataSource(NewsInfoFragment fragment) {
        super(fragment, NewsInfoFragment.VOLLEY_TAG_DOWNLOAD_NEWS, LIST_TYPE, null);
    }

    NewsInfoDataSource(BaseActivity activity, String volleyTag) {
        super(activity, volleyTag, LIST_TYPE, null);
    }

    @Override
    protected void setRequest(int page) {
        url = ApiUrls.url + "info/list";
        params = ApiParams.buildParams(String.valueOf(page), String.valueOf(10));
    }
}
