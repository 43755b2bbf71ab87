/*
 * Holds one series search result on top of TitleParcel: brief, update info, score, finished flag
 * and three links, all read-only.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 美剧搜索结果
 */
public class MeiJuSearchParcel extends TitleParcel {

    private String brief;
    private String upInfo;
    /**
     * The score is a string, so any numeric use must parse it first.
     */
    private String score;
    private boolean isFinish;
    private String url;
    private String verticalUrl;
    private String horizontalUrl;

    public String getBrief() {
        return brief;
    }

    public String getUpInfo() {
        return upInfo;
    }

    public String getScore() {
        return score;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public String getUrl() {
        return url;
    }

    public String getVerticalUrl() {
        return verticalUrl;
    }

    public String getHorizontalUrl() {
        return horizontalUrl;
    }
}
