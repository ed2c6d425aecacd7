package io.zaltalia.rdr2map.utils

/**
 * A link into the app: MapDeepLink opens a map, LocationDeepLink a location.
 */
abstract class DeepLink
