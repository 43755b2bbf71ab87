package com.braneren.rrmj.society.ui.helper;

import android.content.Context;

import com.braneren.rrmj.society.adapter.recyclerview.base.LoadingView;
import com.braneren.rrmj.society.common.CApplication;

/**
 * 列表页的加载尾布局（加载中 / 没有更多 / 加载失败点击重试），交给列表Adapter作为AdapterExtraProvider。
 * 尾布局在页面的context上创建；加载失败后点击时回调页面的onLoadingViewClick。
 */
public class ActivityDataHelper extends LoadingView {

    /**
     * @param context     页面
     * @param application 应用实例
     * @param listener    点击重试的回调（页面）
     */
    public ActivityDataHelper(Context context, CApplication application, ScrollLocationListener listener) {
        super(context, listener);
    }
}
