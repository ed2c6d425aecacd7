package io.zaltalia.rdr2map.model

/**
 * The game's maps, location categories and locations, as the bundled game_data.json asset holds them.
 */
data class GameData(val maps: List<GameMap>, val categories: List<Category>, val locations: List<Location>)
