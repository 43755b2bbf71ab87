/*
 * Holds an older form of a user activity entry: type and detail strings, user and target ids, a
 * raw Gson JsonObject for the target, and separate slots for series, article, followed user, star
 * actor, comment, reply, topic, topic like and topic comment objects. It builds on TimeInfoParcel.
 * Every method is a plain getter or setter, and nothing here checks that the filled slot matches
 * the type.
 */
package com.braneren.rrmj.society.parcel;

import com.braneren.rrmj.society.common.bean.StarActiveParcel;
import com.braneren.rrmj.society.common.bean.StarActorParcel;
import com.google.gson.JsonObject;

public class UserBehaviorParcel_Old extends TimeInfoParcel {

    private String detail;
    private SeriesParcel joinParcel;//剧集实体
    private ArticleParcel articleParcel;//文章实体
    private UserInfoParcel focusParcel;//关注
    /**
     * This field has the same name as its class type StarActorParcel, so its accessors spell the
     * type with its full package name.
     */
    private StarActorParcel StarActorParcel;
    private String type;
    /**
     * The user id and target id are plain longs that start at 0 until they are set.
     */
    private long appUserId;
    private long targetId;
    /**
     * Keeps the target as an untyped Gson JSON tree, so callers read its members by key.
     */
    private JsonObject targetObjView;
    private CommentOldParcel commentParcel;//评论实体
    private ReplyParcel replyParcel;//回复实体
    private UserInfoParcel appUserView;//关注的用户的信息
    private StarActiveParcel starActiveParcel;
    /**
     * Has the same type as starActiveParcel but is its own slot, so the two can hold different
     * objects.
     */
    private StarActiveParcel starActiveLikeParcel;
    private StarActiveCommentParcel starActiveCommentParcel;//话题评论

    public StarActiveParcel getStarActiveParcel() {
        return starActiveParcel;
    }

    public void setStarActiveParcel(StarActiveParcel starActiveParcel) {
        this.starActiveParcel = starActiveParcel;
    }

    public void setReplyParcel(ReplyParcel replyParcel) {
        this.replyParcel = replyParcel;
    }

    public ReplyParcel getReplyParcel() {
        return replyParcel;
    }

    public void setCommentParcel(CommentOldParcel commentParcel) {
        this.commentParcel = commentParcel;
    }

    public CommentOldParcel getCommentParcel() {
        return commentParcel;
    }

    public void setJoinParcel(SeriesParcel joinParcel) {
        this.joinParcel = joinParcel;
    }

    public SeriesParcel getJoinParcel() {
        return joinParcel;
    }

    public void setArticleParcel(ArticleParcel articleParcel) {
        this.articleParcel = articleParcel;
    }

    public ArticleParcel getArticleParcel() {
        return articleParcel;
    }

    public void setFocusParcel(UserInfoParcel focusParcel) {
        this.focusParcel = focusParcel;
    }

    public void setStarActorParcel(com.braneren.rrmj.society.common.bean.StarActorParcel starActorParcel) {
        // Without a this. prefix, this name refers to the field StarActorParcel, not the class.
        StarActorParcel = starActorParcel;
    }

    public UserInfoParcel getFocusParcel() {
        return focusParcel;
    }

    public com.braneren.rrmj.society.common.bean.StarActorParcel getStarActorParcel() {
        return StarActorParcel;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setAppUserId(long appUserId) {
        this.appUserId = appUserId;
    }

    public long getAppUserId() {
        return appUserId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetObjView(JsonObject targetObjView) {
        this.targetObjView = targetObjView;
    }

    public JsonObject getTargetObjView() {
        return targetObjView;
    }

    public void setAppUserView(UserInfoParcel appUserView) {
        this.appUserView = appUserView;
    }

    public UserInfoParcel getAppUserView() {
        return appUserView;
    }

    public void setStarActiveCommentParcel(StarActiveCommentParcel starActiveCommentParcel) {
        this.starActiveCommentParcel = starActiveCommentParcel;
    }

    public StarActiveCommentParcel getStarActiveCommentParcel() {
        return starActiveCommentParcel;
    }

    public void setStarActiveLikeParcel(StarActiveParcel starActiveLikeParcel) {
        this.starActiveLikeParcel = starActiveLikeParcel;
    }

    public StarActiveParcel getStarActiveLikeParcel() {
        return starActiveLikeParcel;
    }
}
