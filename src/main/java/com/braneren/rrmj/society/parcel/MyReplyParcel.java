/*
 * Holds one reply the user made: author, type string, content, creation time string, and the post
 * replied to as a MyArticleParcel, all read-only.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 我的回复
 */
public class MyReplyParcel {

    private AuthorParcel author;
    private String type;
    private String content;
    private String createTimeStr;
    private MyArticleParcel oriView;

    public AuthorParcel getAuthor() {
        return author;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public MyArticleParcel getOriView() {
        return oriView;
    }
}
