/*
 * Loads pages for one sub-category of the video channel, choosing the endpoint and the area
 * parameter from the area code. Page 1 is parsed whole into a CategoryMoviePracel. Later pages
 * start from an empty parcel, and only the results array is parsed into the section that this area
 * appends to. Every section list is given a value so none is null. The parcel then goes to the
 * callback in a one-item list, with a flag that is true when the page came back short.
 */
package com.braneren.rrmj.society.category.dram_move;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.bean.MovieAlbumParcel;
import com.braneren.rrmj.society.main.PagePresenter;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.parcel.CategoryItem;
import com.braneren.rrmj.society.parcel.CategoryMoviePracel;
import com.braneren.rrmj.society.parcel.HotVideoParcel;
import com.braneren.rrmj.society.parcel.RecDramaParcel;
import com.braneren.rrmj.society.parcel.TopImageParcel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 影视频道的一个子分类页(area：USK 美剧、JP 日剧、TH 泰剧、MOVIE 电影)。
 * 第1页取整页(轮播、资讯、类型、各版块)；之后每页12条，放在 results 里：
 * 美剧接到热门，日剧/泰剧接到最近更新，电影接到最新电影。
 * 结果是只有一项的列表，交给页面时带上是否已是最后一页
 */
public class DramaJTPresenter extends PagePresenter<CategoryMoviePracel> {
    /**
     * Rows requested per page, and the size below which a page counts as the last.
     */
    private static final int ROWS = 12;

    private final String area;

    public DramaJTPresenter(DataCallback<List<CategoryMoviePracel>> callback, Context context, String area) {
        super(callback, "DramaJTPresenter_VOLLEY_TAG", context, null);
        this.area = area;
    }

    /**
     * 地址按 area 决定
     */
    @Override
    protected String url() {
        // MOVIE, JP and TH each get their own URL. Any other area, including USK or null, falls
        // through to the drama URL.
        if ("MOVIE".equals(area)) {
            return RrmjApiURLConstant.getSeasonIndexMoveURL();
        } else if ("JP".equals(area)) {
            return RrmjApiURLConstant.getSeasonIndexDramaJPURL();
        } else if ("TH".equals(area)) {
            return RrmjApiURLConstant.getSeasonIndexDramaTHURL();
        }
        return RrmjApiURLConstant.getSeasonIndexDramaURL();
    }

    @Override
    protected Map<String, String> params(int page) {
        // Page and row count are sent as strings, with area added to them.
        ApiParams params = ApiParams.buildParams(String.valueOf(page), String.valueOf(ROWS));
        params.put("area", area);
        return params;
    }

    @Override
    protected void onSuccess(JsonObject result, int page, String codeMsg) {
        // Page 1 maps the whole response. Later pages only need results, so they start from a new
        // empty parcel.
        CategoryMoviePracel parcel = page == 1 ? new Gson().fromJson(result, CategoryMoviePracel.class)
                : new CategoryMoviePracel();
        // This runs before the size checks below, so pageSize never reads a null list.
        fillEmpty(parcel);
        int pageSize;
        if ("MOVIE".equals(area)) {
            // For movies, page 1 also fills the hot movie list from the hot field, but the page
            // size is still measured on the latest movie list.
            if (page == 1 && result.has("hot")) {
                parcel.setHotMovie(new Gson().<List<HotVideoParcel>>fromJson(result.get("hot"),
                        new TypeToken<ArrayList<HotVideoParcel>>() {
                        }.getType()));
            }
            if (page > 1 && result.has("results")) {
                parcel.setLastestMovie(new Gson().<List<HotVideoParcel>>fromJson(result.get("results"),
                        new TypeToken<ArrayList<HotVideoParcel>>() {
                        }.getType()));
            }
            // On page 1 this is whatever the full mapping put in the latest movie list, or 0 after
            // fillEmpty.
            pageSize = parcel.getLastestMovie().size();
        } else if ("USK".equals(area)) {
            if (page > 1 && result.has("results")) {
                parcel.setHot(new Gson().<List<RecDramaParcel>>fromJson(result.get("results"),
                        new TypeToken<ArrayList<RecDramaParcel>>() {
                        }.getType()));
            }
            pageSize = parcel.getHot().size();
        } else {
            // Any area other than MOVIE and USK, such as JP or TH, appends results to the latest
            // update list.
            if (page > 1 && result.has("results")) {
                parcel.setLastestUpdate(new Gson().<List<RecDramaParcel>>fromJson(result.get("results"),
                        new TypeToken<ArrayList<RecDramaParcel>>() {
                        }.getType()));
            }
            pageSize = parcel.getLastestUpdate().size();
        }
        List<CategoryMoviePracel> list = new ArrayList<>();
        list.add(parcel);
        // This is the last page when fewer than 12 items came back. For example, 12 gives false,
        // while 7 or 0 gives true.
        callback.onAddData(list, pageSize < ROWS);
    }

    /** 页面直接取各版块的 size()，没有的版块给空列表 */
    private static void fillEmpty(CategoryMoviePracel parcel) {
        // Only null lists are replaced; lists already mapped are kept.
        if (parcel.getOfficalAlbumList() == null) parcel.setOfficalAlbumList(new ArrayList<MovieAlbumParcel>());
        if (parcel.getCategoryList() == null) parcel.setCategoryList(new ArrayList<CategoryItem>());
        if (parcel.getHotMovie() == null) parcel.setHotMovie(new ArrayList<HotVideoParcel>());
        if (parcel.getLastestMovie() == null) parcel.setLastestMovie(new ArrayList<HotVideoParcel>());
        if (parcel.getBannerTop() == null) parcel.setBannerTop(new ArrayList<TopImageParcel>());
        if (parcel.getInfoBanner() == null) parcel.setInfoBanner(new ArrayList<TopImageParcel>());
        if (parcel.getLastestUpdate() == null) parcel.setLastestUpdate(new ArrayList<RecDramaParcel>());
        if (parcel.getHot() == null) parcel.setHot(new ArrayList<RecDramaParcel>());
        if (parcel.getEditorRecommend() == null) parcel.setEditorRecommend(new ArrayList<RecDramaParcel>());
        if (parcel.getCurrentNewSeason() == null) parcel.setCurrentNewSeason(new ArrayList<RecDramaParcel>());
    }
}
