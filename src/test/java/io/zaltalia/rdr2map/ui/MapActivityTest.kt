/*
 * Checks what MapActivity's progress list shows for a session, how a row click flips its
 * category's map tracking, and how the adapter's diff callback matches and compares rows. Rows are
 * read as laid-out child views, by view id.
 */
package io.zaltalia.rdr2map.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.zaltalia.gta5map.R
import io.zaltalia.rdr2map.data.store.UserAction
import io.zaltalia.rdr2map.data.store.store
import io.zaltalia.rdr2map.idleUntil
import io.zaltalia.rdr2map.model.Category
import io.zaltalia.rdr2map.model.User
import io.zaltalia.rdr2map.ui.adapter.CategoryItem
import io.zaltalia.rdr2map.ui.adapter.CategoryProgressAdapter
import io.zaltalia.rdr2map.ui.adapter.InfoItem
import io.zaltalia.rdr2map.runRxOnTestThread
import io.zaltalia.rdr2map.withProgressList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MapActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun setUpRx() = runRxOnTestThread()

        fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

        fun text(row: View, id: Int) = row.requireViewById<TextView>(id).text.toString()
    }

    @Test
    fun appStartsAndShowsTheProgressOfEachTrackedCategory() {
        // App.onCreate ran AppInitializer through to Analytics.setLoginStatus()
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.contains("login_status=") })

        // Location 1 is category 1 on the first map; 5 is category 1 on the second map
        store.dispatch(UserAction.SetUser(User("t", "ann", false, emptyList(), emptyList(), setOf(1, 2), listOf(1, 5))))
        withProgressList { list ->
            idleUntil { list.childCount == 2 }

            // Collectibles counts found location 1 out of its two on map 1; 5 is on map 2 and
            // doesn't count. Stunt Jumps has one location on map 1, and none is found.
            assertEquals(
                listOf("Collectibles 1 / 2", "Stunt Jumps 0 / 1"),
                rows(list).map { text(it, R.id.item_progress_category_title) + " " + text(it, R.id.item_progress_category_progress) }
            )
        }
    }

    @Test
    fun rowsShowTheInfoRowOrEachCategorysBarAndAClickFlipsItsMapTracking() {
        // No user means nothing is tracked, so the list holds only the info row.
        store.dispatch(UserAction.SetUser(null))
        withProgressList { list ->
            idleUntil { list.childCount == 1 }
            assertTrue(list.findViewHolderForAdapterPosition(0) is CategoryProgressAdapter.InfoViewHolder)

            store.dispatch(UserAction.SetUser(User("t", "ann", false, emptyList(), emptyList(), setOf(1), listOf(1))))
            fun row() = list.findViewHolderForAdapterPosition(0) as? CategoryProgressAdapter.CategoryViewHolder
            idleUntil { row() != null }
            // max is the category's location count on the current map, 2, and progress is the
            // found count, 1.
            assertEquals(listOf(2, 1), row()!!.progressBar.let { listOf(it.max, it.progress) })

            // The game data's own Category object, whose isTracked flag the click flips.
            val category = store.gameData.categories.first { it.id == 1 }
            row()!!.itemView.performClick()
            // The title fades to half alpha once the category is untracked and returns to full
            // alpha when it is tracked again.
            idleUntil { row()?.title?.alpha == 0.5f }
            assertFalse(category.isTracked)
            // The second click restores tracking, leaving the shared Category as the other tests
            // expect.
            row()!!.itemView.performClick()
            idleUntil { row()?.title?.alpha == 1f }
            assertTrue(category.isTracked)
        }
    }

    @Test
    fun diffKeepsARowByIndexAndCategoryAndRebindsItOnTrackingOrCount() {
        // The callback is tested on its own, so any Category can be built here.
        val callback = CategoryProgressAdapter.DIFF_CALLBACK
        val category = Category(1, "Pier", "file:///a.png")
        val item = CategoryItem(0, category, 1)
        val renamed = CategoryItem(0, Category(1, "Piers", "file:///b.png"), 1)

        // Rows are the same item when index and category id match, even with a new name and icon.
        assertTrue(callback.areItemsTheSame(item, renamed))
        // Another index or category id makes another item, and InfoItem only matches itself.
        assertFalse(callback.areItemsTheSame(item, CategoryItem(1, category, 1)))
        assertFalse(callback.areItemsTheSame(item, CategoryItem(0, Category(2, "Pier", "file:///a.png"), 1)))
        assertTrue(callback.areItemsTheSame(InfoItem, InfoItem))
        assertFalse(callback.areItemsTheSame(item, InfoItem))

        // Contents stay equal across a rename but differ when the count or isTracked changes.
        assertTrue(callback.areContentsTheSame(item, renamed))
        assertFalse(callback.areContentsTheSame(item, CategoryItem(0, category, 2)))
        assertFalse(callback.areContentsTheSame(item, CategoryItem(0, Category(1, "Pier", "file:///a.png", false), 1)))
    }
}
