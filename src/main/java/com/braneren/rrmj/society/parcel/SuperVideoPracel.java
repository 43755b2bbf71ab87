package com.braneren.rrmj.society.parcel;

/**
 * 视频搜索结果
 */
public class SuperVideoPracel {

    private long id;
    private String title;
    private String cover;
    private int viewCount;
    private int duration;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getDuration() {
        return duration;
    }
}
