/*
 * Shows a non-interactive map with one marker per cluster and moves the camera to a given centre
 * and zoom. init must be called to create the map and request it asynchronously, while
 * updateClusters stores the latest clusters, zoom and centre and redraws. Because the input is
 * kept, data passed before the map is ready is drawn when onMapReady arrives. Each redraw clears
 * the map, adds fresh markers, then moves the camera on the next pre-draw pass before calling
 * onMarkersReady.
 */
package com.solsaren.poweredby.ui.common.brandmap

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.common.RoundedCornersMapView
import com.google.android.gms.maps.model.LatLng

import com.google.maps.android.clustering.Cluster

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback

import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class BrandMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), OnMapReadyCallback {

    private var initialized: Boolean = false
    private var input: Input? = null

    private var map: GoogleMap? = null
    private val markerGenerator = BrandMarkerGenerator(context)
    /**
     * Maps each cluster to its current marker so that a store icon delivered later through the
     * generator callback is set on the matching marker.
     */
    private val markersMap: MutableMap<Cluster<out BrandClusterItem>, Marker> = mutableMapOf()

    var onMarkersReady: (() -> Unit)? = null

    private data class Input(
        val clusters: Set<Cluster<out BrandClusterItem>>,
        val zoomLevel: Double,
        val center: LatLng
    )

    init {
        LayoutInflater.from(context).inflate(LayoutIds.brandMapView, this)
        findViewById<RoundedCornersMapView>(ResourceIds.mapView).isClickable = false
    }

    private fun refresh() {
        input?.let { (clusters, zoomLevel, center) ->
            updateMarkers(clusters)
            zoomToBounds(zoomLevel, center)
        }
    }

    private fun setInput(value: Input) {
        input = value
        refresh()
    }

    @SuppressLint("PotentialBehaviorOverride")
    private fun updateMarkers(clusters: Set<Cluster<out BrandClusterItem>>) {
        // Cleared even when the map is not ready yet, so no stale marker entry survives a new
        // input.
        markersMap.clear()
        val googleMap =
            map ?: return

        googleMap.clear()

        clusters.forEach { cluster ->
            val icon = when {
                // Clusters of several items get the cluster icon; otherwise the first item decides
                // the icon, and an empty cluster is skipped with no marker.
                cluster.items.size > 1 -> markerGenerator.createClusterMarker()
                else -> when (val item = cluster.items.firstOrNull() ?: return@forEach) {
                    is BrandClusterItem.Store -> markerGenerator.createBrandMarker(item) { _, icon ->
                        markersMap[cluster]?.setIcon(icon)
                    }
                    is BrandClusterItem.CurrentLocation -> markerGenerator.createCurrentLocationMarker()
                }
            }
            // Single stores draw at z-index 2, above clusters and the current-location marker at
            // 1.
            val zIndex = when {
                cluster.items.size > 1 -> 1f
                else -> when (cluster.items.firstOrNull()) {
                    is BrandClusterItem.Store -> 2f
                    else -> 1f
                }
            }
            googleMap.addMarker(
                MarkerOptions()
                    .icon(icon)
                    .zIndex(zIndex)
                    .position(cluster.position)
            )?.let { marker ->
                markersMap[cluster] = marker
            }
        }
    }

    private fun zoomToBounds(zoomLevel: Double, center: LatLng) {
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removes itself first so the camera moves only once per refresh; returning true
                // lets the frame draw.
                viewTreeObserver.removeOnPreDrawListener(this)
                @Suppress("UNUSED_VARIABLE") val widthPx = width
                @Suppress("UNUSED_VARIABLE") val heightPx = height
                // Without a map the camera is not moved and onMarkersReady is not called.
                val googleMap = map ?: return true
                googleMap.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(center, zoomLevel.toFloat())
                )
                onMarkersReady?.invoke()
                return true
            }
        })
    }

    fun init() {
        if (!initialized) {
            initialized = true
            // Starts the map view without saved state; the initialized flag keeps onCreate and
            // getMapAsync from running twice.
            findViewById<RoundedCornersMapView>(ResourceIds.mapView).onCreate(null)
            findViewById<RoundedCornersMapView>(ResourceIds.mapView).getMapAsync(this)
        }
    }

    override fun onMapReady(map: GoogleMap) {
        this.map = map
        // All gestures are switched off, matching the non-clickable map view set in init.
        map.uiSettings.setAllGesturesEnabled(false)
        refresh()
    }

    fun updateClusters(
        clusters: Set<Cluster<out BrandClusterItem>>,
        zoomLevel: Double,
        center: LatLng
    ) {
        setInput(
            Input(
                clusters = clusters,
                zoomLevel = zoomLevel,
                center = center
            )
        )
    }
}
