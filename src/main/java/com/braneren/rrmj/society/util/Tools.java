/*
 * Collects unrelated helpers: mapping a role string to a badge icon and to a special-user check,
 * checking user level and repeated-character text, writing 0 to 99 as Chinese numerals, formatting
 * second counts as clock text, reading an API result code, and hiding the soft keyboard. UserAddV
 * and isSpeicalUser share the same role constants, and isExclusive just reuses isSpeicalUser.
 */
package com.braneren.rrmj.society.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneren.rrmj.society.R;
import com.braneren.rrmj.society.network.bean.StatuErrorEnum;

import org.json.JSONObject;

import java.util.Locale;

/**
 * 杂项工具：用户角色标识、时长格式化、数字转中文等
 */
public class Tools {

    private static final String ROLE_ADMIN = "admin";
    private static final String ROLE_INFO_CREATOR = "infoCreator";
    private static final String ROLE_CHIEF_EDITOR = "chiefEditor";
    private static final String ROLE_TRANSLATOR = "translator";

    private static final String[] ZH_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * 按用户角色显示V认证标识，普通用户隐藏
     */
    public static void UserAddV(ImageView imageView, String roleInfo) {
        if (imageView == null) {
            return;
        }
        // 0 means no role matched. A null or unknown role leaves it at 0, which hides the view.
        int res = 0;
        if (ROLE_ADMIN.equals(roleInfo)) {
            res = R.drawable.ic_admin;
        } else if (ROLE_INFO_CREATOR.equals(roleInfo)) {
            res = R.drawable.ic_info_creator;
        } else if (ROLE_CHIEF_EDITOR.equals(roleInfo)) {
            res = R.drawable.ic_chief_editor;
        } else if (ROLE_TRANSLATOR.equals(roleInfo)) {
            res = R.drawable.ic_translator;
        }
        if (res == 0) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(res);
        }
    }

    /**
     * 管理员、资讯作者、主编、字幕组译者是特殊用户，不受等级限制
     */
    public static boolean isSpeicalUser(String roleInfo) {
        // The constant comes first in each equals call, so a null role returns false instead of
        // throwing.
        return ROLE_ADMIN.equals(roleInfo) || ROLE_INFO_CREATOR.equals(roleInfo)
                || ROLE_CHIEF_EDITOR.equals(roleInfo) || ROLE_TRANSLATOR.equals(roleInfo);
    }

    /**
     * 作者为认证用户时，视频标为独家
     */
    public static boolean isExclusive(String roleInfo) {
        return isSpeicalUser(roleInfo);
    }

    /**
     * 等级不到LV2（还不能发言）时返回true
     */
    public static boolean isLevelAbove2(int level) {
        // True for levels 0 and 1 and for any negative level; 2 and above give false.
        return level < 2;
    }

    /**
     * 内容是否由同一个字符重复组成，如"哈哈哈"
     */
    public static boolean isSameChars(String str) {
        // Null and empty text do not count as repeated. A single character such as "a" returns
        // true because the loop never runs.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        char first = str.charAt(0);
        for (int i = 1; i < str.length(); i++) {
            if (str.charAt(i) != first) {
                return false;
            }
        }
        return true;
    }

    /**
     * null转为空串
     */
    public static String inspectString(String str) {
        return str == null ? "" : str;
    }

    /**
     * 数字转中文，如 3 -> 三，12 -> 十二，25 -> 二十五
     */
    public static String ToConvtZH(int number) {
        // Only 0 to 99 are converted; any other value comes back as plain digits, so 100 gives
        // "100".
        if (number < 0 || number >= 100) {
            return String.valueOf(number);
        }
        if (number < 10) {
            return ZH_DIGITS[number];
        }
        int tens = number / 10;
        int units = number % 10;
        // A tens digit of 1 is left out, and a units digit of 0 is left out: 10 gives 十, 20 gives
        // 二十 and 25 gives 二十五.
        return (tens == 1 ? "" : ZH_DIGITS[tens]) + "十" + (units == 0 ? "" : ZH_DIGITS[units]);
    }

    public static String ToConvtZH(String number) {
        try {
            // trim accepts padding such as " 7 ". A null string throws inside the try and, like
            // non-numeric text, is caught: null gives an empty string and "abc" stays "abc".
            return ToConvtZH(Integer.parseInt(number.trim()));
        } catch (RuntimeException e) {
            return number == null ? "" : number;
        }
    }

    /**
     * 时长（秒）格式化为 mm:ss，超过一小时为 hh:mm:ss
     */
    public static String generateTime(long seconds) {
        // Splits into whole hours, then leftover minutes and seconds: 3725 gives 1, 2 and 5, shown
        // as 01:02:05, and 125 gives 02:05.
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            // Locale.US keeps ASCII digits whatever the device locale is.
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    public static void generateTime(long seconds, TextView textView) {
        if (textView != null) {
            textView.setText(generateTime(seconds));
        }
    }

    /**
     * 时长为字符串（秒）时，不是数字则原样显示
     */
    public static void generateTime(String seconds, TextView textView) {
        if (textView == null) {
            return;
        }
        try {
            textView.setText(generateTime(Long.parseLong(seconds.trim())));
        } catch (RuntimeException e) {
            // Non-numeric text such as "--" is shown as it is, and null is shown as empty.
            textView.setText(seconds == null ? "" : seconds);
        }
    }

    /**
     * 接口返回的code是否为成功；失败且showMsg时提示msg
     */
    public static boolean jsonIsSuss(Context context, JSONObject json, boolean showMsg) {
        if (json == null) {
            return false;
        }
        // A missing or non-numeric code falls back to -1 before it is compared with the success
        // code.
        boolean success = json.optInt("code", -1) == StatuErrorEnum.SUCCESS.getCode();
        if (!success && showMsg) {
            // optString returns an empty string when msg is missing, and ToastUtils then shows
            // nothing.
            ToastUtils.showShort(context, json.optString("msg"));
        }
        return success;
    }

    /**
     * 收起软键盘
     */
    public static void closeInputMethod(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
