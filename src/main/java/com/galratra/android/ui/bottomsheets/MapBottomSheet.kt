/*
 * Shows a map in a bottom sheet with a circle, and where possible a marker, for each geofence
 * annotation from the location tracker, frames the camera around the user and the nearest
 * geofence, and sends boundary analytics. attach builds the MapView, starts location updates and
 * asks for the map asynchronously. onMapReady draws the annotations and, once the map has loaded
 * with a known location, sets initialLocationSent so that onLocationChanged starts refitting and
 * reporting. The activity callbacks forward lifecycle events to the MapView only for the owning
 * activity, and close reports how long the sheet was open and stops updates.
 */
package com.galratra.android.ui.bottomsheets

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.Keep
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

import com.welnolor.wiselymobile.R
import com.galratra.android.GalraTraApplication
import com.galratra.android.selrator.model.GeoFenceBoundaryDetail
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.SphericalUtil
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

import components.BottomSheetComponent
import geofence.GeofenceCallbacks
import app.geofence.LocationTracker
import app.geofence.toLatLng
import localization.LocalizationManager
import app.security.prefs.SplitSharedPreferences
import app.util2.AccuracyLevel
import app.util2.AppLog

import java.util.concurrent.TimeUnit

class MapBottomSheet(
    private val activity: Activity,
    private val mapAnalytics: GeofenceCallbacks,
    private val locationManager: LocationTracker,
    private val sharedPreferencesManager: SplitSharedPreferences,
) : BottomSheetComponent, Application.ActivityLifecycleCallbacks, LifecycleObserver, LocationListener {

    companion object {
        private const val TAG = "MapBottomSheet"
        private val noOpBoundaryCallback: (GeoFenceBoundaryDetail) -> Unit = {}
    }

    /**
     * Created in attach; every call on it is null-safe, so lifecycle events before attach do
     * nothing.
     */
    private var mapView: MapView? = null
    /**
     * Null until getMapAsync delivers the map, so until then camera fits do nothing.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Counts updates once the map has loaded; only resetLocationCount sets it back to zero, and
     * attach does not.
     */
    private var locationUpdateCount = 0
    /**
     * Set only by the map-loaded callback and never cleared; while false, onLocationChanged
     * ignores every update.
     */
    private var initialLocationSent = false
    /**
     * Start time of the latest attach, which close subtracts to get the open duration.
     */
    private var openTimeMillis = 0L

    /**
     * Registered for the process lifetime until the owning activity is destroyed.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private fun onMapReady(map: GoogleMap) {
        AppLog.logger.debug(TAG, "Map is ready callback")
        if (LocationTracker.checkPermissions(activity)) map.isMyLocationEnabled = true
        googleMap = map

        // Resumes the view as soon as the map is delivered, without waiting for the next activity
        // resume callback.
        mapView?.onResume()

        locationManager.getMapData()?.annotations?.forEach { annotation ->
            // Annotations without any usable coordinate are skipped
            if (annotation.longitude?.toDoubleOrNull() != null &&
                annotation.latitude?.toDoubleOrNull() != null
            ) {
                // Both coordinates already parsed in the check above, so the 0.0 fallbacks are not
                // reached.
                val latLng = LatLng(
                    annotation.latitude?.toDoubleOrNull() ?: 0.0,
                    annotation.longitude?.toDoubleOrNull() ?: 0.0
                )
                // The marker title falls back to locationID; if both are blank no marker is added,
                // but the circle below is still drawn.
                var locationName = annotation.locationName
                if (locationName.isNullOrBlank()) {
                    locationName = annotation.locationID
                }
                if (!locationName.isNullOrBlank()) {
                    googleMap?.apply {
                        this.addMarker(MarkerOptions().apply {
                            position(latLng)
                            title(locationName)
                        })
                    }
                }

                googleMap?.apply {
                    this.addCircle(CircleOptions().apply {
                        center(latLng)
                        radius(annotation.radiusInMeters)
                        strokeColor(Color.argb(255, 50, 100, 50))
                        fillColor(Color.argb(70, 50, 150, 50))
                        strokeWidth(2f)
                        visible(true)
                    })
                }
            }
        }

        // Without a last known location no load callback is set, so initialLocationSent stays
        // false and later updates are ignored.
        val location = locationManager.getBestLastKnownLocation()
        if (location != null) {
            googleMap?.setOnMapLoadedCallback {
                onLocationMapLoaded(location)
            }
            val boundary = locationManager.checkBoundary(location)
            // A null boundary is reported as outside.
            mapAnalytics.trackBoundaryCheckOnOpen(boundary?.isUserInBoundary ?: false)
        }
    }

    private fun onLocationMapLoaded(location: Location) {
        initialLocationSent = true
        fitCameraToBounds(location)
    }

    /**
     * Offsets at bearings 0, 90, 180 and 270 give the north, east, south and west edges of the
     * closest circle; with a 100 m radius the box is about 200 m across, widened to take in the
     * user. With no boundary or no closest location, only the user point is used.
     */
    private fun fitCameraToBounds(location: Location) {
        val boundary = locationManager.checkBoundary(location)
        val currentLatLng = location.toLatLng()

        // Include the four edge points of the closest geofence circle and the user's position
        val boundsBuilder = LatLngBounds.Builder()
        if (boundary != null) {
            boundary.closestLocation?.let { closestLocation ->
                boundsBuilder.include(
                    SphericalUtil.computeOffset(
                        closestLocation.toLatLng(),
                        closestLocation.radiusInMeters,
                        0.0
                    )
                )
                boundsBuilder.include(
                    SphericalUtil.computeOffset(
                        closestLocation.toLatLng(),
                        closestLocation.radiusInMeters,
                        90.0
                    )
                )
                boundsBuilder.include(
                    SphericalUtil.computeOffset(
                        closestLocation.toLatLng(),
                        closestLocation.radiusInMeters,
                        180.0
                    )
                )
                boundsBuilder.include(
                    SphericalUtil.computeOffset(
                        closestLocation.toLatLng(),
                        closestLocation.radiusInMeters,
                        270.0
                    )
                )
            }
        }

        // Always included, so build() has at least one point even when no geofence is found.
        boundsBuilder.include(currentLatLng)
        val bounds = boundsBuilder.build()
        // Keeps 80 pixels of padding between the fitted bounds and the map edges.
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 80))
    }

    @SuppressLint("MissingPermission")
    override fun attach(view: NestedScrollView, context: Context, localizationManager: LocalizationManager): Boolean {
        openTimeMillis = System.currentTimeMillis()
        val contentView = view.findViewById<LinearLayout>(R.id.modal_content)
        contentView.removeAllViews()

        if (LocationTracker.checkPermissions(context)) {
            // Registers this sheet as a listener; close removes it.
            locationManager.requestLocationUpdates(true, 2000L, 0f, this)
        } else {
            // Without permission no listener is registered and GPS accuracy is set to OFF.
            GalraTraApplication.userAgent?.setGpsAccuracy(AccuracyLevel.OFF)
        }

        mapView = BottomSheetMapView(activity)

        val dragHandle = ImageView(context)
        dragHandle.setImageDrawable(context.getDrawable(R.drawable.ic_drag_handle_24px))
        contentView.addView(dragHandle)

        // Half of the device screen height, for example 1200 px on a 2400 px screen.
        val mapParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            Resources.getSystem().displayMetrics.heightPixels / 2
        )
        mapView?.layoutParams = mapParams

        contentView.addView(mapView)

        // The MapView must be created before the map is requested; onMapReady runs later.
        mapView?.onCreate(null)
        MapsInitializer.initialize(context)
        mapView?.getMapAsync { onMapReady(it) }

        // Always true, so the host sheet marks itself as having content.
        return true
    }

    override fun close() {
        // Truncates to whole seconds, for example 65,400 ms gives 65.
        val durationSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - openTimeMillis)
        mapAnalytics.trackCloseFromNative(durationSec)

        locationManager.removeListener(this)
    }

    /**
     * Each callback checks the activity, since events for any other activity must not drive this
     * MapView.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if (activity == this.activity) mapView?.onCreate(bundle)
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity == this.activity) {
            mapView?.onDestroy()
            // Also stops process lifecycle observation, pairing with the registration in init.
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (activity == this.activity) mapView?.onPause()
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity == this.activity) mapView?.onResume()
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (activity == this.activity) mapView?.onSaveInstanceState(outState)
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity == this.activity) mapView?.onStart()
    }

    override fun onActivityStopped(activity: Activity) {
        if (activity == this.activity) mapView?.onStop()
    }

    // Refits the camera on the first two updates and reports the boundary status on the third
    @Keep
    override fun onLocationChanged(location: Location) {
        if (initialLocationSent) {
            // The post-increment runs before the null check, so the count advances even while the
            // map is absent. Trace: updates 1 and 2 see 0 and 1 and refit; update 3 sees 2, skips,
            // and the count becomes 3.
            if (locationUpdateCount++ < 2 && googleMap != null) {
                fitCameraToBounds(location)
            }

            when (locationUpdateCount) {
                // The count keeps rising past 3, so distance is reported once per reset.
                3 -> {
                    val boundary = locationManager.checkBoundary(location)
                    if (boundary != null) {
                        if (boundary.isUserInBoundary) {
                            // The distance is truncated to whole meters.
                            mapAnalytics.trackBoundaryDistanceInside(boundary.distanceInMeters.toLong())
                        } else {
                            mapAnalytics.trackBoundaryDistanceOutside(boundary.distanceInMeters.toLong())
                        }
                    }
                }
            }
        }
    }

    /**
     * Lets the refit-and-report sequence run again; initialLocationSent stays set.
     */
    fun resetLocationCount() {
        locationUpdateCount = 0
    }

    /**
     * Provider and status changes are ignored; only location updates matter.
     */
    @Keep
    override fun onProviderDisabled(provider: String) {}

    @Keep
    override fun onProviderEnabled(provider: String) {}

    @Keep
    override fun onStatusChanged(provider: String, status: Int, bundle: Bundle?) {}
}
