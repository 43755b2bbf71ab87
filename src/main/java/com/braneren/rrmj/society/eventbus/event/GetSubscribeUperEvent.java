/*
 * Carries a list of SubscribeUperParcel in recommendUpList, which stays null until
 * setRecommendUpList is called.
 */
package com.braneren.rrmj.society.eventbus.event;

import com.braneren.rrmj.society.model.SubscribeUperParcel;

import java.util.List;

/**
 * 订阅up主model事件
 */
public class GetSubscribeUperEvent {
	List<SubscribeUperParcel> recommendUpList;

	public List<SubscribeUperParcel> getRecommendUpList() {
		return recommendUpList;
	}

	/**
	 * Keeps the caller's list object, not a copy, so later changes to it are visible to receivers.
	 */
	public void setRecommendUpList(List<SubscribeUperParcel> recommendUpList) {
		this.recommendUpList = recommendUpList;
	}
}
