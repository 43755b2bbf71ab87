/*
 * Holds unread message counts by kind: the total, likes, replies, mentions, fans, rewards, system
 * notices and subscribeUperUpdateCount. There are no setters or constructor arguments, so the
 * fields can only be filled by code that writes them directly, and any count left unset reads as
 * 0.
 */
package com.braneren.rrmj.society.common.bean;

/**
 * 各类未读消息数
 */
public class MsgCountParcel {

    private int msgCount;
    private int likeCount;
    private int replyCount;
    private int atCount;
    private int fansMsgCount;
    private int rewardMsgCount;
    private int systemMsgCount;
    private int subscribeUperUpdateCount;

    public int getMsgCount() {
        return msgCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public int getAtCount() {
        return atCount;
    }

    public int getFansMsgCount() {
        return fansMsgCount;
    }

    public int getRewardMsgCount() {
        return rewardMsgCount;
    }

    public int getSystemMsgCount() {
        return systemMsgCount;
    }

    public int getSubscribeUperUpdateCount() {
        return subscribeUperUpdateCount;
    }
}
