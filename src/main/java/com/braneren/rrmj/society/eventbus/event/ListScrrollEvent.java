/*
 * Carries one isComment flag; the no-argument constructor leaves it false, and the other
 * constructor sets it from its argument.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 动态列表 滑动事件
 */
public class ListScrrollEvent {	
	private boolean isComment = false;
	
	public ListScrrollEvent() {
		super();
	}

	/**
	 * Use this constructor with true when the flag must be set; it can also be changed later with
	 * setComment.
	 */
	public ListScrrollEvent(boolean isComment) {
		super();
		this.isComment = isComment;
	}

	public boolean isComment() {
		return isComment;
	}

	public void setComment(boolean isComment) {
		this.isComment = isComment;
	}
}
