package com.braneren.rrmj.society.parcel;

/**
 * 我订阅的UP主/剧的最新视频
 */
public class MySubscribeListParcel {

    private long id;
    private String title;
    private String cover;
    private String duration;
    private double viewCount;
    private AuthorParcel author;
    private boolean isFinish;
    private String upInfo;
    private String brief;
    private int lastUpdateCount;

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

    public double getViewCount() {
        return viewCount;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public String getUpInfo() {
        return upInfo;
    }

    public String getBrief() {
        return brief;
    }

    public int getLastUpdateCount() {
        return lastUpdateCount;
    }

    public void setLastUpdateCount(int lastUpdateCount) {
        this.lastUpdateCount = lastUpdateCount;
    }
}
