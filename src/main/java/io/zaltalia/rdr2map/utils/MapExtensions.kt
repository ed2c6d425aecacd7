/*
 * Marker, Polygon and Circle keep a location id in their tag, and each getter resolves that id
 * against the store's current map locations. A Marker's tag can instead hold a Note, so setting
 * one replaces the other.
 */
package io.zaltalia.rdr2map.utils

import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon
import io.zaltalia.rdr2map.data.store.store
import io.zaltalia.rdr2map.model.Location
import io.zaltalia.rdr2map.model.Note

fun Marker.setLocation(id: Int) {
    this.tag = id
}

/**
 * Throws if the tag is not an Int or the id is missing from the locations map.
 */
fun Marker.getLocation(): Location {
    return store.state.mapState.locations.getValue(tag as Int)
}

fun Polygon.setLocation(id: Int) {
    this.tag = id
}

fun Polygon.getLocation(): Location {
    return store.state.mapState.locations.getValue(tag as Int)
}

fun Circle.setLocation(id: Int) {
    this.tag = id
}

fun Circle.getLocation(): Location {
    return store.state.mapState.locations.getValue(tag as Int)
}

fun Marker.setNote(note: Note) {
    this.tag = note
}

fun Marker.getNote(): Note {
    return this.tag as Note
}
