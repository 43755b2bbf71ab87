/*
 * Empty event type with no fields, so a receiver can tell it apart only by its class.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 发起者向导事件
 */
public class UgcGuideEvent {	

	public UgcGuideEvent() {
		super();
	}

}
