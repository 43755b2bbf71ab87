package com.braneren.rrmj.society.parcel;

/**
 * 我收藏的剧
 */
public class MyFavoSeasonViewParcel {

    private long id;
    private String title;
    private String upInfo;
    private String score;
    private String cover;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUpInfo() {
        return upInfo;
    }

    public String getScore() {
        return score;
    }

    public String getCover() {
        return cover;
    }
}
