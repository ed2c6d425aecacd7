/*
 * The account the backend returns, with the user's saved progress and auth token.
 */
package io.zaltalia.rdr2map.model

data class User(
    val authToken: String,
    val username: String,
    val isPro: Boolean,
    val locations: List<Location>,
    val notes: List<Note>,
    val trackedCategories: Set<Int>,
    val foundLocationIds: List<Int>
)
