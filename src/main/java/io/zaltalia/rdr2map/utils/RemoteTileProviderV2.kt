/*
 * Supplies 256-pixel map tiles from a zoom/x/y path with a caller-chosen file extension.
 */
package io.zaltalia.rdr2map.utils

import com.google.android.gms.maps.model.UrlTileProvider
import java.net.URL

class RemoteTileProviderV2(private val baseUrl: String, private val tileFormat: String) : UrlTileProvider(256, 256) {

    override fun getTileUrl(x: Int, y: Int, zoom: Int): URL {
        // For example, x=3, y=5, zoom 2 and format png give baseUrl/2/3/5.png.
        return URL("$baseUrl/$zoom/$x/$y.$tileFormat")
    }
}
