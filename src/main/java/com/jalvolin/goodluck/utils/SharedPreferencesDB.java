/*
 * Wraps the private preferences file named goodluck with typed get and set pairs. getInstance
 * builds a new wrapper on every call, and all of them read and write the same store.
 */
package com.jalvolin.goodluck.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. Android caches the file's SharedPreferences, so each instance
 * is only a thin wrapper.
 */
public class SharedPreferencesDB {
    private static final String NAME = "goodluck";
    private final SharedPreferences preferences;

    private SharedPreferencesDB(Context context) {
        // The application context is used so that a wrapper held past an activity does not keep
        // that activity alive.
        preferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesDB getInstance(Context context) {
        return new SharedPreferencesDB(context);
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public void setString(String key, String value) {
        // apply returns at once and writes to disk in the background. A read right after already
        // sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public float getFloat(String key, float def) {
        // Throws ClassCastException if the key was stored with another type, for example through
        // setInt.
        return preferences.getFloat(key, def);
    }

    public void setFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }
}
