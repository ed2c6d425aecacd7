/*
 * Converts a LatLng to a two-number JSON array and back.
 */
package io.zaltalia.rdr2map.model

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * A LatLng is written as [latitude, longitude].
 */
class LatLngJsonAdapter {
    @ToJson
    fun toJson(latLng: LatLng): List<Double> = listOf(latLng.latitude, latLng.longitude)

    /**
     * Fewer than two values throw, and any values after the second are ignored.
     */
    @FromJson
    fun fromJson(values: List<Double>): LatLng = LatLng(values[0], values[1])
}
