package io.zaltalia.rdr2map.utils

import android.annotation.SuppressLint
import io.zaltalia.rdr2map.backend.UserManager
import io.zaltalia.rdr2map.data.store.UserAction
import io.zaltalia.rdr2map.data.store.store
import timber.log.Timber

object AppInitializer {
    /**
     * Restores the session: a stored auth token fetches its user, and the store and analytics then
     * get whoever is logged in.
     */
    @SuppressLint("CheckResult")
    fun initialize() {
        val userManager = UserManager.instance
        // The result is not kept, so nothing can cancel the restore.
        userManager.initialize()
            .applySchedulers()
            .subscribe({
                // Runs on every success, restored or not: with no user it dispatches null and
                // clears the session.
                store.dispatch(UserAction.SetUser(userManager.user))
                Analytics.INSTANCE.setLoginStatus()
            }) { Timber.e(it) }
    }
}
