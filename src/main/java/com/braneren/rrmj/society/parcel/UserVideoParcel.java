package com.braneren.rrmj.society.parcel;

/**
 * 用户上传的视频
 */
public class UserVideoParcel {

    private long id;
    private String title;
    private String cover;
    private String duration;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getDuration() {
        return duration;
    }
}
