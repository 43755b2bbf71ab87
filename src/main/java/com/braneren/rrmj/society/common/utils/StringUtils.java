/*
 * Null-tolerant string helpers for emptiness, equality and defaults.
 */
package com.braneren.rrmj.society.common.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /** null或空串 */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** 两者都为null，或内容相同 */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** null转为空串 */
    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /** 为空时返回默认值 */
    public static String valueOrDefault(String str, String defValue) {
        // Only null or zero length counts as empty, e.g. ("", "x") gives "x", but a string holding
        // only spaces is returned unchanged.
        return isEmpty(str) ? defValue : str;
    }
}
