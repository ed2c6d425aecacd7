/*
 * Keeps the map and the progress list in step with the store. onCreate sets up the list, requests
 * the map, subscribes to store changes and draws once. onMapReady adds the asset tile overlay and
 * the info window adapter and draws again. Every draw reads store.state afresh, and onDestroy
 * disposes the subscription.
 */
package io.zaltalia.rdr2map.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.TileOverlayOptions
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.zaltalia.gta5map.R
import io.zaltalia.rdr2map.data.store.store
import io.zaltalia.rdr2map.ui.adapter.CategoryItem
import io.zaltalia.rdr2map.ui.adapter.CategoryProgressAdapter
import io.zaltalia.rdr2map.ui.adapter.InfoItem
import io.zaltalia.rdr2map.utils.AssetTileProvider
import io.zaltalia.rdr2map.utils.CustomInfoWindowAdapter
import io.zaltalia.rdr2map.utils.setLocation

/**
 * The map of the current game map with a marker per location of each category shown, above the
 * progress list of the tracked categories.
 */
class MapActivity : AppCompatActivity(), OnMapReadyCallback {

    val disposables = CompositeDisposable()

    private val progressAdapter = CategoryProgressAdapter()

    private var map: GoogleMap? = null

    private val markers = mutableListOf<Marker>()

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)

        findViewById<RecyclerView>(R.id.progress_list)!!.apply {
            layoutManager = LinearLayoutManager(this@MapActivity)
            adapter = progressAdapter
        }
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)

        // Each dispatch reruns updateMap, and adding the subscription to disposables lets
        // onDestroy end it.
        store.subscribe { updateMap() }.addTo(disposables)
        // A PublishSubject replays nothing, so the current state has to be drawn now.
        updateMap()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        googleMap.addTileOverlay(
            TileOverlayOptions().tileProvider(AssetTileProvider(assets, AssetTileProvider.SOURCE_MODE))
        )
        googleMap.setInfoWindowAdapter(CustomInfoWindowAdapter())
        updateMap()
    }

    /**
     * Refreshes the progress list from the store and, once the map is ready, redraws the markers of
     * the categories whose isTracked is set.
     */
    fun updateMap() {
        val state = store.state
        val mapId = state.currentMap.id
        val found = state.session.foundLocations[mapId].orEmpty()
        // Filtering the game data's list keeps its category order, so the rows follow that order
        // rather than the order of the session's set.
        val tracked = store.gameData.categories.filter { it.id in state.session.trackedCategories }
        // With nothing tracked, the list is only the info row. Otherwise each row counts the found
        // ids on this map whose location has the row's category, and an id with no location counts
        // for none.
        progressAdapter.submitList(
            if (tracked.isEmpty()) listOf(InfoItem)
            else tracked.mapIndexed { index, category ->
                CategoryItem(index, category, found.count { state.mapState.locations[it]?.categoryId == category.id })
            }
        )

        // Until onMapReady sets map, only the list updates; the call from onMapReady draws the
        // markers.
        val map = map ?: return
        markers.forEach(Marker::remove)
        markers.clear()
        // Markers follow each Category's isTracked flag, which is separate from the session's
        // tracked set that picks the list rows.
        val shown = store.gameData.categories.filter { it.isTracked }.map { it.id }
        state.mapState.locations.values.filter { it.mapId == mapId && it.categoryId in shown }.forEach {
            // Only a marker that addMarker returns is tagged with the location id and kept, so the
            // next redraw can remove it.
            map.addMarker(MarkerOptions().position(it.latLng).title(it.name))?.let { marker ->
                marker.setLocation(it.id)
                markers.add(marker)
            }
        }
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }
}
