/*
 * Drives UserModule through store.dispatch and reads the outcome from store.state.session. Each
 * test first sets a user of its own, so progress from earlier tests in the shared store doesn't
 * leak in.
 */
package io.zaltalia.rdr2map.data.store

import io.zaltalia.rdr2map.model.Note
import io.zaltalia.rdr2map.model.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The progress state, dispatched through the store into UserModule. The game data has maps 1 and 2;
 * locations 1 to 4 are on map 1, the current one, and 5 and 6 on map 2.
 */
@RunWith(RobolectricTestRunner::class)
class UserModuleTest {

    private fun setUser(tracked: Set<Int> = emptySet(), found: List<Int> = emptyList(), notes: List<Note> = emptyList()) =
        store.dispatch(UserAction.SetUser(User("t", "ann", false, emptyList(), notes, tracked, found)))

    private val session get() = store.state.session

    @Test
    fun setUserSplitsFoundLocationsByMap() {
        // 99 has no location and is dropped; 1 lands under map 1, and 5 and 6 under map 2.
        setUser(found = listOf(1, 5, 6, 99))
        assertEquals(mapOf(1 to setOf(1), 2 to setOf(5, 6)), session.foundLocations)

        store.dispatch(UserAction.SetUser(null))
        // With no user, every map still has an entry, an empty set.
        assertEquals(UserState(null, mapOf(1 to emptySet(), 2 to emptySet()), emptySet(), emptyList()), session)
    }

    @Test
    fun markingActsOnTheCurrentMapAndUnmarkingOnEveryMap() {
        setUser(found = listOf(1, 5))
        // MarkLocationFound acts on the current map 1: 2 is added and 1 removed, while unmarking 5
        // leaves map 2 as it was.
        store.dispatch(UserAction.MarkLocationFound(2, true))
        store.dispatch(UserAction.MarkLocationFound(1, false))
        store.dispatch(UserAction.MarkLocationFound(5, false))
        assertEquals(mapOf(1 to setOf(2), 2 to setOf(5)), session.foundLocations)

        val locations = store.state.mapState.locations
        // UnmarkLocationsFound removes each location from its own map, emptying both.
        store.dispatch(UserAction.UnmarkLocationsFound(listOf(locations.getValue(2), locations.getValue(5))))
        assertEquals(mapOf(1 to emptySet<Int>(), 2 to emptySet()), session.foundLocations)
    }

    @Test
    fun trackedCategoriesAreAddedAndRemoved() {
        setUser(tracked = setOf(1))
        // {1} plus 3 minus 1 gives {3}.
        store.dispatch(UserAction.AddTrackedCategory(3))
        store.dispatch(UserAction.RemoveTrackedCategory(1))
        assertEquals(setOf(3), session.trackedCategories)
    }

    @Test
    fun notesAreAddedEditedByIdAndDeletedById() {
        setUser(notes = listOf(Note(1, "pier")))
        store.dispatch(UserAction.AddNote(Note(2, "mine")))
        // EditNote replaces note 1 in place and appends note 3, which had no match; DeleteNote
        // matches id 2 whatever its text.
        store.dispatch(UserAction.EditNote(Note(1, "old pier")))
        store.dispatch(UserAction.EditNote(Note(3, "reef")))
        store.dispatch(UserAction.DeleteNote(Note(2, "edited mine")))
        assertEquals(listOf(Note(1, "old pier"), Note(3, "reef")), session.notes)
    }
}
