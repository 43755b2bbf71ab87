/*
 * Wraps a single RecommentViewParcel reference that is filled in after construction.
 */
package com.braneren.rrmj.society.eventbus.event;

import com.braneren.rrmj.society.parcel.RecommentViewParcel;

/**
 * 详情中 点击推荐case的ViewParcel
 */
public class ClickRecommendEvent {
	
	private RecommentViewParcel recommentViewParcel;
	
	/**
	 * Leaves the parcel null, so callers must call setRecommentViewParcel before a receiver reads
	 * it, or the getter returns null.
	 */
	public ClickRecommendEvent() {
		super();
	}

	public RecommentViewParcel getRecommentViewParcel() {
		return recommentViewParcel;
	}

	public void setRecommentViewParcel(RecommentViewParcel recommentViewParcel) {
		this.recommentViewParcel = recommentViewParcel;
	}

}
