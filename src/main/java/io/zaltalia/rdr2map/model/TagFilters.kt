package io.zaltalia.rdr2map.model

/**
 * The filters of a Nazar cycle; validForToday tells whether that cycle is today's.
 */
data class TagFilters(val validForToday: Boolean, val filters: List<String>)
