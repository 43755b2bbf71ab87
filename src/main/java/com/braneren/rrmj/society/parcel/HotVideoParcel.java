package com.braneren.rrmj.society.parcel;

/**
 * 热门视频
 */
public class HotVideoParcel {

    private long id;
    private String title;
    private String brief;
    private AuthorParcel author;
    private String cover;
    private String verticalCoverUrl;
    private String horizontalCoverUrl;
    private String viewCount;
    private double danmuCount;
    private String duration;
    private int videoDuration;
    private boolean isCheck;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public String getCover() {
        return cover;
    }

    public String getVerticalCoverUrl() {
        return verticalCoverUrl;
    }

    public String getHorizontalCoverUrl() {
        return horizontalCoverUrl;
    }

    public String getViewCount() {
        return viewCount;
    }

    public double getDanmuCount() {
        return danmuCount;
    }

    public String getDuration() {
        return duration;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }
}
