/*
 * Marks the category page guide as seen by setting AppConfig's show_category_guide flag to false
 * in memory and in the file; AppConfig.init must have run first.
 */
package com.braneren.rrmj.society.settings;

import com.braneren.rrmj.society.session.AppConfig;

/**
 * 分类页的引导图
 */
public class GuideHelper {

    /**
     * 引导图已看过，分类页不再显示
     */
    public static void markShown() {
        AppConfig.markGuideShown();
    }
}
