package io.zaltalia.rdr2map.data.store

import io.zaltalia.rdr2map.model.Location

/**
 * Every location of the game data, by id.
 */
data class MapState(val locations: Map<Int, Location>)
