/*
 * Carries a like-success flag and, optionally, a CommentOldParcel; the one-argument constructor
 * leaves the parcel null, and the two-argument one stores both values.
 */
package com.braneren.rrmj.society.eventbus.event;

import com.braneren.rrmj.society.parcel.CommentOldParcel;

/**
 * 刷新评论列表事件
 */
public class RefreshCommentEvent {

	public RefreshCommentEvent(boolean bAddLikeSuccess) {
		this.bAddLikeSuccess = bAddLikeSuccess;
	}

	public RefreshCommentEvent(boolean bAddLikeSuccess, CommentOldParcel commentParcel) {
		this.bAddLikeSuccess = bAddLikeSuccess;
		mCommentParcel = commentParcel;
	}

	/**
	 * These initializers run before either constructor's body, so the constructor arguments always
	 * take effect.
	 */
	private boolean bAddLikeSuccess = false;
	private CommentOldParcel mCommentParcel;

	public boolean isAddLikeSuccess() {
		return bAddLikeSuccess;
	}

	public void setAddLikeSuccess(boolean addLikeSuccess) {
		this.bAddLikeSuccess = addLikeSuccess;
	}

	/**
	 * Returns null for events built with the one-argument constructor unless setCommentParcel was
	 * called.
	 */
	public CommentOldParcel getCommentParcel() {
		return mCommentParcel;
	}

	public void setCommentParcel(CommentOldParcel commentParcel) {
		mCommentParcel = commentParcel;
	}

}
