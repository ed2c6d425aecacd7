/*
 * Wraps the app's default shared preferences for two settings: whether search is shown, and an
 * auth token. A single shared instance is exposed through the companion.
 */
package io.zaltalia.rdr2map.utils

import android.preference.PreferenceManager
import io.zaltalia.rdr2map.App

class Preferences {
    companion object {
        private const val KEY_SHOW_SEARCH = "KEY_SHOW_SEARCH"

        private const val KEY_AUTH_TOKEN = "KEY_AUTH_TOKEN"

        val instance = Preferences()
    }

    /**
     * App.get() is read when instance is first touched, so the app object must exist by then.
     */
    private val prefs = PreferenceManager.getDefaultSharedPreferences(App.get())

    fun setShowSearch(showSearch: Boolean) {
        // apply updates memory at once and writes to disk in the background.
        prefs.edit()
            .putBoolean(KEY_SHOW_SEARCH, showSearch)
            .apply()
    }

    /**
     * Defaults to true when no value was ever saved.
     */
    fun shouldShowSearch() = prefs.getBoolean(KEY_SHOW_SEARCH, true)

    /**
     * Checks only that the key exists, not its value.
     */
    fun hasAuthToken() = prefs.contains(KEY_AUTH_TOKEN)
    fun getAuthToken(): String? = prefs.getString(KEY_AUTH_TOKEN, null)

    fun setAuthToken(authToken: String) {
        prefs.edit()
            .putString(KEY_AUTH_TOKEN, authToken)
            .apply()
    }

    fun deleteAuthToken() {
        prefs.edit()
            .remove(KEY_AUTH_TOKEN)
            .apply()
    }
}
