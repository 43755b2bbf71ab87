package com.braneren.rrmj.society.statslibrary2;

import android.os.Parcelable;

/**
 * 可上报的统计事件
 */
public interface ActionEventBase extends Parcelable {
}
