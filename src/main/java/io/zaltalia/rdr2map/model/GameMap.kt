/*
 * A game map; Location.mapId refers to its id.
 */
package io.zaltalia.rdr2map.model

data class GameMap(val id: Int, val name: String)
