/*
 * One point of a category on one map, with its coordinates.
 */
package io.zaltalia.rdr2map.model

import com.google.android.gms.maps.model.LatLng

data class Location(val id: Int, val mapId: Int, val categoryId: Int, val name: String, val latLng: LatLng)
