/*
 * Carries one success flag, set by the only constructor and changeable later through the setter.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 关注成功事件
 */
public class SubscribeGoSuccessEvent {	
	/**
	 * The false initializer runs before the constructor body, so the constructor argument always
	 * replaces it.
	 */
	private boolean isSubscribeGoSuccess = false;

	public SubscribeGoSuccessEvent(boolean isSubscribeGoSuccess) {
		super();
		this.isSubscribeGoSuccess = isSubscribeGoSuccess;
	}

	public boolean isSubscribeGoSuccess() {
		return isSubscribeGoSuccess;
	}

	public void setSubscribeGoSuccess(boolean isSubscribeGoSuccess) {
		this.isSubscribeGoSuccess = isSubscribeGoSuccess;
	}

}
