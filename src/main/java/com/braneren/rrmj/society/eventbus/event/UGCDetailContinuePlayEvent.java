/*
 * Carries one video id, a package-private long that stays 0 until setmVideoId is called.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 继续左右划播放事件
 */
public class UGCDetailContinuePlayEvent {
	/** 视频ID */
	long mVideoId=0;

	public long getmVideoId() {
		return mVideoId;
	}

	public void setmVideoId(long mVideoId) {
		this.mVideoId = mVideoId;
	}
	
}
