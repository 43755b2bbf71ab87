/*
 * Empty event type with no fields, so a receiver can tell it apart only by its class.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 收藏事件
 */
public class CollectEvent {
	public CollectEvent() {
		super();
	}
}
