/*
 * Holds one followed community series: names, icon link, id, user and article counts, and the
 * focus flag.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 我关注的剧（社区）
 */
public class MyFavoSeriesParcel {

    private String name;
    private String enName;
    private String iconUrl;
    private int userCount;
    private long id;
    private int articleCount;
    private boolean isFocus;

    public String getName() {
        return name;
    }

    public String getEnName() {
        return enName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getUserCount() {
        return userCount;
    }

    public long getId() {
        return id;
    }

    public int getArticleCount() {
        return articleCount;
    }

    public boolean isFocus() {
        return isFocus;
    }

    /**
     * The only setter; the getter for the same flag is isFocus, and since there is no Parcel code
     * the change stays in this object.
     */
    public void setFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }
}
