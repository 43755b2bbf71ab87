/*
 * Holds the latest video from a subscribed uploader or series on top of TitleCoverParcel:
 * duration, view count as a double, author, finished flag, update info, brief and a recent update
 * count.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 我订阅的UP主/剧的最新视频
 */
public class MySubscribeListParcel extends TitleCoverParcel {

    private String duration;
    private double viewCount;
    private AuthorParcel author;
    private boolean isFinish;
    private String upInfo;
    private String brief;
    private int lastUpdateCount;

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

    /**
     * The only setter, so lastUpdateCount is the one field callers can change.
     */
    public void setLastUpdateCount(int lastUpdateCount) {
        this.lastUpdateCount = lastUpdateCount;
    }
}
