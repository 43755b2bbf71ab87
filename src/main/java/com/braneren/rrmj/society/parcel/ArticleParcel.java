/*
 * Holds a post's detail: HTML body, time string, reply count, author view and image list. Every
 * field has a getter only, except the reply count.
 */
package com.braneren.rrmj.society.parcel;

import java.util.ArrayList;

/**
 * 帖子详情
 */
public class ArticleParcel extends TitleParcel {

    private String cleanHtml;
    private String time;
    private int replyCount;
    private AppUserView authorView;
    private ArrayList<ImgParcel> imgList;

    public String getCleanHtml() {
        return cleanHtml;
    }

    public String getTime() {
        return time;
    }

    public int getReplyCount() {
        return replyCount;
    }

    /**
     * The reply count is the one field callers can change after the object is filled.
     */
    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public AppUserView getAuthorView() {
        return authorView;
    }

    public ArrayList<ImgParcel> getImgList() {
        return imgList;
    }
}
