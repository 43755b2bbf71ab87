package com.braneren.rrmj.society.parcel;

import java.util.ArrayList;

/**
 * 帖子详情
 */
public class ArticleParcel {

    private long id;
    private String title;
    private String cleanHtml;
    private String time;
    private int replyCount;
    private AppUserView authorView;
    private ArrayList<ImgParcel> imgList;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCleanHtml() {
        return cleanHtml;
    }

    public String getTime() {
        return time;
    }

    public int getReplyCount() {
        return replyCount;
    }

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
