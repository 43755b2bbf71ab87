/*
 * Holds one community post row: content, author, time string, like and good flags, two counts and
 * images.
 */
package com.braneren.rrmj.society.parcel;

import java.util.List;

/**
 * 社区帖子列表项
 */
public class CommunityArticleListParcel extends TitleParcel {

    private String content;
    private AuthorParcel author;
    private String createTimeStr;
    private boolean isLike;
    private boolean isGood;
    private int likeCount;
    private int replyCount;
    private List<ImgParcel> imgList;

    public String getContent() {
        return content;
    }

    public AuthorParcel getAuthor() {
        return author;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public boolean isLike() {
        return isLike;
    }

    /**
     * isLike and likeCount are the only fields with setters. They change independently, so a
     * caller toggling the like must adjust the count itself.
     */
    public void setLike(boolean isLike) {
        this.isLike = isLike;
    }

    /**
     * isGood has a getter only.
     */
    public boolean isGood() {
        return isGood;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public List<ImgParcel> getImgList() {
        return imgList;
    }
}
