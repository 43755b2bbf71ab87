/*
 * Adds a duration string to TitleCoverParcel's title and cover fields.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 用户上传的视频
 */
public class UserVideoParcel extends TitleCoverParcel {

    private String duration;

    public String getDuration() {
        return duration;
    }
}
