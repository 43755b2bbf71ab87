/*
 * Wraps one private SharedPreferences file with typed get and put helpers. init must run before
 * any getter or setter, because until then preferences is null and every call throws a
 * NullPointerException.
 */
package com.braneren.rrmj.society.common.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置的基类：一个配置对应一个SharedPreferences文件，子类用init指定文件名后读写其中的键值。
 */
public class BasePreferenceConfig {

    private SharedPreferences preferences;

    /**
     * 打开（或创建）名为name的配置文件
     */
    public void init(Context context, String name) {
        // Uses the application context so the stored reference does not hold on to an Activity;
        // calling init again switches this object to the newly named file.
        preferences = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk asynchronously and reports no failure, but a read right afterwards
        // already sees the new value from the in-memory copy.
        preferences.edit().putString(key, value).apply();
    }

    /** 没有该键时返回0 */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
