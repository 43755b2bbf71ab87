/*
 * Describes one activity event: an action type string, content, create and update times plus a
 * display string for the create time, the acting user, a target object and a read flag. Parcelling
 * writes IDentityParcel's data first, then these eight fields in a fixed order, and the Parcel
 * constructor reads them back in that order after super(in). The public actionType_ constants list
 * the action type strings the class defines. The other members are plain accessors and a toString
 * for debugging.
 */
package com.braneren.rrmj.society.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class DynamicParcel extends IDentityParcel implements Parcelable {

	private String actionType; /** 动作类型 */
	private String content; /** content内容 */
	/**
	 * Stored as a raw long, with createTimeStr carrying its display text separately; both are
	 * parcelled and neither is derived from the other here.
	 */
	private long createTime; /** 事件时间 */
	private long updateTime; /** 更新时间 */
	private String createTimeStr; /** 事件时间文字 */
	private AuthorParcel2 author; /** 用户, AuthorParcel2 */
	private TargetParcel target; /** 目标对象, TargetParcel */
	/**
	 * Defaults to false until setIsRead or a parcel sets it.
	 */
	private boolean isRead; /** 动作是否已读 */

	public static final String actionType_focus_user = "focus_user";
	/** 关注用户动作类型常量 */
	public static final String actionType_comment = "comment";
	/** 评论动作类型常量 */
	public static final String actionType_at = "at";
	/** @动作类型常量 */
	public static final String actionType_article = "article";
	/** 发表文章动作类型常量 */
	public static final String actionType_like_article = "like";
	/** 点赞文章动作类型常量 */
	public static final String actionType_reply = "reply";
	/** 评论里点回复动作类型常量 */
	public static final String actionType_child_comment = "child_comment";
	/** 评论里点回复动作类型常量 */
	public static final String actionType_reward = "reward";
	/** 打赏动作类型常量 */

	public String getActionType() {
		return actionType;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public String getCreateTimeStr() {
		return createTimeStr;
	}

	public void setCreateTimeStr(String createTimeStr) {
		this.createTimeStr = createTimeStr;
	}

	public AuthorParcel2 getAuthor() {
		return author;
	}

	public void setAuthor(AuthorParcel2 author) {
		this.author = author;
	}

	public TargetParcel getTarget() {
		return target;
	}

	public void setTarget(TargetParcel target) {
		this.target = target;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setIsRead(boolean isRead) {
		this.isRead = isRead;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// IDentityParcel's data goes first, because the reading constructor consumes it through
		// super(in) before anything else.
		super.writeToParcel(dest, flags);
		dest.writeString(this.actionType);
		dest.writeString(this.content);
		dest.writeLong(this.createTime);
		dest.writeLong(this.updateTime);
		dest.writeString(this.createTimeStr);
		// Author and target are written with their class names, so the reader can rebuild them
		// with the matching class loaders, and either may be null.
		dest.writeParcelable(this.author, flags);
		dest.writeParcelable(this.target, flags);
		// The read flag takes one byte, 1 or 0; the reader treats any non-zero byte as true.
		dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
	}

	public DynamicParcel() {
	}

	/**
	 * Reads the base-class data and then the eight fields in the exact order writeToParcel wrote
	 * them; a change to either side must be mirrored in the other.
	 */
	protected DynamicParcel(Parcel in) {
		super(in);
		this.actionType = in.readString();
		this.content = in.readString();
		this.createTime = in.readLong();
		this.updateTime = in.readLong();
		this.createTimeStr = in.readString();
		this.author = in.readParcelable(AuthorParcel2.class.getClassLoader());
		this.target = in.readParcelable(TargetParcel.class.getClassLoader());
		this.isRead = in.readByte() != 0;
	}

	/**
	 * Android finds this field by the name CREATOR when it rebuilds events from a Parcel.
	 */
	public static final Creator<DynamicParcel> CREATOR = new DynamicParcelCreator();

	@Override
	public String toString() {
		return "DynamicParcel{" + "actionType='" + actionType + '\'' + ", content='" + content + '\'' + ", createTime=" + createTime + ", updateTime="
				+ updateTime + ", createTimeStr='" + createTimeStr + '\'' + ", author=" + author + ", target=" + target + '}';
	}
}
