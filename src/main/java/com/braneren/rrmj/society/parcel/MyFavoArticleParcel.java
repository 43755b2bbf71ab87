package com.braneren.rrmj.society.parcel;

/**
 * 我收藏的帖子
 */
public class MyFavoArticleParcel {

    private long id;
    private String title;
    private String authorName;
    private String communityName;
    private String createTimeStr;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getCommunityName() {
        return communityName;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }
}
