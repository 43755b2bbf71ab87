/*
 * Carries an isResume flag that is false unless it is passed to the one-argument constructor or
 * set later.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 主页面事件
 */
public class MainEvent {
	private boolean isResume = false;

	public MainEvent() {
		super();
	}

	/**
	 * The field initializer runs before this body, so the argument always replaces the false
	 * default.
	 */
	public MainEvent(boolean isResume) {
		super();
		this.isResume = isResume;
	}

	public boolean isResume() {
		return isResume;
	}

	public void setResume(boolean isResume) {
		this.isResume = isResume;
	}
}
