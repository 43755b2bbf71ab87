/*
 * Carries a list of CollectVideoParcel by reference; the field is package-private and stays null
 * until setCollectVideoList runs.
 */
package com.braneren.rrmj.society.eventbus.event;

import com.braneren.rrmj.society.model.CollectVideoParcel;

import java.util.List;

/**
 * 视频Item收藏model事件
 */
public class GetItemCollectVideoEvent {
	List<CollectVideoParcel> collectVideoList;

	public List<CollectVideoParcel> getCollectVideoList() {
		return collectVideoList;
	}

	/**
	 * Keeps the same list object the caller passed, so later changes to that list show through
	 * getCollectVideoList.
	 */
	public void setCollectVideoList(List<CollectVideoParcel> collectVideoList) {
		this.collectVideoList = collectVideoList;
	}
}
