/*
 * Holds one popular video's brief, author, two cover links, counts and two forms of duration on
 * top of what TitleCoverParcel supplies.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 热门视频
 */
public class HotVideoParcel extends TitleCoverParcel {

    private String brief;
    private AuthorParcel author;
    private String verticalCoverUrl;
    private String horizontalCoverUrl;
    private String viewCount;
    /**
     * Kept as a double, while viewCount is kept as a string, so the two counts need different
     * handling when shown or compared.
     */
    private double danmuCount;
    private String duration;
    private int videoDuration;
    /**
     * Selection flag, and the only field here with a setter.
     */
    private boolean isCheck;

    public String getBrief() {
        return brief;
    }

    public AuthorParcel getAuthor() {
        return author;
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
