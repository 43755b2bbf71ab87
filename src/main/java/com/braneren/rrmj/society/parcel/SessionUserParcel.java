/*
 * Extends UserBriefParcel with the signed-in user's session and profile data. This covers a token,
 * role and confirmation info, level, personal details, flags and per-activity counters. Every
 * field is read-only here, with getters and no setters.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 登录用户的资料
 */
public class SessionUserParcel extends UserBriefParcel {

    /**
     * getToken returns this exactly as stored; nothing here checks it for null or empty.
     */
    private String token;
    private String roleInfo;
    private boolean isConfirmed;
    private String confirmInfo;
    private String sign;
    private String wmSign;
    /**
     * level is an int and levelStr is a separate string; neither is computed from the other here.
     */
    private int level;
    private String levelStr;
    /**
     * An int code whose values this class neither defines nor checks.
     */
    private int sex;
    private String birthday;
    private String city;
    private String mobile;
    private String loginFrom;
    private boolean isFocus;
    private boolean isHasSignIn;
    /**
     * These counters default to 0 when no value is assigned, as Java int fields do.
     */
    private int fansCount;
    private int focusZimuzuCount;
    private int focusSeasonCount;
    private int focusActorCount;
    private int replyCount;
    private int articleCount;
    private int favoriteCount;
    private int silverCount;

    public String getToken() {
        return token;
    }

    public String getRoleInfo() {
        return roleInfo;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public String getConfirmInfo() {
        return confirmInfo;
    }

    public String getSign() {
        return sign;
    }

    public String getWmSign() {
        return wmSign;
    }

    public int getLevel() {
        return level;
    }

    public String getLevelStr() {
        return levelStr;
    }

    public int getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLoginFrom() {
        return loginFrom;
    }

    public boolean isFocus() {
        return isFocus;
    }

    public boolean isHasSignIn() {
        return isHasSignIn;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFocusZimuzuCount() {
        return focusZimuzuCount;
    }

    public int getFocusSeasonCount() {
        return focusSeasonCount;
    }

    public int getFocusActorCount() {
        return focusActorCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public int getSilverCount() {
        return silverCount;
    }
}
