/*
 * Reads and writes single values in the private "cmgame_sdk" preferences file, fetched through
 * CmGameSdkConstant's context on each call. That makes CmGameSdkConstant.init a precondition;
 * without it the lateinit context throws. Writes use apply, which saves to disk in the background.
 */
package com.cmcm.cmgame.utils

import android.content.Context
import android.content.SharedPreferences

/** The SDK's own preferences file. */
object PreferencesUtils {
    private fun prefs(): SharedPreferences =
        CmGameSdkConstant.getContext().getSharedPreferences("cmgame_sdk", Context.MODE_PRIVATE)

    /**
     * A stored null falls back to def.
     */
    fun getString(key: String, def: String): String = prefs().getString(key, def) ?: def

    fun getLong(key: String, def: Long): Long = prefs().getLong(key, def)

    fun putString(key: String, value: String) = prefs().edit().putString(key, value).apply()

    fun putLong(key: String, value: Long) = prefs().edit().putLong(key, value).apply()

    fun putBoolean(key: String, value: Boolean) = prefs().edit().putBoolean(key, value).apply()
}
