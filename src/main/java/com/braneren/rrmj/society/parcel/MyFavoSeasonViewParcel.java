/*
 * Holds a favorited series' update info and score string on top of TitleCoverParcel, read-only.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 我收藏的剧
 */
public class MyFavoSeasonViewParcel extends TitleCoverParcel {

    private String upInfo;
    private String score;

    public String getUpInfo() {
        return upInfo;
    }

    public String getScore() {
        return score;
    }
}
