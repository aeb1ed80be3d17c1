/*
 * Shows offer venues as clustered markers on a Google map and reports marker, cluster and camera
 * events to the registered Callback objects. `init` requests the map, and assigning it to
 * `googleMap` wires the ClusterManager, renderer, listeners and padding, then draws any marker
 * data set earlier. Offer markers reach the map asynchronously: `updateMarkers` binds one
 * OffersMapMarkerView per offer, and each view's image-ready callback adds its cluster item and
 * schedules a recluster. Camera placement follows `mapMarkerData` and `location`, and the user
 * marker follows `showUserLocation` and the view model's search location.
 */
package com.solsaren.poweredby.ui.offers

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import androidx.lifecycle.ViewModelProvider
import com.solsaren.poweredby.ui.common.brandmap.BrandMarkerGenerator
import com.solsaren.poweredby.ui.common.extensions.getDp
import com.solsaren.poweredby.ui.offers.selection.OfferSelectionFragment
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import dosh.core.Location
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.OffersMapMarkerData
import location.LocationConverter
import rx.Single
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

/**
 * The factory is needed both for the lazy view model and for opening the selection sheet when a
 * cluster is tapped.
 */
class OffersGoogleMapFragment(
    private val viewModelFactory: ViewModelProvider.Factory? = null
) : SupportMapFragment() {

    private companion object {
        const val DEFAULT_ZOOM = 12.5f
        const val ZOOM_PADDING_DP = 48
    }

    /**
     * Listeners in `callbacks` are notified in list order on the main thread from map listeners.
     */
    interface Callback {
        fun onMarkerClicked(location: Location, venue: OffersMapMarkerData)
        fun onCameraStopped()
        fun onCameraMoved()
    }

    var googleMap: GoogleMap? = null
        /**
         * Setting a non-null map wires every listener; if the fragment has no activity yet, the
         * map is stored but nothing is wired.
         */
        private set(value) {
            field = value
            if (value != null) {
                val activity = activity ?: return
                if (clusterManager == null) {
                    clusterManager = ClusterManager(activity, value)
                }
                // The renderer is rebuilt on every assignment even when an existing cluster
                // manager is reused; the `!!` holds because the manager was created just above.
                val clusterRenderer = OfferClusterRenderer(activity, value, clusterManager!!)
                clusterManager?.setRenderer(clusterRenderer)
                val settings = value.uiSettings
                settings.setMapToolbarEnabled(false)
                value.setOnMarkerClickListener(clusterManager)
                value.setOnCameraIdleListener(object : GoogleMap.OnCameraIdleListener {
                    override fun onCameraIdle() {
                        clusterManager?.onCameraIdle()
                        callbacks.forEach { it.onCameraStopped() }
                        // Each time the camera settles, its target becomes the new scanned
                        // location.
                        value?.cameraPosition?.target?.let {
                            scannedLocation = Location(it.latitude, it.longitude)
                        }
                    }
                })
                value.setOnCameraMoveStartedListener(object : GoogleMap.OnCameraMoveStartedListener {
                    override fun onCameraMoveStarted(reason: Int) {
                        // 1 = the camera was moved by a user gesture
                        if (reason == 1) {
                            callbacks.forEach { it.onCameraMoved() }
                        }
                    }
                })
                mapPadding?.let {
                    // The four entries are passed as left, top, right and bottom, so the array
                    // needs at least four values.
                    value.setPadding(it[0], it[1], it[2], it[3])
                }
                clusterManager?.setOnClusterItemClickListener(object : ClusterManager.OnClusterItemClickListener<OfferClusterItem> {
                    override fun onClusterItemClick(item: OfferClusterItem): Boolean {
                        val location = Location(item.location.lat, item.location.lon)
                        callbacks.forEach {
                            it.onMarkerClicked(location, item.offer)
                        }
                        // Returning true marks the tap as handled, so the map does not apply its
                        // own marker-tap behaviour.
                        return true
                    }
                })
                clusterManager?.setOnClusterClickListener(object : ClusterManager.OnClusterClickListener<OfferClusterItem> {
                    override fun onClusterClick(cluster: Cluster<OfferClusterItem>): Boolean {
                        val locations = arrayListOf<Location>()
                        val offers = arrayListOf<OffersMapMarkerData>()
                        val builder = LatLngBounds.builder()
                        cluster.items.forEach {
                            builder.include(it.position)
                            offers.add(it.offer)
                            locations.add(LocationConverter.toLocation(it.position))
                        }
                        val bounds = builder.build()

                        // Equal north and south latitudes mean the items cannot be spread further
                        // by zooming, e.g. two offers both at latitude 40.0, so a selection sheet
                        // lists them instead.
                        if (bounds.northeast.latitude == bounds.southwest.latitude) {
                            val arguments = OfferSelectionFragment.buildArguments(offers, locations)
                            viewModelFactory?.let {
                                val fragment = OfferSelectionFragment(it)
                                fragment.arguments = arguments
                                this@OffersGoogleMapFragment.activity?.let { hostActivity ->
                                    fragment.show(hostActivity.supportFragmentManager, OfferSelectionFragment.TAG)
                                }
                            }
                        } else {
                            // Otherwise the camera animates to fit every item of the cluster.
                            zoomToBounds(bounds)
                        }
                        return true
                    }
                })

                // Marker data assigned before the map existed could not be drawn then, so it is
                // drawn and framed here.
                if (mapMarkerData.isNotEmpty()) {
                    updateMarkers()
                    zoomToBounds()
                }
                updateUserMarker()
                // A pending one-shot ready action runs once and is cleared so it never runs twice.
                onGoogleMapReady?.invoke(value)
                onGoogleMapReady = null
            }
        }
    var clusterManager: ClusterManager<OfferClusterItem>? = null
        private set
    var scannedLocation: Location? = null
    val callbacks = mutableListOf<Callback>()

    private lateinit var markerGenerator: BrandMarkerGenerator
    var userMarker: Marker? = null
    /**
     * Assigning an equal list is ignored, so the markers are not rebuilt and the camera does not
     * move again.
     */
    var mapMarkerData: List<OffersMapMarkerData> = emptyList()
        set(value) {
            if (field == value) return

            field = value
            updateMarkers()
            zoomToBounds()
        }
    /**
     * If the map already exists the action runs at once and is not kept; otherwise it waits for
     * the `googleMap` setter.
     */
    var onGoogleMapReady: ((GoogleMap) -> Unit)? = null
        set(value) {
            field = value
            val googleMap = googleMap
            if (value != null && googleMap != null) {
                value.invoke(googleMap)
                field = null
            }
        }
    var showUserLocation: Boolean = true
        set(value) {
            field = value
            updateUserMarker()
        }
    /**
     * Locations are compared by their string forms; a different location clears the markers and
     * centres on it, the same one refits the markers, and a null value is only stored.
     */
    var location: Location? = null
        set(value) {
            when {
                field != null && value != null -> when {
                    field.toString() != value.toString() -> {
                        mapMarkerData = emptyList()
                        zoom(value)
                    }
                    mapMarkerData.isNotEmpty() -> {
                        zoomToBounds()
                    }
                }
                // On the first location, existing markers take priority over centring on the
                // point.
                field == null && value != null -> when {
                    mapMarkerData.isNotEmpty() -> {
                        zoomToBounds()
                    }
                    else -> zoom(value)
                }
            }
            field = value
        }
    var feedActionDeepLink: DeepLinkAction.FeedNavigation? = null

    /**
     * Reading this throws IllegalStateException unless both the factory and `feedActionDeepLink`
     * were set first, which includes the user-marker update run when the map arrives.
     */
    private val viewModel: OffersViewModel? by lazy {
        if (viewModelFactory != null && feedActionDeepLink != null) {
            ViewModelProvider(this, viewModelFactory).get(OffersViewModel::class.java).apply {
                feedActionDeepLink = this@OffersGoogleMapFragment.feedActionDeepLink
            }
        } else {
            throw IllegalStateException("VM Factory and feedActionDeepLink are both required for the OffersGoogleMapFragment")
        }
    }
    /**
     * Runs the delayed recluster on the main thread; cancelling it in `onPause` stops clustering
     * after the fragment pauses.
     */
    private val clusterHandler = Handler(Looper.getMainLooper())
    /**
     * Only views in this set may add cluster items, so images that finish loading for views from
     * an earlier rebuild are dropped.
     */
    private val currentMarkerViews = mutableSetOf<OffersMapMarkerView>()
    var mapPadding: IntArray? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        markerGenerator = BrandMarkerGenerator(requireContext(), 16)
    }

    override fun onPause() {
        super.onPause()
        clusterHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Does nothing until both a context and the cluster manager exist.
     */
    private fun updateMarkers() {
        context?.let { context ->
            clusterManager?.run {
                // Clearing and reclustering removes the old markers from the map before new views
                // are bound.
                clearItems()
                currentMarkerViews.clear()
                cluster()

                val clusterRenderer = renderer as? OfferClusterRenderer
                clusterRenderer?.clearMarkerItems()

                // Items are not added here; each view adds its own item once its image is ready.
                mapMarkerData.forEachIndexed { index, venue ->
                    OffersMapMarkerView(context, index.toFloat()).also { currentMarkerViews.add(it) }.bindTo(venue, imageReadyCallback)
                }
                OffersMapMarkerView(context, mapMarkerData.size.toFloat()).bindTo(location, imageReadyCallback)
            }
        }
    }

    /**
     * Every added item cancels the pending recluster and schedules a new one, so one recluster
     * runs 100 ms after the last image arrives.
     */
    private val imageReadyCallback = object : OffersMapMarkerView.ImageReadyCallback {
        override fun attachOfferMarkerToMap(offersMapMarkerData: OffersMapMarkerData?, userLocation: Location?, markerView: OffersMapMarkerView) {
            if (markerView !in currentMarkerViews) return
            offersMapMarkerData?.location?.let {
                val latLng = LatLng(it.lat, it.lon)
                clusterManager?.addItem(OfferClusterItem(latLng, "", offersMapMarkerData, markerView))

                clusterHandler.removeCallbacksAndMessages(null)
                //This delay makes sure that the cluster is updated after all the markers are added
                clusterHandler.postDelayed(object : Runnable {
                    override fun run() {
                        clusterManager?.cluster()
                    }
                }, 100)
            }
        }
    }


    /**
     * The previous marker is always removed first, so turning `showUserLocation` off just hides
     * it.
     */
    private fun updateUserMarker() {
        userMarker?.remove()

        if (showUserLocation) {
            val latLng = viewModel?.getSearchLocation()?.let { LatLng(it.lat, it.lon) }
            if (latLng != null) {
                val markerOptions = MarkerOptions()
                    .icon(markerGenerator.createCurrentLocationMarker())
                    .position(LatLng(latLng.latitude, latLng.longitude))
                userMarker = googleMap?.addMarker(markerOptions)
                // The alpha comes from the view model, so the factory and deep link must already
                // be set.
                userMarker?.setAlpha(viewModel?.getUserMarkerAlpha()!!)
            }
        }
    }

    /**
     * Centres on the point at the fixed zoom level with no animation; a null location or missing
     * map is ignored.
     */
    private fun zoom(location: Location?) {
        location?.let {
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(it.lat, it.lon), DEFAULT_ZOOM))
        }
    }

    /**
     * Animates so that every point of the bounds fits, keeping the padding, converted from dp,
     * between them and the map edges.
     */
    internal fun zoomToBounds(bounds: LatLngBounds) {
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, getDp(ZOOM_PADDING_DP)))
    }

    /**
     * The view model filters the renderer's marker items against the camera's visible bounds; the
     * bounds argument is null when there is no map.
     */
    fun getVisibleMarkers(): Single<List<OfferClusterItem>>? {
        return viewModel?.getVisibleMarkers(
            googleMap?.projection?.let { region ->
                (if (googleMap != null) region.visibleRegion else null)?.latLngBounds
            }, (clusterManager?.renderer as? OfferClusterRenderer)?.markerItems
        )
    }

    /**
     * No markers leaves the camera as it is; one marker is centred at the fixed zoom, because a
     * single point gives no area to fit.
     */
    private fun zoomToBounds() {
        val latLngs = emptyList<LatLng>().toMutableList()
        mapMarkerData.forEach {
            latLngs.add(LatLng(it.location.lat, it.location.lon))
        }

        when {
            latLngs.size == 1 -> googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLngs.first(), DEFAULT_ZOOM))
            latLngs.size > 1 -> {
                val builder = LatLngBounds.builder()
                latLngs.forEach {
                    builder.include(it)
                }
                // With no view yet, no zoom happens.
                view?.let { view ->
                    if (view.width == 0 || view.height == 0) {
                        // Wait until the view is measured before zooming to the bounds
                        val listener = object : ViewTreeObserver.OnPreDrawListener {
                            override fun onPreDraw(): Boolean {
                                // The listener removes itself so the fit runs at most once per
                                // call.
                                view.viewTreeObserver.removeOnPreDrawListener(this)

                                val finalWidth = view.width
                                val finalHeight = view.height
                                // If the view is still zero-sized at the first draw, the zoom is
                                // skipped rather than retried.
                                if (finalWidth > 0 && finalHeight > 0) {
                                    val bounds = builder.build()
                                    zoomToBounds(bounds)
                                }
                                return true
                            }
                        }
                        view.viewTreeObserver.addOnPreDrawListener(listener)
                    } else {
                        val bounds = builder.build()
                        zoomToBounds(bounds)
                    }
                }
            }
        }
    }

    /**
     * The callback runs after the map has been assigned, so every listener and the initial markers
     * are already in place when it is called.
     */
    fun init(callback: () -> Unit) {
        getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(map: GoogleMap) {
                googleMap = map
                callback()
            }
        })
    }
}
