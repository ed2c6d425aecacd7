package io.zaltalia.rdr2map.model

/**
 * isTracked tells whether the map shows this category's markers; every category starts shown.
 */
class Category(val id: Int, val name: String, val iconUrl: String, var isTracked: Boolean = true) {
    /**
     * Only an alias: setting isTracked changes it too.
     */
    val isActive: Boolean
        get() = isTracked
}
