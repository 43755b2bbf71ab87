/*
 * Describes an album: the inherited id, title and cover plus a name, a description, image
 * addresses, the author, counts and times. It is not Parcelable, so it is never written to a
 * Parcel. Every field here has only a getter, except the favourite and check flags, which are the
 * only ones that can change after the object is filled.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 专辑
 */
public class SubjectParcel extends TitleCoverParcel {

    private String name;
    private String description;
    private String horizontalCoverUrl;
    private String horizontalImg;
    private String verticalImg;
    private AuthorParcel author;
    private int videoCount;
    private String views;
    private int favorCount;
    private boolean isFavorite;
    private boolean isCheck;
    /**
     * createTime and updateTime are strings here, whereas TimeInfoParcel keeps them as longs.
     */
    private String createTime;
    private String updateTime;
    private String createTimeStr;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getHorizontalCoverUrl() {
        return horizontalCoverUrl;
    }

    public String getHorizontalImg() {
        return horizontalImg;
    }

    public String getVerticalImg() {
        return verticalImg;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public String getViews() {
        return views;
    }

    public int getFavorCount() {
        return favorCount;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    /**
     * Changes only this object's flag. It does not touch favorCount, so a count of 10 stays 10
     * after setFavorite(true).
     */
    public void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }
}
