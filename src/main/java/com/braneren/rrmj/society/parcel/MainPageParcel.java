/*
 * Holds a user's home page profile on top of the fields UserBriefParcel supplies: background
 * image, signatures, role and confirmation info, personal details, level, sign-in state and a set
 * of counters. It has only getters, so every value stays as it was filled in.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 用户主页资料
 */
public class MainPageParcel extends UserBriefParcel {

    private String bgImgUrl;
    private String wmSign;
    private String roleInfo;
    private String sign;
    private String intro;
    private String city;
    private String birthday;
    /**
     * Kept as a raw int; no meaning is mapped to it here.
     */
    private int sex;
    /**
     * A numeric time, unlike the string time fields in the other holders; its unit is not set
     * here.
     */
    private long createTime;
    private int level;
    private boolean isConfirmed;
    private String confirmInfo;
    private boolean hasSignIn;
    private int replyCount;
    private int favoriteCount;
    private int articleCount;
    private int seriesCount;
    private int focusCount;
    private int fansCount;
    private int silverCount;

    public String getBgImgUrl() {
        return bgImgUrl;
    }

    public String getWmSign() {
        return wmSign;
    }

    public String getRoleInfo() {
        return roleInfo;
    }

    public String getSign() {
        return sign;
    }

    public String getIntro() {
        return intro;
    }

    public String getCity() {
        return city;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getSex() {
        return sex;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getLevel() {
        return level;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public String getConfirmInfo() {
        return confirmInfo;
    }

    /**
     * Named hasSignIn rather than isHasSignIn; it returns the sign-in flag for this profile.
     */
    public boolean hasSignIn() {
        return hasSignIn;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getSeriesCount() {
        return seriesCount;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getSilverCount() {
        return silverCount;
    }
}
