/*
 * Holds the movie category home page as ten independent lists: official albums, category filters,
 * two hot-video lists, two banner lists and four drama recommendation lists. Each list has a plain
 * getter and setter. Every list starts null, since the no-argument constructor assigns nothing.
 */
package com.braneren.rrmj.society.parcel;

import com.braneren.rrmj.society.common.bean.MovieAlbumParcel;

import java.util.List;

/**
 * 电影分类首页
 */
public class CategoryMoviePracel {

    /**
     * Its element type comes from the common bean package rather than this one.
     */
    private List<MovieAlbumParcel> officalAlbumList;
    /**
     * Holds filter entries, each carrying a name plus either a code or an id.
     */
    private List<CategoryItem> categoryList;
    /**
     * hotMovie and lastestMovie share the HotVideoParcel element type but are separate lists.
     */
    private List<HotVideoParcel> hotMovie;
    private List<HotVideoParcel> lastestMovie;
    /**
     * bannerTop and infoBanner are separate lists with the same TopImageParcel element type.
     */
    private List<TopImageParcel> bannerTop;
    private List<TopImageParcel> infoBanner;
    /**
     * These four RecDramaParcel lists share one element type and are set independently.
     */
    private List<RecDramaParcel> lastestUpdate;
    private List<RecDramaParcel> hot;
    private List<RecDramaParcel> editorRecommend;
    private List<RecDramaParcel> currentNewSeason;

    public CategoryMoviePracel() {
    }

    public List<MovieAlbumParcel> getOfficalAlbumList() {
        return officalAlbumList;
    }

    /**
     * Stores the given reference directly, so later changes the caller makes to that list show
     * through the getter. The other setters behave the same way.
     */
    public void setOfficalAlbumList(List<MovieAlbumParcel> officalAlbumList) {
        this.officalAlbumList = officalAlbumList;
    }

    public List<CategoryItem> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryItem> categoryList) {
        this.categoryList = categoryList;
    }

    public List<HotVideoParcel> getHotMovie() {
        return hotMovie;
    }

    public void setHotMovie(List<HotVideoParcel> hotMovie) {
        this.hotMovie = hotMovie;
    }

    public List<HotVideoParcel> getLastestMovie() {
        return lastestMovie;
    }

    public void setLastestMovie(List<HotVideoParcel> lastestMovie) {
        this.lastestMovie = lastestMovie;
    }

    public List<TopImageParcel> getBannerTop() {
        return bannerTop;
    }

    public void setBannerTop(List<TopImageParcel> bannerTop) {
        this.bannerTop = bannerTop;
    }

    public List<TopImageParcel> getInfoBanner() {
        return infoBanner;
    }

    public void setInfoBanner(List<TopImageParcel> infoBanner) {
        this.infoBanner = infoBanner;
    }

    public List<RecDramaParcel> getLastestUpdate() {
        return lastestUpdate;
    }

    public void setLastestUpdate(List<RecDramaParcel> lastestUpdate) {
        this.lastestUpdate = lastestUpdate;
    }

    public List<RecDramaParcel> getHot() {
        return hot;
    }

    public void setHot(List<RecDramaParcel> hot) {
        this.hot = hot;
    }

    public List<RecDramaParcel> getEditorRecommend() {
        return editorRecommend;
    }

    public void setEditorRecommend(List<RecDramaParcel> editorRecommend) {
        this.editorRecommend = editorRecommend;
    }

    public List<RecDramaParcel> getCurrentNewSeason() {
        return currentNewSeason;
    }

    public void setCurrentNewSeason(List<RecDramaParcel> currentNewSeason) {
        this.currentNewSeason = currentNewSeason;
    }
}
