/*
 * Carries a list of CollectVideoParcel by reference; the field is package-private and stays null
 * until the setter runs.
 */
package com.braneren.rrmj.society.eventbus.event;

import com.braneren.rrmj.society.model.CollectVideoParcel;

import java.util.List;

/**
 * 视频收藏model事件
 */
public class GetCollectVideoEvent {
	List<CollectVideoParcel> collectVideoList;

	public List<CollectVideoParcel> getCollectVideoList() {
		return collectVideoList;
	}

	/**
	 * Stores the caller's list object itself, so later changes the caller makes to that list show
	 * through the getter.
	 */
	public void setCollectVideoList(List<CollectVideoParcel> collectVideoList) {
		this.collectVideoList = collectVideoList;
	}
}
