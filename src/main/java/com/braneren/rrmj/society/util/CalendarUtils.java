/*
 * Formats times for display: a relative Chinese label for recent times, the hour of a millisecond
 * time, and any pattern with an optional time zone.
 */
package com.braneren.rrmj.society.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期时间格式化
 */
public class CalendarUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /**
     * 友好的时间：刚刚、x分钟前、x小时前、昨天、前天、x天前，再早显示日期
     */
    public static String friendly_time(Date time) {
        if (time == null) {
            return "";
        }
        // A time in the future gives a negative diff, which falls into the first branch and shows
        // 刚刚.
        long diff = System.currentTimeMillis() - time.getTime();
        if (diff < MINUTE) {
            return "刚刚";
        }
        if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // A time since local midnight that is at least an hour old is counted in whole hours; for
        // example, 2.5 hours ago gives 2小时前.
        if (time.getTime() >= today.getTimeInMillis()) {
            return diff / HOUR + "小时前";
        }
        // Days are counted back from today's midnight, plus one, so any time yesterday gives 1.
        // For example, 23:00 yesterday is 1 hour before midnight, which is 0 whole days, plus 1.
        long days = (today.getTimeInMillis() - time.getTime()) / (24 * HOUR) + 1;
        if (days == 1) {
            return "昨天";
        }
        if (days == 2) {
            return "前天";
        }
        // Up to 10 days back shows a count such as 5天前; anything older falls through to the date.
        if (days <= 10) {
            return days + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time);
    }

    /**
     * 毫秒时间的小时数（两位数字）
     */
    public static String getStandardDateH(Long time) {
        // A null time throws when it is unboxed.
        return new SimpleDateFormat("HH", Locale.CHINA).format(new Date(time));
    }

    /**
     * 按pattern格式化毫秒时间，timeZone为null时用本地时区
     */
    public static String getStrTime(long time, TimeZone timeZone, String pattern) {
        // Locale.CHINA sets how locale-dependent pattern letters are written; when no timeZone is
        // given, the device's default zone is used.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        if (timeZone != null) {
            format.setTimeZone(timeZone);
        }
        return format.format(new Date(time));
    }
}
