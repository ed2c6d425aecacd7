/*
 * Supplies 256-pixel map tiles from URLs of the form base/zoom-x_y.jpg.
 */
package io.zaltalia.rdr2map.utils

import com.google.android.gms.maps.model.UrlTileProvider
import java.net.URL

class RemoteTileProvider(private val baseUrl: String) : UrlTileProvider(256, 256) {

    override fun getTileUrl(x: Int, y: Int, zoom: Int): URL {
        // For example, x=3, y=5, zoom 2 gives baseUrl/2-3_5.jpg.
        return URL("$baseUrl/$zoom-${x}_${y}.jpg")
    }
}
