/*
 * Carries a refresh type code and a refresh flag, both set by the only constructor; the public
 * constants list the type codes defined here.
 */
package com.braneren.rrmj.society.eventbus.event;

/**
 * 刷新事件
 */
public class RefreshEvent {
	
	public static final int TYPE_REFRESH_PUBLISH_DYNAMIC = 1; // 刷新我的发布的视频
	public static final int TYPE_REFRESH_FOLLOW = 2; // 刷新我的关注
	public static final int TYPE_REFRESH_PUBLISH_DYNAMIC_COMMENT = 3; // 刷新我的视频主页的评论数
	public static final int TYPE_REFRESH_PUBLISH_DYNAMIC_LIKE = 4; // 刷新我的视频主页的喜欢数
	public static final int TYPE_REFRESH_PUBLISH_ARTICLE = 5; // 刷新我发表的文章
	public static final int TYPE_REFRESH_REPLY_TOPIC = 6; // 刷新我回复的话题
	
	/**
	 * The default here is always overwritten by the constructor. Nothing checks that the value
	 * matches one of the constants, so any int is accepted and stored.
	 */
	private int iRefreshType = TYPE_REFRESH_PUBLISH_DYNAMIC; // 刷新类型
	private boolean bRefresh = false;

	/**
	 * Example: new RefreshEvent(TYPE_REFRESH_FOLLOW, true) gives getRefreshType() == 2 and
	 * isRefresh() == true.
	 */
	public RefreshEvent(int refreshType, boolean refresh) {
		this.iRefreshType = refreshType;
		this.bRefresh = refresh;
	}

	public int getRefreshType() {
		return iRefreshType;
	}

	public void setRefreshType(int iRefreshType) {
		this.iRefreshType = iRefreshType;
	}

	public boolean isRefresh() {
		return bRefresh;
	}

	public void setRefresh(boolean refresh) {
		this.bRefresh = refresh;
	}

}
