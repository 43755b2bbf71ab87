package com.braneren.rrmj.society.parcel;

/**
 * 推荐的剧
 */
public class RecDramaParcel {

    private long id;
    private String title;
    private String verticalUrl;
    private String cover;
    private String upInfo;
    private String mark;
    private boolean isFinish;
    private int focusCount;
    private int viewCount;
    private String score;
    private String shortBrief;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVerticalUrl() {
        return verticalUrl;
    }

    public String getCover() {
        return cover;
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
