/*
 * Carries three independent login flags, for QQ, WX and Weibo, plus an optional Umeng SHARE_MEDIA
 * platform value. All flags start false and the platform starts null. Nothing ties the flags to
 * each other or to the platform, so a sender can set several of them at once.
 */
package com.braneren.rrmj.society.eventbus.event;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 微信登录事件
 */
public class WXLoginEvent {
	/**
	 * Setting isLoginQQ to false repeats its field initializer, which has already run before this
	 * body.
	 */
	public WXLoginEvent() {
		super();
		this.isLoginQQ = false;
	}

	private boolean isLoginQQ = false;
	private boolean isLoginWX = false;

	private boolean isLoginWeibo = false;

	private SHARE_MEDIA platform;

	public SHARE_MEDIA getPlatform() {
		return platform;
	}

	public void setPlatform(SHARE_MEDIA platform) {
		this.platform = platform;
	}

	public boolean isLoginQQ() {
		return isLoginQQ;
	}

	public void setLoginQQ(boolean isLoginQQ) {
		this.isLoginQQ = isLoginQQ;
	}

	public boolean isLoginWX() {
		return isLoginWX;
	}

	public void setLoginWX(boolean isLoginWX) {
		this.isLoginWX = isLoginWX;
	}

	public boolean isLoginWeibo() {
		return isLoginWeibo;
	}

	public void setLoginWeibo(boolean isLoginWeibo) {
		this.isLoginWeibo = isLoginWeibo;
	}
}
