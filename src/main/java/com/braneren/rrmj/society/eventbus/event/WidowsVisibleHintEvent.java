/*
 * Carries one visibility flag that is fixed at construction, because there is no setter, and read
 * back through getIsVisibleToUser.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 窗口是否可见 事件
 */
public class WidowsVisibleHintEvent {
	
	public WidowsVisibleHintEvent(boolean isVisibleToUser) {
		super();
		this.isVisibleToUser = isVisibleToUser;
	}
	
	private boolean isVisibleToUser;

	public boolean getIsVisibleToUser() {
		return isVisibleToUser;
	}
}
