/*
 * Subtitle-group profile layered on UserBriefParcel. It keeps the inherited id, nickName and
 * headImgUrl and declares its own name, headImg, roleInfo and counts, so both name fields and both
 * avatar fields exist side by side.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 字幕组
 */
public class ZimuzuParcel extends UserBriefParcel {

    /**
     * Separate from the inherited nickName; nothing here copies one into the other.
     */
    private String name;
    private String headImg;
    private String roleInfo;
    private String intro;
    private int videoCount;
    private int fansCount;
    private String level;
    private boolean isFocus;
    private boolean isConfirmed;

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getRoleInfo() {
        return roleInfo;
    }

    public String getIntro() {
        return intro;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public String getLevel() {
        return level;
    }

    public boolean isFocus() {
        return isFocus;
    }

    /**
     * The only setter here, so isFocus is the only value that can change after the object is
     * built.
     */
    public void setFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }
}
