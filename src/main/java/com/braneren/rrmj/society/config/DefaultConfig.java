/*
 * Holds one SharedPreferences file per instance. initPrefer must run before any getter or setter,
 * since they all use mPreferences, which stays null until then. Getters return the given default
 * for a missing key. Each setter writes one key in its own edit.
 */
package com.braneren.rrmj.society.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置的基类：一个配置对应一个SharedPreferences文件，子类用initPrefer指定文件名后读写其中的键值。
 */
public class DefaultConfig {

    /**
     * Set only by initPrefer; calling it again points this instance at another file.
     */
    private SharedPreferences mPreferences;

    /**
     * 打开（或创建）名为name的配置文件
     */
    public void initPrefer(Context context, String name) {
        // Uses the application context, so the preferences object is not tied to the caller's
        // context.
        mPreferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getSharedPrefString(String key, String defValue) {
        return mPreferences.getString(key, defValue);
    }

    public int getSharedPrefInt(String key, int defValue) {
        return mPreferences.getInt(key, defValue);
    }

    public long getSharedPrefLong(String key, long defValue) {
        return mPreferences.getLong(key, defValue);
    }

    public boolean getSharedPrefBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void setSharedPref(String key, String value) {
        // apply stores the value in memory at once and writes to disk in the background, so a read
        // right after sees the new value.
        mPreferences.edit().putString(key, value).apply();
    }

    public void setSharedPref(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void setSharedPref(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public void setSharedPref(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }
}
