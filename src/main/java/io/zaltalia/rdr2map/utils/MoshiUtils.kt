/*
 * Builds Moshi with the LatLng adapter registered; callers may take the builder to add more
 * adapters first.
 */
package io.zaltalia.rdr2map.utils

import com.squareup.moshi.Moshi
import io.zaltalia.rdr2map.model.LatLngJsonAdapter

object MoshiUtils {
    fun getMoshiBuilder(): Moshi.Builder =
        Moshi.Builder()
            .add(LatLngJsonAdapter())

    fun getMoshi(): Moshi = getMoshiBuilder().build()
}
