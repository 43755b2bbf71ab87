package com.braneren.rrmj.society.parcel;

/**
 * 推荐的UP主
 */
public class RecommendUp {

    private long id;
    private String nickName;
    private String headImgUrl;
    private boolean focused;

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }
}
