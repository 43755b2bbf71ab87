package com.braneren.rrmj.society.parcel;

/**
 * 电影搜索结果
 */
public class MovieSearchParcel {

    private long id;
    private String title;
    private String cover;
    private String upInfo;
    private String brief;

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

    public String getBrief() {
        return brief;
    }
}
