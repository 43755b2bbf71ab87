/*
 * Opens the app-private preferences file statsPreferencesFile and keeps one editor on it.
 */
package com.braneren.rrmj.society.statslibrary;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private static final String TAG = PreferenceStore.class.getSimpleName();
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private static final String STATS_PREFERENCES_FILE = "statsPreferencesFile";

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences(
                STATS_PREFERENCES_FILE, Context.MODE_PRIVATE);
        // Changes made through this single editor persist only after commit or apply.
        editor = preferences.edit();
    }
}
