/*
 * Serializable record of one tracked user action: click time and duration, the current page, the
 * source event and the action ID it led to, plus free-form string extras.
 */
package com.braneren.rrmj.society.statslibrary.items;

import java.io.Serializable;
import java.util.Map;

public class ActionStateEntity2 implements Serializable {
    private static final String TAG = ActionStateEntity2.class.getSimpleName();

    private long durationTime;
    // 持续时间

    private long clickTime;
    // 点击时间

    private String currentPage;
    // 当前页面， eg:首页

    private String eventSrc;
    // 事件来源（由什么事件发起该行为eventDest的，即相当于在什么页面做了什么事情）, eg:点击了首页的XXXX

    private String eventDest;
    // 事件行为（标点ID）, eg: 滑动、进入话题详情、滑出

    private Map<String, String> map;
    // 扩展参数
}
