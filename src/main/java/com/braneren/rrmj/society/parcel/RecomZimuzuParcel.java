/*
 * Holds a recommended entry's id, name and head image URL read-only, plus an isFocus flag that
 * setIsFocus can change.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 推荐的字幕组
 */
public class RecomZimuzuParcel {

    private long id;
    private String name;
    private String headImgUrl;
    /**
     * The only mutable field; it is false until setIsFocus is called.
     */
    private boolean isFocus;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public boolean getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(boolean isFocus) {
        this.isFocus = isFocus;
    }
}
