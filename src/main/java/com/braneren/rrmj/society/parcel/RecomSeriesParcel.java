/*
 * Holds a series id, name and image URL behind getters; no method here changes them after
 * construction.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 注册时推荐关注的剧
 */
public class RecomSeriesParcel {

    private long seriesId;
    private String name;
    private String imgUrl;

    public long getSeriesId() {
        return seriesId;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
