package io.zaltalia.rdr2map.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.zaltalia.gta5map.R
import io.zaltalia.rdr2map.data.store.UserAction
import io.zaltalia.rdr2map.data.store.store
import io.zaltalia.rdr2map.idleUntil
import io.zaltalia.rdr2map.model.User
import io.zaltalia.rdr2map.runRxOnTestThread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MapActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun setUpRx() = runRxOnTestThread()

        fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

        fun text(row: android.view.View, id: Int) = row.requireViewById<TextView>(id).text.toString()
    }

    @Test
    fun appStartsAndShowsTheProgressOfEachTrackedCategory() {
        // App.onCreate ran AppInitializer through to Analytics.setLoginStatus()
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.contains("login_status=") })

        // Location 1 is category 1 on the first map; 5 is category 1 on the second map
        store.dispatch(UserAction.SetUser(User("t", "ann", false, emptyList(), emptyList(), setOf(1, 2), listOf(1, 5))))
        val list = Robolectric.setupActivity(MapActivity::class.java).requireViewById<RecyclerView>(R.id.progress_list)
        idleUntil { list.childCount == 2 }

        assertEquals(
            listOf("Collectibles 1 / 2", "Stunt Jumps 0 / 1"),
            rows(list).map { text(it, R.id.item_progress_category_title) + " " + text(it, R.id.item_progress_category_progress) }
        )
    }
}
