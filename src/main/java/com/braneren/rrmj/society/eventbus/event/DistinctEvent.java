/*
 * Carries one int, fromClick, which is 0 until setFromClick is called, because the class has no
 * explicit constructor.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 按类型筛选事件
 */
public class DistinctEvent {
	private int fromClick;
	public int getFromClick() {
		return fromClick;
	}
	public void setFromClick(int fromClick) {
		this.fromClick = fromClick;
	}
	
	

}
