package io.zaltalia.rdr2map.utils

import io.zaltalia.rdr2map.model.Category

class TrackingUtils private constructor() {

    /**
     * Shows or hides the category's markers on the map; MapActivity.updateMap() redraws them.
     */
    fun setCategoryTracked(category: Category, tracked: Boolean) {
        // Changes the shared game data Category in place, so every holder of it sees the new
        // value.
        category.isTracked = tracked
    }

    companion object {
        val instance = TrackingUtils()
    }
}
