/*
 * Adds upInfo, score, brief and mark strings to the fields inherited from TitleCoverParcel; all
 * four are read-only here.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 首页/分类里的剧
 */
public class SeasonIndexParcel extends TitleCoverParcel {

    private String upInfo;
    private String score;
    private String brief;
    private String mark;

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
