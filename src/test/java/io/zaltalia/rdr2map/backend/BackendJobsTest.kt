/*
 * Exercises UserManager, AppInitializer, NazarRepository, the progress list's long press and
 * Analytics against a local BackendServer that one class-wide setup starts and one teardown stops.
 * Rx runs on the test thread, so each blockingGet or dispatch has finished before the next line
 * runs. Before every test, both UserManager and the store are logged out, so sessions don't carry
 * over between tests.
 */
package io.zaltalia.rdr2map.backend

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import io.zaltalia.rdr2map.data.store.UserAction
import io.zaltalia.rdr2map.data.store.store
import io.zaltalia.rdr2map.idleUntil
import io.zaltalia.rdr2map.repository.NazarRepository
import io.zaltalia.rdr2map.runRxOnTestThread
import io.zaltalia.rdr2map.withProgressList
import io.zaltalia.rdr2map.utils.Analytics
import io.zaltalia.rdr2map.utils.AppInitializer
import io.zaltalia.rdr2map.utils.Preferences
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Calendar
import java.util.TimeZone

/**
 * The jobs that go through the backend, against the stand-in server in stubs/.
 */
@RunWith(RobolectricTestRunner::class)
class BackendJobsTest {

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            runRxOnTestThread()
            server = BackendServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private val userManager = UserManager.instance

    @Before
    fun logOut() {
        userManager.logoutWithoutDeinitializing()
        store.dispatch(UserAction.SetUser(null))
    }

    @Test
    fun registerThenLogIn() {
        userManager.register("ann", "ann@example.com", "secret").blockingGet()
        userManager.logoutWithoutDeinitializing()

        val user = userManager.login("ann@example.com", "secret").blockingGet()
        assertEquals(user.authToken, Preferences.instance.getAuthToken())
        assertEquals(user, userManager.user)

        userManager.logoutWithoutDeinitializing()
        // A wrong password fails the call and leaves neither a token nor a user behind.
        assertTrue(runCatching { userManager.login("ann@example.com", "wrong").blockingGet() }.isFailure)
        assertNull(Preferences.instance.getAuthToken())
        assertNull(userManager.user)
    }

    @Test
    fun theStoredTokenRestoresTheSession() {
        val user = userManager.register("bob", "bob@example.com", "secret").blockingGet()

        // After logout(), initialize still finds the session to restore and puts the same user
        // into the store.
        userManager.logout()
        AppInitializer.initialize()
        assertEquals(user, store.state.session.user)

        // After logoutWithoutDeinitializing there is nothing to restore, so initialize leaves the
        // store with no user.
        userManager.logoutWithoutDeinitializing()
        AppInitializer.initialize()
        assertNull(store.state.session.user)
    }

    @Test
    fun nazarCyclesTellWhetherTheyAreToday() {
        // In a zone whose date is not the UTC date now, the date shown stays the UTC one
        val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val default = TimeZone.getDefault()
        // Picks a zone whose date differs from UTC's. At 15:00 UTC, Kiritimati (UTC+14) is already
        // at 05:00 the next day; at 08:00 UTC, Etc/GMT+12 (UTC−12) is still at 20:00 the day
        // before.
        TimeZone.setDefault(TimeZone.getTimeZone(if (utc.get(Calendar.HOUR_OF_DAY) >= 12) "Pacific/Kiritimati" else "Etc/GMT+12"))
        try {
            val nazar = NazarRepository.instance
            // Formatting in UTC makes the expected text the UTC date, so a date taken from the
            // default zone would fail.
            assertEquals(SimpleDateFormat("d MMMM").apply { timeZone = utc.timeZone }.format(utc.time), nazar.formattedNazarDate)

            val today = LocalDate.now(ZoneOffset.UTC)
            // A cycle dated yesterday is not today's; the one dated today is, and its filters come
            // back.
            server.setNazarCycle(today.minusDays(1), listOf("tag"))
            nazar.getNazarCycles().blockingGet()
            assertFalse(nazar.areLocationsSetForToday())
            server.setNazarCycle(today, listOf("tag"))
            assertEquals(listOf("tag"), nazar.getNazarCycles().blockingGet().filters)
            assertTrue(nazar.areLocationsSetForToday())
        } finally {
            TimeZone.setDefault(default)
        }
    }

    @Test
    fun longPressRemovesTheCategoryThroughTheServer() {
        val user = userManager.register("cy", "cy@example.com", "secret").blockingGet()
        store.dispatch(UserAction.SetUser(user))
        withProgressList { list ->
            idleUntil { list.childCount == 2 }
            // The first row is removed below, so the set's last id is the one that should remain.
            val kept = user.trackedCategories.last()

            // A long press plus confirm untracks the first row's category on the server and in the
            // store, leaving one row.
            removeFirstRow(list)
            idleUntil { list.childCount == 1 }
            assertEquals(setOf(kept), store.state.session.trackedCategories)
            assertEquals(setOf(kept), userManager.fetchUser().blockingGet().trackedCategories)

            // Once logged out, the delete request fails: a toast shows and the store keeps its
            // set.
            userManager.logoutWithoutDeinitializing()
            removeFirstRow(list)
            assertEquals("Something went wrong :(", ShadowToast.getTextOfLatestToast())
            assertEquals(setOf(kept), store.state.session.trackedCategories)
        }
    }

    private fun removeFirstRow(list: RecyclerView) {
        list.getChildAt(0).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // idleUntil { true } idles the main looper once and returns, which lets the click's result
        // land.
        idleUntil { true }
    }

    @Test
    fun loginStatusTellsTheAccountType() {
        val user = userManager.register("dee", "dee@example.com", "secret").blockingGet()
        store.dispatch(UserAction.SetUser(user))
        // Logs the free account first, then logs again after the store's user becomes pro.
        Analytics.setLoginStatus()
        store.dispatch(UserAction.SetUser(user.copy(isPro = true)))
        Analytics.setLoginStatus()

        // Only the last four FirebaseAnalytics logs are compared, since app start and earlier
        // tests log too.
        assertEquals(
            listOf("login_status=logged_in", "account_type=free", "login_status=logged_in", "account_type=pro"),
            ShadowLog.getLogsForTag("FirebaseAnalytics").map { it.msg.removePrefix("setUserProperty ") }.takeLast(4)
        )
    }
}
