/*
 * Holds a movie search result's update info and brief on top of TitleCoverParcel, read-only.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 电影搜索结果
 */
public class MovieSearchParcel extends TitleCoverParcel {

    private String upInfo;
    private String brief;

    public String getUpInfo() {
        return upInfo;
    }

    public String getBrief() {
        return brief;
    }
}
