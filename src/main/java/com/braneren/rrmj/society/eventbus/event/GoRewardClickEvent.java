/*
 * Empty event type with no fields, so a receiver can tell it apart only by its class.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * "去领取"按钮点击通知消息标记事件
 */
public class GoRewardClickEvent {
	
	public GoRewardClickEvent() {
		super();
	}

}
