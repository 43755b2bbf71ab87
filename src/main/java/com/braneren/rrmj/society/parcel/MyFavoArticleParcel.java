/*
 * Holds a favorited post's author name, community name and creation time string on top of
 * TitleParcel, all read-only.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 我收藏的帖子
 */
public class MyFavoArticleParcel extends TitleParcel {

    private String authorName;
    private String communityName;
    private String createTimeStr;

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
