package com.braneren.rrmj.society.category.dram_move;

import android.content.Context;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.braneren.rrmj.society.common.CApplication;
import com.braneren.rrmj.society.common.bean.MovieAlbumParcel;
import com.braneren.rrmj.society.mvp.base.DataCallback;
import com.braneren.rrmj.society.mvp.base.Presenter;
import com.braneren.rrmj.society.network.api.ApiParams;
import com.braneren.rrmj.society.network.api.RrmjApiURLConstant;
import com.braneren.rrmj.society.network.volley.ApiRequest;
import com.braneren.rrmj.society.network.volley.VolleyErrorListener;
import com.braneren.rrmj.society.network.volley.VolleyResponseListener;
import com.braneren.rrmj.society.parcel.CategoryItem;
import com.braneren.rrmj.society.parcel.CategoryMoviePracel;
import com.braneren.rrmj.society.parcel.HotVideoParcel;
import com.braneren.rrmj.society.parcel.RecDramaParcel;
import com.braneren.rrmj.society.parcel.TopImageParcel;

import java.util.ArrayList;
import java.util.List;

/**
 * 影视频道的一个子分类页(area：USK 美剧、JP 日剧、TH 泰剧、MOVIE 电影)。
 * 第1页取整页(轮播、资讯、类型、各版块)；之后每页12条，放在 results 里：
 * 美剧接到热门，日剧/泰剧接到最近更新，电影接到最新电影。
 * 结果是只有一项的列表，交给页面时带上是否已是最后一页
 */
public class DramaJTPresenter implements Presenter {
    private static final String VOLLEY_TAG = "DramaJTPresenter_VOLLEY_TAG";
    private static final int ROWS = 12;

    private DataCallback<List<CategoryMoviePracel>> callback;
    private final Context context;
    private final String area;

    public DramaJTPresenter(DataCallback<List<CategoryMoviePracel>> callback, Context context, String area) {
        this.callback = callback;
        this.context = context;
        this.area = area;
    }

    private String indexUrl() {
        if ("MOVIE".equals(area)) {
            return RrmjApiURLConstant.getSeasonIndexMoveURL();
        } else if ("JP".equals(area)) {
            return RrmjApiURLConstant.getSeasonIndexDramaJPURL();
        } else if ("TH".equals(area)) {
            return RrmjApiURLConstant.getSeasonIndexDramaTHURL();
        }
        return RrmjApiURLConstant.getSeasonIndexDramaURL();
    }

    /**
     * url 不用，地址按 area 决定
     */
    @Override
    public void loadData(Context ctx, String url, final int page) {
        if (callback == null) {
            return;
        }
        callback.onShowProgress();
        ApiParams params = ApiParams.buildParams(String.valueOf(page), String.valueOf(ROWS));
        params.put("area", area);
        final Context requestContext = ctx != null ? ctx : context;
        ApiRequest request = new ApiRequest(requestContext, indexUrl(), params, new VolleyResponseListener(requestContext) {
            @Override
            public void getResult(boolean isSuccess, String codeMsg, JsonObject result) {
                if (callback == null) {
                    return;
                }
                callback.onHideProgress();
                if (!isSuccess) {
                    callback.onShowFailMsg(codeMsg);
                    return;
                }
                CategoryMoviePracel parcel = page == 1 ? new Gson().fromJson(result, CategoryMoviePracel.class)
                        : new CategoryMoviePracel();
                fillEmpty(parcel);
                int pageSize;
                if ("MOVIE".equals(area)) {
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
                    pageSize = parcel.getLastestMovie().size();
                } else if ("USK".equals(area)) {
                    if (page > 1 && result.has("results")) {
                        parcel.setHot(new Gson().<List<RecDramaParcel>>fromJson(result.get("results"),
                                new TypeToken<ArrayList<RecDramaParcel>>() {
                                }.getType()));
                    }
                    pageSize = parcel.getHot().size();
                } else {
                    if (page > 1 && result.has("results")) {
                        parcel.setLastestUpdate(new Gson().<List<RecDramaParcel>>fromJson(result.get("results"),
                                new TypeToken<ArrayList<RecDramaParcel>>() {
                                }.getType()));
                    }
                    pageSize = parcel.getLastestUpdate().size();
                }
                List<CategoryMoviePracel> list = new ArrayList<>();
                list.add(parcel);
                callback.onAddData(list, pageSize < ROWS);
            }
        }, new VolleyErrorListener(requestContext) {
            @Override
            public void onErrorCallback(VolleyError error) {
                if (callback != null) {
                    callback.onHideProgress();
                    callback.onShowFailMsg(error.getMessage());
                }
            }
        });
        CApplication.getInstance().addToRequestQueue(request, VOLLEY_TAG);
    }

    /** 页面直接取各版块的 size()，没有的版块给空列表 */
    private static void fillEmpty(CategoryMoviePracel parcel) {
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

    @Override
    public void destroy() {
        CApplication.getInstance().cancelAll(VOLLEY_TAG);
        callback = null;
    }
}
