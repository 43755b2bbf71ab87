/*
 * Holds one recommended series on top of TitleCoverParcel: vertical cover link, update info, mark,
 * finished flag, focus and view counts as ints, score as a string, and a short brief. All fields
 * are read-only.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 推荐的剧
 */
public class RecDramaParcel extends TitleCoverParcel {

    private String verticalUrl;
    private String upInfo;
    private String mark;
    private boolean isFinish;
    private int focusCount;
    private int viewCount;
    private String score;
    private String shortBrief;

    public String getVerticalUrl() {
        return verticalUrl;
    }

    public String getUpInfo() {
        return upInfo;
    }

    public String getMark() {
        return mark;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public String getScore() {
        return score;
    }

    public String getShortBrief() {
        return shortBrief;
    }
}
