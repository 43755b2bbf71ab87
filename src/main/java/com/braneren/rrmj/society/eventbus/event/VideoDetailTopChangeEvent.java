/*
 * Wraps one UGCVideoParcel reference that is null until setUserVideoParcel is called; the getter
 * returns the same object that was set.
 */
package com.braneren.rrmj.society.eventbus.event;

import com.braneren.rrmj.society.parcel.UGCVideoParcel;

/**
 * 改变这个条目颜色事件
 */
public class VideoDetailTopChangeEvent {

	private UGCVideoParcel mUserVideoParcel;

	public UGCVideoParcel getUserVideoParcel() {
		return mUserVideoParcel;
	}

	public void setUserVideoParcel(UGCVideoParcel userVideoParcel) {
		this.mUserVideoParcel = userVideoParcel;
	}

}
