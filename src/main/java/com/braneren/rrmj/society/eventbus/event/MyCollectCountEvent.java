/*
 * Carries three independent counts for videos, subjects and info items; each starts at 0 and is
 * set by its own setter.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 我的收藏-UGC内部各类收藏数量事件
 */
public class MyCollectCountEvent {

	/**
	 * No constructor sets these fields, so a receiver sees 0 for any count the sender did not set,
	 * and it cannot tell that apart from a real zero.
	 */
	private int videoCount;
	private int subjectCount;
	private int infoCount;
	
	
	public int getVideoCount() {
		return videoCount;
	}
	public void setVideoCount(int videoCount) {
		this.videoCount = videoCount;
	}
	public int getSubjectCount() {
		return subjectCount;
	}
	public void setSubjectCount(int subjectCount) {
		this.subjectCount = subjectCount;
	}
	public int getInfoCount() {
		return infoCount;
	}
	public void setInfoCount(int infoCount) {
		this.infoCount = infoCount;
	}
	
	
}
