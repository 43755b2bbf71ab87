/*
 * A subclass of ActivityDataHelper that adds nothing; it passes all three constructor arguments
 * straight to its parent.
 */
package com.braneren.rrmj.society.ui.helper;

import android.content.Context;

import com.braneren.rrmj.society.common.CApplication;

/**
 * 剧集列表的加载尾布局，与 ActivityDataHelper 相同。
 */
public class DramaListConfig extends ActivityDataHelper {

    public DramaListConfig(Context context, CApplication application, ScrollLocationListener listener) {
        super(context, application, listener);
    }
}
