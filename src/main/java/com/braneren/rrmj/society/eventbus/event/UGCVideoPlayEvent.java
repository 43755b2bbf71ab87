package com.braneren.rrmj.society.eventbus.event;

/**
 * 视频播放器状态 事件
 */
public class UGCVideoPlayEvent {

}
