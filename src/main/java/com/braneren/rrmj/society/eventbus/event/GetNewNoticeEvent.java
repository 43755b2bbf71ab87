/*
 * Bundles two counts, a notice count and a count of video updates from followed uploaders, both
 * set by the single constructor and changeable by setters.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 通知消息事件
 */
public class GetNewNoticeEvent {
	/**
	 * The = 0 initializer has no effect, because the only constructor always overwrites it.
	 */
	private int noticeCount = 0;
	private int subscribeUperUpdateCount; // 关注的up主视频更新数量

	/**
	 * Argument order matters: count goes to noticeCount and videoUpdateCount goes to
	 * subscribeUperUpdateCount. Both are ints, so swapping them still compiles.
	 */
	public GetNewNoticeEvent(int count, int videoUpdateCount) {
		this.noticeCount = count;
		this.subscribeUperUpdateCount = videoUpdateCount;
	}

	public int getSubscribeUperUpdateCount() {
		return subscribeUperUpdateCount;
	}

	public void setSubscribeUperUpdateCount(int subscribeUperUpdateCount) {
		this.subscribeUperUpdateCount = subscribeUperUpdateCount;
	}

	public int getNoticeCount() {
		return noticeCount;
	}

	public void setNoticeCount(int noticeCount) {
		this.noticeCount = noticeCount;
	}


}
