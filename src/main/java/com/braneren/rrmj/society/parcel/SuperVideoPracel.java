/*
 * A video search hit: the inherited id, title and cover plus an integer view count and duration.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 视频搜索结果
 */
public class SuperVideoPracel extends TitleCoverParcel {

    private int viewCount;
    private int duration;

    public int getViewCount() {
        return viewCount;
    }

    public int getDuration() {
        return duration;
    }
}
