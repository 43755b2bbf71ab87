package com.braneren.rrmj.society.parcel;

/**
 * 标签下的视频
 */
public class VideoByTagParcel {

    private long id;
    private String title;
    private String cover;
    private int viewCount;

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
}
