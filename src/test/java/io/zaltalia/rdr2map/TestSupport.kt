package io.zaltalia.rdr2map

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import io.zaltalia.gta5map.R
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.zaltalia.rdr2map.ui.MapActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Runs the app's io and main-thread Rx work on the calling thread, so what a call starts has ended
 * when it returns. Call it from @BeforeClass: that runs before App.onCreate.
 */
fun runRxOnTestThread() {
    // Each handler is applied whenever the scheduler is asked for, so work scheduled before this
    // call keeps its real thread.
    RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
}

/**
 * Runs the main looper until the condition holds, failing after five seconds: ListAdapter diffs on a
 * background thread.
 */
fun idleUntil(condition: () -> Boolean) {
    // 5000 ms of wall clock, polled every 10 ms: about 500 rounds at most.
    val end = System.currentTimeMillis() + 5000
    while (true) {
        // Idle first, so a condition met by pending main-thread work returns at once; the
        // background diff posts its result to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not reached")
        // Leaves the diff thread time to finish before the next round.
        Thread.sleep(10)
    }
}

/**
 * Starts MapActivity, hands its progress list to the block and destroys the activity afterwards, so
 * its store subscription ends with the test.
 */
fun withProgressList(block: (RecyclerView) -> Unit) =
    Robolectric.buildActivity(MapActivity::class.java).setup().use { block(it.get().requireViewById(R.id.progress_list)) }
