/*
 * Carries a focus flag and a zimuzuId. Both fields are package-private, start as false and 0, and
 * change only through the setters or direct access from the same package.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 标记关注事件
 */
public class UGCDetailUserFocusEvent {

	boolean isFocus = false;
	
	long zimuzuId = 0;

	public boolean isFocus() {
		return isFocus;
	}

	public void setFocus(boolean isFocus) {
		this.isFocus = isFocus;
	}

	public long getZimuzuId() {
		return zimuzuId;
	}

	public void setZimuzuId(long zimuzuId) {
		this.zimuzuId = zimuzuId;
	}
	
}
