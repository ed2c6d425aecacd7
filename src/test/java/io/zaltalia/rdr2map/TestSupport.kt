package io.zaltalia.rdr2map

import android.os.Looper
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app's io and main-thread Rx work on the calling thread, so what a call starts has ended
 * when it returns. Call it from @BeforeClass: that runs before App.onCreate.
 */
fun runRxOnTestThread() {
    RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
}

/**
 * Runs the main looper until the condition holds, failing after five seconds: ListAdapter diffs on a
 * background thread.
 */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not reached")
        Thread.sleep(10)
    }
}
