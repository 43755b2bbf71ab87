/*
 * Adds an int view count to TitleCoverParcel's title and cover fields.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 标签下的视频
 */
public class VideoByTagParcel extends TitleCoverParcel {

    private int viewCount;

    public int getViewCount() {
        return viewCount;
    }
}
