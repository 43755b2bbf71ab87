/*
 * Converts between dp and pixels with the display density, reports screen width, and decides
 * whether a soft navigation bar exists and how tall it is. The height lookup asks the presence
 * check first, so both use the same fallback logic.
 */
package com.braneren.rrmj.society.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

/**
 * 屏幕尺寸与单位换算
 */
public class DisplayUtils {

    public static float dip2px(Context context, float dp) {
        // Adds 0.5 so that a caller casting to int rounds to the nearest pixel: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.0, which casts to 28.
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density + 0.5f;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 是否有虚拟导航栏
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // A positive id means the framework exposes the flag. Only when it is absent does the code
        // guess from the hardware menu and back keys.
        if (id > 0) {
            return res.getBoolean(id);
        }
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    /**
     * 虚拟导航栏的高度，没有时为0
     */
    public static int getNavigationBarHeight(Context context) {
        if (!checkDeviceHasNavigationBar(context)) {
            return 0;
        }
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
