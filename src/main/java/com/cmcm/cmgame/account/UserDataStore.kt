/*
 * Holds the tourist login flag in memory. clear resets it and also resets the stored token, user
 * id, login flag and last-refresh time.
 */
package com.cmcm.cmgame.account

import com.cmcm.cmgame.utils.PreferencesUtils

/** The tourist account's stored login state. */
internal object UserDataStore {
    /**
     * Volatile, so a flag set on one thread is seen by the others.
     */
    @Volatile
    var loggedIn = false
        private set

    fun markLoggedIn() {
        loggedIn = true
    }

    fun clear() {
        loggedIn = false
        PreferencesUtils.putString("key_biz_token_cache", "")
        PreferencesUtils.putLong("key_user_id_cache", 0L)
        PreferencesUtils.putBoolean("key_account_is_login", false)
        PreferencesUtils.putLong("key_last_refresh_token", 0L)
    }
}
