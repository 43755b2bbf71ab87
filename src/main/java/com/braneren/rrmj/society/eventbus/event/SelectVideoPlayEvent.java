/*
 * Carries one String, isPlay, which stays null until setIsPlay is called.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 选取播放事件
 */
public class SelectVideoPlayEvent {
	private String isPlay;

	public String getIsPlay() {
		return isPlay;
	}

	public void setIsPlay(String isPlay) {
		this.isPlay = isPlay;
	}
	
	

}
