/*
 * Reduces UserAction values into a new UserState, starting from the state getInitialState builds
 * from UserManager's current user. Found locations are kept per map id. splitFoundLocationsByMap
 * gives every map in gameData an empty set, then files each found id under its location's map by
 * looking it up in initialMapState. MarkLocationFound reads the current map from AppStore, so the
 * store must exist before that action is dispatched. Each branch copies the collections it
 * changes, so earlier states stay as they were.
 */
package io.zaltalia.rdr2map.data.store

import io.zaltalia.rdr2map.backend.UserManager
import io.zaltalia.rdr2map.model.GameData
import io.zaltalia.rdr2map.model.Location
import io.zaltalia.rdr2map.model.User
import io.zaltalia.rdr2map.utils.replaceOrAddBy
import redux.api.Reducer

class UserModule(private val gameData: GameData, private val initialMapState: MapState) : Reducer<UserState> {

    override fun reduce(state: UserState, action: Any): UserState {
        // SetUser replaces all user-derived fields at once. A null user gives empty sets for every
        // map, no tracked categories and no notes.
        if (action is UserAction.SetUser) {
            val user = action.user
            val splitFound = splitFoundLocationsByMap(user)
            val trackedCategories = user?.trackedCategories.orEmpty()
            val notes = user?.notes.orEmpty()
            return state.copy(user = user, foundLocations = splitFound, trackedCategories = trackedCategories, notes = notes)
        }

        if (action is UserAction.MarkLocationFound) {
            val mapId = AppStore.instance.state.currentMap.id
            // getValue throws if the current map id has no entry. Only maps listed in gameData get
            // one.
            val foundForMap = state.foundLocations.getValue(mapId).toMutableSet()
            if (action.found) {
                foundForMap.add(action.locationId)
            } else {
                foundForMap.remove(action.locationId)
            }
            val newFound = state.foundLocations.toMutableMap()
            newFound[mapId] = foundForMap
            return state.copy(foundLocations = newFound)
        }

        if (action is UserAction.UnmarkLocationsFound) {
            val locationIds = action.locations.map(Location::id)
            // The ids are cleared from every map's set. For example, ids [3, 7] remove 3 and 7
            // wherever they appear, and every map keeps its key.
            val foundLocations = state.foundLocations.mapValues { it.value.toMutableSet().apply { removeAll(locationIds) }}
            return state.copy(foundLocations = foundLocations)
        }

        if (action is UserAction.AddTrackedCategory) {
            val trackedCategories = state.trackedCategories.toMutableSet().apply { add(action.categoryId) }
            return state.copy(trackedCategories = trackedCategories)
        }

        if (action is UserAction.RemoveTrackedCategory) {
            val trackedCategories = state.trackedCategories.toMutableSet().apply { remove(action.categoryId) }
            return state.copy(trackedCategories = trackedCategories)
        }

        if (action is UserAction.AddNote) {
            val notes = state.notes.toMutableList().apply { add(action.note) }
            return state.copy(notes = notes)
        }

        if (action is UserAction.EditNote) {
            // The note is matched against existing notes by id alone, so its other fields may
            // differ from the stored note.
            val notes = state.notes.toMutableList().apply { replaceOrAddBy(action.note) { t1, t2 -> t1.id == t2.id } }
            return state.copy(notes = notes)
        }

        if (action is UserAction.DeleteNote) {
            // Only the id of the passed note is compared, so the note need not match the stored
            // one in any other field.
            val notes = state.notes.toMutableList().apply { removeAll { it.id == action.note.id } }
            return state.copy(notes = notes)
        }

        // Actions this reducer does not handle return the same state object unchanged.
        return state
    }

    fun getInitialState(): UserState {
        val user = UserManager.instance.user
        val splitFound = splitFoundLocationsByMap(user)
        val trackedCategories = user?.trackedCategories.orEmpty()
        val notes = user?.notes.orEmpty()

        return UserState(user, splitFound, trackedCategories, notes)
    }

    // Groups the user's found location ids by the map each location belongs to
    private fun splitFoundLocationsByMap(user: User?): Map<Int, Set<Int>> {
        val foundLocations = mutableMapOf<Int, MutableSet<Int>>()
        gameData.maps.forEach { foundLocations[it.id] = mutableSetOf() }
        user?.foundLocationIds?.forEach {
            // Ids with no known location are dropped, and so are ids whose location's map is
            // missing from gameData.
            initialMapState.locations[it]?.let { location -> foundLocations[location.mapId]?.add(it)}
        }
        return foundLocations
    }
}
