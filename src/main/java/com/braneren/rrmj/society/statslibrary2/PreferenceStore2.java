/*
 * Opens the "statsPreferencesFile" SharedPreferences in mode 0, which is Context.MODE_PRIVATE, and
 * keeps one editor created for it.
 */
package com.braneren.rrmj.society.statslibrary2;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore2 {
    private static final String TAG = PreferenceStore2.class.getSimpleName();

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public PreferenceStore2(Context context) {
        preferences = context.getSharedPreferences("statsPreferencesFile", 0);
        editor = preferences.edit();
    }

}
