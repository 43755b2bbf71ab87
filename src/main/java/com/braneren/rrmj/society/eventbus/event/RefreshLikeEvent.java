/*
 * Carries one like-success flag from the only constructor; the field initializer runs first, so
 * the argument always wins.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 喜欢事件
 */
public class RefreshLikeEvent {
	public RefreshLikeEvent(boolean bAddLikeSuccess) {
		this.bAddLikeSuccess = bAddLikeSuccess;
	}
	
	private boolean bAddLikeSuccess = false;

	public boolean isAddLikeSuccess() {
		return bAddLikeSuccess;
	}

	public void setAddLikeSuccess(boolean addLikeSuccess) {
		this.bAddLikeSuccess = addLikeSuccess;
	}

}
