package com.braneren.rrmj.society.common;

/**
 * 页面、适配器等共用的常量
 */
public interface ActivityCallback {

    /** 日志和网络请求的默认tag */
    String TAG = "ActivityCallback";
}
