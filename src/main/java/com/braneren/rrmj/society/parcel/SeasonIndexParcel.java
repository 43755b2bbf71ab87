package com.braneren.rrmj.society.parcel;

/**
 * 首页/分类里的剧
 */
public class SeasonIndexParcel {

    private long id;
    private String title;
    private String cover;
    private String upInfo;
    private String score;
    private String brief;
    private String mark;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getUpInfo() {
        return upInfo;
    }

    public String getScore() {
        return score;
    }

    public String getBrief() {
        return brief;
    }

    public String getMark() {
        return mark;
    }
}
