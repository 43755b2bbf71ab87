/*
 * A video inside an album: the inherited id and title plus a wide cover address, the duration as a
 * string, a view count and creation time text, all read-only.
 */
package com.braneren.rrmj.society.parcel;

/**
 * UP主专辑里的视频
 */
public class UperAlbumDetailParcel extends TitleParcel {

    private String horizontalCoverUrl;
    private String duration;
    private int viewCount;
    private String createTimeStr;

    public String getHorizontalCoverUrl() {
        return horizontalCoverUrl;
    }

    public String getDuration() {
        return duration;
    }

    public int getViewCount() {
        return viewCount;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }
}
