/*
 * Carries one refresh flag, which the only constructor sets and setRefresh can change later.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 刷新个人中心事件
 */
public class RefreshUserCenterEvent {
	private boolean isRefresh = false;

	public RefreshUserCenterEvent(boolean isRefresh) {
		this.isRefresh = isRefresh;
	}

	public boolean isRefresh() {
		return isRefresh;
	}

	public void setRefresh(boolean isRefresh) {
		this.isRefresh = isRefresh;
	}

}
