/*
 * Turns a date into relative text by handing it entirely to CalendarUtils.friendly_time.
 */
package com.braneren.rrmj.society.util;

import java.util.Date;

/**
 * 刷新时间的显示
 */
public class JodaDateUtil {

    /** 如"刚刚"、"5分钟前"、"昨天" */
    public static String getTimeStr(Date date) {
        return CalendarUtils.friendly_time(date);
    }
}
