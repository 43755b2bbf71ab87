/*
 * Carries one String, isDis, which stays null until setIsDis is called.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 视频播放器 消失 事件
 */
public class UGCVideoGoneEvent {
	private String isDis;

	public String getIsDis() {
		return isDis;
	}

	public void setIsDis(String isDis) {
		this.isDis = isDis;
	}
	
	

}
