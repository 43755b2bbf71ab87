/*
 * Empty event type with no fields, so a receiver can tell it apart only by its class.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 改变分类条目事件
 */
public class ChangeCategeryEvent {
	
	public ChangeCategeryEvent() {
		super();
	}

}
