/*
 * Checks whether a string is all digits, has the shape of an email address, or is a mobile number.
 * Null or empty input is rejected before any pattern runs.
 */
package com.braneren.rrmj.society.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class RegExValidator {

    private static final Pattern NUMERIC = Pattern.compile("[0-9]+");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Exactly eleven digits: a 1, then a digit from 3 to 9, then nine more digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isNumeric(String str) {
        return !TextUtils.isEmpty(str) && NUMERIC.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        return !TextUtils.isEmpty(str) && EMAIL.matcher(str).matches();
    }

    /** 11位手机号 */
    public static boolean isMobileNo(String str) {
        return !TextUtils.isEmpty(str) && MOBILE.matcher(str).matches();
    }
}
