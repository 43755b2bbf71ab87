/*
 * Holds shared date values: a day-month-year format with no time fields, and the length of one day
 * in milliseconds.
 */
package com.braneren.rrmj.society.view.pagerdatepicker;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日期选择条的工具: 日期统一按"日-月-年"格式化/解析, 不带时分秒
 */
public class DatePickerUtils {

    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

    /** 一天的毫秒数 */
    public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

}
