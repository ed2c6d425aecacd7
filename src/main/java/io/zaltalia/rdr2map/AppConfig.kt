package io.zaltalia.rdr2map

import io.zaltalia.gta5map.R

/**
 * id is the app's package name, sent at registration; apiUrl is the backend base URL from api_url.
 */
class AppConfig private constructor(val id: String, val apiUrl: String) {
    /**
     * Built on first access to the companion, so App.get() must already return the running App by
     * then.
     */
    companion object {
        val instance = App.get().let { AppConfig(it.packageName, it.getString(R.string.api_url)) }
    }
}
