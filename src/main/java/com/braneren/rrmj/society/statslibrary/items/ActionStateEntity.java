package com.braneren.rrmj.society.statslibrary.items;

import java.io.Serializable;
import java.util.Map;

/**
 * 通用用户state行为统计Entity，配合用户state属性标点工具类
 * 统计一段时间内state的变化
 */
public class ActionStateEntity implements Serializable {
    private static final String TAG = ActionStateEntity.class.getSimpleName();

    /**
     * Leave and entry times bound the span over which one state is counted; the map carries extra
     * key-value parameters.
     */
    private long leaveTime;
    // 离开时间

    private long entryTime;
    // 进入时间

    private String srcActionState;
    // State来源（由什么事件进入该状态的）, eg: 点击一级评论， 展开二级评论

    private String destActionState;
    // 在此State下（下一个State），事件再定义，eg: 滑动、滑出

    private Map<String, String> map;
    // 扩展参数
}
