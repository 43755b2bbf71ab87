/*
 * Holds one block of the recommend page: a type, a title, a categoryId, and one list for each kind
 * of content. bannerTop and notices share the TopImageParcel type. Only recommendUp has a setter,
 * so it is the only list that can be replaced after the object is built.
 */
package com.braneren.rrmj.society.parcel;

import java.util.List;

/**
 * 推荐页的一块
 */
public class VideoIndexParcel {

    private int type;
    private String title;
    private int categoryId;
    private List<TopImageParcel> bannerTop;
    private List<HotVideoParcel> videos;
    private List<SubjectParcel> albums;
    private List<TopImageParcel> notices;
    private List<RecommendUp> recommendUp;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public List<TopImageParcel> getBannerTop() {
        return bannerTop;
    }

    public List<HotVideoParcel> getVideos() {
        return videos;
    }

    public List<SubjectParcel> getAlbums() {
        return albums;
    }

    public List<TopImageParcel> getNotices() {
        return notices;
    }

    public List<RecommendUp> getRecommendUp() {
        return recommendUp;
    }

    public void setRecommendUp(List<RecommendUp> recommendUp) {
        this.recommendUp = recommendUp;
    }
}
