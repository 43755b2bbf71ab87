/*
 * Carries one String, isPlay, which stays null until setIsPlay is called.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 缩小播放器事件
 */
public class MinVideoGoneEvent {
	private String isPlay;

	public String getIsPlay() {
		return isPlay;
	}

	public void setIsPlay(String isPlay) {
		this.isPlay = isPlay;
	}
	
	

}
