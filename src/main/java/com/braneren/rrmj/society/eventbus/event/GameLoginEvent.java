/*
 * Immutable event carrying the Umeng SHARE_MEDIA platform to log in with, fixed at construction.
 */
package com.braneren.rrmj.society.eventbus.event;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 游戏页要求用第三方账号登录
 */
public class GameLoginEvent {

    private SHARE_MEDIA platform;

    public GameLoginEvent(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }
}
