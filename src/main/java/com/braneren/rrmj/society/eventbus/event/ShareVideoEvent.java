/*
 * Carries one String, isShare, which stays null until setIsShare is called; there is no explicit
 * constructor.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 视频分享之后，清屏事件
 */
public class ShareVideoEvent {
	private String isShare;

	public String getIsShare() {
		return isShare;
	}

	public void setIsShare(String isShare) {
		this.isShare = isShare;
	}
	
	

}
