/*
 * Checks small utilities with the bundled assets: the asset and remote tile providers, the info
 * window adapter, Preferences, LatLng's JSON form, and the store's first state from
 * game_data.json.
 */
package io.zaltalia.rdr2map.utils

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.TileProvider
import io.zaltalia.rdr2map.data.store.store
import io.zaltalia.rdr2map.model.GameMap
import io.zaltalia.rdr2map.model.Location
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UtilsTest {

    @Test
    fun assetTilesServeTheBundledTileAndTheBlankOnePastTheBoundsOrWithoutAnAsset() {
        val assets = RuntimeEnvironment.getApplication().assets
        val bundled = assets.open("tiles/0-0_0.png").readBytes()
        val provider = AssetTileProvider(assets, AssetTileProvider.SOURCE_MODE)

        // The arguments are x, y and zoom; zoom 0's single tile comes straight from the asset's
        // bytes.
        val tile = provider.getTile(0, 0, 0)
        assertArrayEquals(bundled, tile.data)
        // Past zoom 0's one tile, and at (1,1,1) and (0,0,4), the same NO_TILE object comes back.
        val blank = provider.getTile(1, 0, 0)
        assertSame(TileProvider.NO_TILE, blank)
        assertSame(blank, provider.getTile(0, 1, 0))
        assertSame(blank, provider.getTile(1, 1, 1))
        assertSame(blank, provider.getTile(0, 0, 4))
    }

    @Test
    fun remoteTileProvidersBuildTheirUrls() {
        // x 2, y 5 and zoom 3 give "3-2_5.jpg" in the first form, and "3/2/5" plus the given
        // extension in the second.
        assertEquals("https://tiles.test/3-2_5.jpg", RemoteTileProvider("https://tiles.test").getTileUrl(2, 5, 3).toString())
        assertEquals("https://tiles.test/3/2/5.png", RemoteTileProviderV2("https://tiles.test", "png").getTileUrl(2, 5, 3).toString())
    }

    @Test
    fun infoWindowIsOneViewUntilReset() {
        val adapter = CustomInfoWindowAdapter()
        // getInfoWindow keeps returning one view until reset builds a new one, and getInfoContents
        // gives null.
        val view = adapter.getInfoWindow(null)
        assertSame(view, adapter.getInfoWindow(null))
        assertNull(adapter.getInfoContents(null))

        adapter.reset()
        assertNotSame(view, adapter.getInfoWindow(null))
    }

    @Test
    fun preferencesKeepTheSearchChoiceAndTheAuthToken() {
        val preferences = Preferences.instance
        // Search is shown by default until it is turned off.
        assertTrue(preferences.shouldShowSearch())
        preferences.setShowSearch(false)
        assertFalse(preferences.shouldShowSearch())

        preferences.setAuthToken("token")
        assertEquals("token", preferences.getAuthToken())
        preferences.deleteAuthToken()
        assertFalse(preferences.hasAuthToken())
    }

    @Test
    fun latLngJsonAndTheGameDataInTheStoresFirstState() {
        val adapter = MoshiUtils.getMoshi().adapter(LatLng::class.java)
        // -40.0 keeps its decimal, and the 2 read from JSON becomes 2.0.
        assertEquals("[20.5,-40.0]", adapter.toJson(LatLng(20.5, -40.0)))
        assertEquals(LatLng(1.5, 2.0), adapter.fromJson("[1.5, 2]"))

        // The first map is current, and all six locations are keyed by id.
        assertEquals(GameMap(1, "Surface"), store.state.currentMap)
        assertEquals((1..6).toSet(), store.state.mapState.locations.keys)
        assertEquals(Location(5, 2, 1, "Wreck", LatLng(-30.0, -20.0)), store.state.mapState.locations[5])
        assertEquals(listOf(1, 2, 3), store.gameData.categories.map { it.id })
    }
}
