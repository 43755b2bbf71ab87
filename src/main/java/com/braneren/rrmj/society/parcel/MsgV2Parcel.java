/*
 * Holds one activity message: who acted and when, the action as both a string and an int, and up
 * to three nested views for the action, the comment and a star activity. It has only getters and
 * no Parcel code.
 */
package com.braneren.rrmj.society.parcel;

import com.braneren.rrmj.society.common.bean.StarActiveParcel;

/**
 * 动态消息
 */
public class MsgV2Parcel {

    private long appUserId;
    private String appUserNickName;
    private String headImgUrl;
    private boolean isConfirmed;
    private String createTimeStr;
    private String envImgUrl;
    /**
     * The action is kept twice, as actionType and actionTypeInt, and nothing here keeps the two in
     * agreement.
     */
    private String actionType;
    private int actionTypeInt;
    /**
     * actionView and commentView share the CommentOldParcel type.
     */
    private CommentOldParcel actionView;
    private CommentOldParcel commentView;
    private StarActiveParcel starActiveView;

    public long getAppUserId() {
        return appUserId;
    }

    public String getAppUserNickName() {
        return appUserNickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getEnvImgUrl() {
        return envImgUrl;
    }

    public String getActionType() {
        return actionType;
    }

    public int getActionTypeInt() {
        return actionTypeInt;
    }

    public CommentOldParcel getActionView() {
        return actionView;
    }

    public CommentOldParcel getCommentView() {
        return commentView;
    }

    public StarActiveParcel getStarActiveView() {
        return starActiveView;
    }
}
