/*
 * Carries the id of the reply being answered and the name of the person replied to; with no
 * constructor, these start at 0 and null.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 回复的回复
 * 被回复者的名字
 */
public class Reply2ReplyEvent {

	private long reply2ReplyId;
	private String replyName;

	public long getReply2ReplyId() {
		return reply2ReplyId;
	}

	public void setReply2ReplyId(long reply2ReplyId) {
		this.reply2ReplyId = reply2ReplyId;
	}

	public String getReplyName() {
		return replyName;
	}

	public void setReplyName(String replyName) {
		this.replyName = replyName;
	}

	
}
