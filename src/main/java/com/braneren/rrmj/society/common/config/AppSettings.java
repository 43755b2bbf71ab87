/*
 * Saves server-sent settings (the WeChat share text, the experiment info JSON and the experiment
 * ids) as strings in the AppConfig2 settings file. Every setter is static and writes through
 * AppConfig2.getInstance() under a fixed key, so the object returned by getInstance holds no state
 * of its own.
 */
package com.braneren.rrmj.society.common.config;

import com.braneren.rrmj.society.session.AppConfig2;

/**
 * 服务器下发的应用设置(分享文案、实验信息)，存在 AppConfig2 的设置文件里
 */
public class AppSettings {

    private static final AppSettings instance = new AppSettings();

    public static AppSettings getInstance() {
        return instance;
    }

    /** 微信分享的描述文字 */
    public static void setShareDescription(String description) {
        AppConfig2.getInstance().putString("share_description", description);
    }

    /** 实验信息(json) */
    public static void setExpInfo(String expInfoJson) {
        AppConfig2.getInstance().putString("exp_info", expInfoJson);
    }

    /** 所在实验的ID */
    public static void setExpIds(String expIds) {
        AppConfig2.getInstance().putString("exp_ids", expIds);
    }
}
