/*
 * Singleton DefaultConfig bound to the refreshTime preferences file.
 */
package com.braneren.rrmj.society.config;

import com.braneren.rrmj.society.common.CApplication;

/**
 * 各列表上次刷新的时间，键为列表的TAG，保存在 "refreshTime" 配置文件中。
 */
public class RefreshTimeConfig extends DefaultConfig {

    private static final String XML_NAME = "refreshTime";

    private static RefreshTimeConfig mConfig;

    public static RefreshTimeConfig getInstance() {
        if (mConfig == null) {
            mConfig = new RefreshTimeConfig();
        }
        // initPrefer runs on every getInstance call, not only on creation, so the instance is
        // bound again each time it is fetched.
        mConfig.initPrefer(CApplication.getContext(), XML_NAME);
        return mConfig;
    }
}
