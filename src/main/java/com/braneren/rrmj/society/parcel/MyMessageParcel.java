/*
 * Holds one notification: its author, action type string, content and creation time string, all
 * read-only, with no Parcel code.
 */
package com.braneren.rrmj.society.parcel;

/**
 * 通知
 */
public class MyMessageParcel {

    private AuthorParcel author;
    private String actionType;
    private String content;
    private String createTimeStr;

    public AuthorParcel getAuthor() {
        return author;
    }

    public String getActionType() {
        return actionType;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }
}
