/*
 * Singleton facade over two stores. The theme number lives in AppConfig2 under the theme key,
 * while the non-Wi-Fi download flag is read and written through SettingPrefs.
 */
package com.braneren.rrmj.society.config;

import com.braneren.rrmj.society.session.AppConfig2;
import com.braneren.rrmj.society.session.SettingPrefs;

/**
 * 设置：主题色和移动网络下载，与设置页（SettingPrefs）是同一份设置。
 */
public class SettingConfig {

    private static final String KEY_THEME = "theme";

    private static SettingConfig mConfig;

    public static SettingConfig getInstance() {
        if (mConfig == null) {
            mConfig = new SettingConfig();
        }
        return mConfig;
    }

    /** 主题色，从1开始 */
    public int getTheme() {
        // Returns 1 when no theme has been saved.
        return AppConfig2.getInstance().getInt(KEY_THEME, 1);
    }

    public void setTheme(int theme) {
        AppConfig2.getInstance().putInt(KEY_THEME, theme);
    }

    public boolean getNotWifiDownload() {
        return SettingPrefs.isNotWifiDownloadEnabled();
    }

    public void setNotWifiDownload(boolean enabled) {
        // PositiveClickListener also writes true through here, so agreeing in the download prompt
        // changes this setting.
        SettingPrefs.setNotWifiDownloadEnabled(enabled);
    }
}
