// Stand-in for MultipleTheme's preferences helper (derson.com.multipletheme.colorUi.util): one named
// SharedPreferences file, chosen by init(..), holding string values.
package derson.com.multipletheme.colorUi.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesMgr {

    private static SharedPreferences preferences;

    private SharedPreferencesMgr() {
    }

    public static void init(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
