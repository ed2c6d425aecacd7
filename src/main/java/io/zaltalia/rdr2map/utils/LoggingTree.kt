package io.zaltalia.rdr2map.utils

import android.util.Log
import timber.log.Timber

/**
 * Writes each Timber log call to the Android log.
 */
class LoggingTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Log.println needs a tag; untagged calls log under "App".
        Log.println(priority, tag ?: "App", message)
    }
}
