package io.zaltalia.rdr2map.data.store

object ProgressHelper {
    /**
     * The number of locations of this category on the current map.
     */
    fun getTotal(state: AppState, categoryId: Int): Int =
        state.mapState.locations.values.count { it.mapId == state.currentMap.id && it.categoryId == categoryId }
}
