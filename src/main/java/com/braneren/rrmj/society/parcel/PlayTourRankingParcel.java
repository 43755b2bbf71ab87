/*
 * Holds one tipping ranking entry: user id, nickname, head image link, and the silver amount kept
 * as a string.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 打赏排行
 */
public class PlayTourRankingParcel {

    private long userId;
    private String nickName;
    private String headImgUrl;
    private String silver;

    public long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public String getSilver() {
        return silver;
    }
}
