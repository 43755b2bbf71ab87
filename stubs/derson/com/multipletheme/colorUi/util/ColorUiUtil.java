// Stand-in for MultipleTheme's theme switcher (derson.com.multipletheme.colorUi.util): hands the new theme to
// every themable view under a root view.
package derson.com.multipletheme.colorUi.util;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import derson.com.multipletheme.colorUi.ColorUiInterface;

public final class ColorUiUtil {

    private ColorUiUtil() {
    }

    public static void changeTheme(View rootView, Resources.Theme theme) {
        if (rootView instanceof ColorUiInterface) {
            ((ColorUiInterface) rootView).setTheme(theme);
        }
        if (rootView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) rootView;
            for (int i = 0; i < group.getChildCount(); i++) {
                changeTheme(group.getChildAt(i), theme);
            }
        }
    }
}
