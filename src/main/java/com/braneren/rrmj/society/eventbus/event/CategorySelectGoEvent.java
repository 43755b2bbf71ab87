/*
 * Empty event type with no fields, so a receiver can tell it apart only by its class.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 分类 选择我追的
 */
public class CategorySelectGoEvent {	
	
	public CategorySelectGoEvent() {
		super();
	}

}
