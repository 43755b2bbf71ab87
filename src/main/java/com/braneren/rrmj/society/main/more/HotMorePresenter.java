/*
 * Pages drama more-lists at 12 rows per page. The request URL is chosen by pos, and every request
 * carries the session token, page, sort, area and category id. onSuccess reads the results through
 * PagePresenter.results and passes them on with an end flag.
 */
package com.braneren.rrmj.society.main.more;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.main.PagePresenter;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.ApiUrls;
import com.braneren.rrmj.society.parcel.RecDramaParcel;
import com.braneren.rrmj.society.session.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 更多列表，每页12条：我的追剧、我的视频取当前用户的；其他按地区、分类和排序取。
 * 交给页面时带上是否已是最后一页
 */
public class HotMorePresenter extends PagePresenter<RecDramaParcel> {
    private static final int ROWS = 12;

    private final String sort;
    private final String area;
    private final int pos;
    private final int categoryId;

    public HotMorePresenter(DataCallback<List<RecDramaParcel>> callback, String sort, String area, int pos, int categoryId) {
        super(callback, "HotMorePresenter_VOLLEY_TAG", null, new TypeToken<ArrayList<RecDramaParcel>>() {
        }.getType());
        this.sort = sort;
        this.area = area;
        this.pos = pos;
        this.categoryId = categoryId;
    }

    /**
     * 地址按列表的位置决定
     */
    @Override
    protected String url() {
        // MY_DARAM and MY_VIDEO go to the user's own lists; every other pos uses season/more.
        switch (pos) {
            case MeiJuMoreActivity.MY_DARAM:
                return ApiUrls.url + "user/myDrama";
            case MeiJuMoreActivity.MY_VIDEO:
                return ApiUrls.url + "user/myVideo";
            default:
                return ApiUrls.url + "season/more";
        }
    }

    @Override
    protected Map<String, String> params(int page) {
        // Sort, area and category id are added for every URL, including the user's own lists.
        ApiParams params = ApiParams.buildParams(UserSession.getInstance().token, String.valueOf(page), String.valueOf(ROWS));
        params.put("sort", sort);
        params.put("area", area);
        params.put("categoryId", String.valueOf(categoryId));
        return params;
    }

    @Override
    protected void onSuccess(JsonObject result, int page, String codeMsg) {
        List<RecDramaParcel> list = results(result);
        // A short page marks the end: 5 items gives 5 < 12, so the end flag is set, while 12 items
        // leaves paging open.
        callback.onAddData(list, list.size() < ROWS);
    }
}
