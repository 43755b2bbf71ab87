/*
 * Event built empty, then filled through setters with an id and a comment; only the comment has a
 * getter, so receivers read that.
 */
package com.braneren.rrmj.society.eventbus.event;

import com.braneren.rrmj.society.parcel.CommentParcel;

/**
 * 发表评论后通知列表
 */
public class CommentEvent {

    private long id;
    private CommentParcel commentParcel;

    public CommentEvent() {
    }

    public void setId(long id) {
        this.id = id;
    }

    public CommentParcel getCommentParcel() {
        return commentParcel;
    }

    public void setCommentParcel(CommentParcel commentParcel) {
        this.commentParcel = commentParcel;
    }
}
