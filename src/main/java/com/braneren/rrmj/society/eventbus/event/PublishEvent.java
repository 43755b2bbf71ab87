/*
 * Carries one completion flag, which is given in the only constructor and can be changed by the
 * setter.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 上传完成通知 事件
 */
public class PublishEvent {
	
	public PublishEvent(boolean isPublisComplete) {
		super();
		this.isPublisComplete = isPublisComplete;
	}

	/**
	 * Java runs this initializer before the constructor body, so the constructor's argument wins
	 * and the false default is never seen.
	 */
	private boolean isPublisComplete=false;

	public boolean isPublisComplete() {
		return isPublisComplete;
	}

	public void setPublisComplete(boolean isPublisComplete) {
		this.isPublisComplete = isPublisComplete;
	}
	
	

}
