/*
 * The store's one state: the shown map, all locations and the session.
 */
package io.zaltalia.rdr2map.data.store

import io.zaltalia.rdr2map.model.GameMap

data class AppState(val currentMap: GameMap, val mapState: MapState, val session: UserState)
