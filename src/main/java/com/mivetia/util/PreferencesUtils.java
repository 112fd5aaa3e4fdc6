/*
 * Wraps one private SharedPreferences file behind a static instance that init creates from the
 * application context; getInstance returns null until init has run, and each put commits before
 * returning.
 */
package com.mivetia.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的SharedPreferences，使用前须先init；没有的键读出""或0
 */
public class PreferencesUtils {

    private static final String PREFERENCES_NAME = "yibangren_preferences";
    private static PreferencesUtils mInstance;
    private SharedPreferences mPreferences;

    private PreferencesUtils(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // A repeated init replaces the instance, but the new one opens the same named file, so
        // stored values stay.
        mInstance = new PreferencesUtils(context.getApplicationContext());
    }

    public static PreferencesUtils getInstance() {
        return mInstance;
    }

    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // commit writes synchronously and blocks the caller until the value is stored.
        mPreferences.edit().putString(key, value).commit();
    }

    public int getInt(String key) {
        return mPreferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).commit();
    }

    public long getLong(String key) {
        return mPreferences.getLong(key, 0);
    }

    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).commit();
    }
}
