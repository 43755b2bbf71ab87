package com.braneren.rrmj.society.eventbus.event;

/**
 * 刷新帖子详情
 */
public class RefreshCommunityArticleDetailEvent {
}
