/*
 * Wraps the platform LocationManager to register, remove and query location listeners, and reports
 * tracking and accuracy state to the application's user agent. Geofencing is enabled by
 * setMapData, which builds a GeoFenceChecker. requestLocationUpdates then wraps a GeoFenceListener
 * with a listener from createListener and keeps the pair in listenerMap, so removeListener can
 * unregister the wrapper. Map data must therefore be set before updates are requested for boundary
 * callbacks to happen. Permission checks live in the companion and must pass before the calls that
 * suppress the missing-permission lint.
 */
package app.geofence

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import app.security.prefs.SplitSharedPreferences
import app.util2.AccuracyLevel
import com.galratra.android.GalraTraApplication
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.location.MapData
import com.galratra.android.selrator.model.GeoFenceBoundaryDetail
import kotlin.math.roundToLong

class LocationTracker(
    private val mLocationManager: LocationManager,
    private val mAnalyticsManager: AnalyticsManager,
    private val mSharedPreferencesManager: SplitSharedPreferences,
    private val mContext: Context
) {
    /**
     * Keyed by the caller's listener and valued by the wrapper actually registered with
     * LocationManager; an empty map makes removeListener switch reported GPS accuracy off.
     */
    private val listenerMap: MutableMap<GeoFenceListener, LocationListener> = mutableMapOf()
    private var mBoundaryChecker: GeoFenceChecker? = null

    val isGpsEnabled: Boolean
        get() = try {
            mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (e: IllegalArgumentException) {
            false
        }


    val isNetworkEnabled: Boolean
        get() = try {
            mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (e: IllegalArgumentException) {
            false
        }

    @SuppressLint("MissingPermission")
    fun getBestLastKnownLocation(): Location? {
        var bestResult: Location? = null
        // Only enabled providers are asked. The fix with the smallest accuracy radius wins, for
        // example 12 m beats 40 m. Null comes back when no provider has a cached fix.
        for (provider in mLocationManager.getProviders(true)) {
            val location = mLocationManager.getLastKnownLocation(provider) ?: continue
            if (bestResult == null || location.accuracy < bestResult.accuracy) {
                bestResult = location
            }
        }
        return bestResult
    }

    @SuppressLint("MissingPermission")
    fun requestSingleLocation(highAccuracy: Boolean, locationListener: LocationListener) {
        mLocationManager.requestSingleUpdate(
            Criteria().apply {
                accuracy = if (highAccuracy) {
                    Criteria.ACCURACY_FINE
                } else {
                    Criteria.ACCURACY_COARSE
                }
            },
            locationListener,
            null
        )
    }

    fun removeListener(locationListener: LocationListener) {
        when (locationListener) {
            is GeoFenceListener -> listenerMap.remove(locationListener)?.let { mLocationManager.removeUpdates(it) }
                ?: mLocationManager.removeUpdates(locationListener)
            else -> mLocationManager.removeUpdates(locationListener)
        }
        // Also true when only plain listeners were ever registered, so removing any listener then
        // reports accuracy off.
        if (listenerMap.isEmpty()) {
            GalraTraApplication
                .userAgent
                ?.setGpsAccuracy(AccuracyLevel.OFF)
                ?.setTrackingState(isNetworkEnabled, isGpsEnabled)
        }
    }

    fun logLocationAccuracy(location: Location) {
        val accuracy = location.accuracy
        // The ranges share their end points and the first match wins: 100 is High, 250 Medium, 600
        // Low, and a negative value N/A.
        val accuracyDescription = when {
            accuracy < 0 -> "N/A"
            accuracy in 0f..100f -> "High"
            accuracy in 100f..500f -> "Medium"
            else -> "Low"
        }

        val millisecondsToAcquireLocation = if (accuracyDescription == "N/A") {
            0L // Return 0 if accuracy is not available
        } else {
            location.accuracy.roundToLong()
        }
        // Mock fixes are tagged as mock whatever their provider name.
        val provider = if (location.isFromMockProvider) "mock" else location.provider

        mAnalyticsManager.trackLocationGps(
            provider = provider ?: "unknown",
            gpsAccuracy = accuracyDescription,
            millisecondsToAcquireLocation = millisecondsToAcquireLocation
        )
    }

    /**
     * Request location updates from a component
     *
     * @param highAccuracy whether or not to request high accuracy location updates
     * @param minTime frequency of updates to be sent to listener
     * @param minDistance change in distance in meters before location is updated
     * @param locationListener callback for location updated
     */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(
        highAccuracy: Boolean,
        minTime: Long,
        minDistance: Float,
        locationListener: LocationListener
    ) {
        val criteria = Criteria().apply {
            accuracy = if (highAccuracy) {
                Criteria.ACCURACY_FINE
            } else {
                Criteria.ACCURACY_COARSE
            }
            powerRequirement = if (highAccuracy) {
                Criteria.POWER_HIGH
            } else {
                Criteria.POWER_MEDIUM
            }
            isSpeedRequired = false
            isBearingRequired = false
            isAltitudeRequired = false
        }

        val boundaryChecker = mBoundaryChecker
        // Only a GeoFenceListener with map data set gets a wrapper; otherwise the listener is
        // registered as is and receives no boundary callbacks.
        val listener = when {
            locationListener is GeoFenceListener && boundaryChecker != null -> {
                locationListener.createListener(boundaryChecker).also {
                    listenerMap[locationListener] = it
                }
            }
            else -> locationListener
        }

        mLocationManager.requestLocationUpdates(minTime, minDistance, criteria, listener, null)

        // Every request reports low accuracy and the current provider state, whatever highAccuracy
        // was.
        GalraTraApplication
            .userAgent
            ?.setGpsAccuracy(AccuracyLevel.LOW)
            ?.setTrackingState(isNetworkEnabled, isGpsEnabled)
    }

    /**
     * Sets the location geo fence data for location updates.
     * Set null to disable geo fencing.
     *
     * @param data map data of locations to geo fence around
     */
    fun setMapData(data: MapData?) {
        // Null clears the checker; wrappers already registered keep the checker they were built
        // with.
        mBoundaryChecker = data?.let { GeoFenceChecker(it, mSharedPreferencesManager) }
    }

    /**
     * Returns null while no map data is set.
     */
    fun checkBoundary(currentLocation: Location): GeoFenceBoundaryDetail? {
        return mBoundaryChecker?.checkLocation(currentLocation)
    }

    fun getMapData(): MapData? {
        return mBoundaryChecker?.mapData
    }


    fun isLocationEnabled(): Boolean {
        return try {
            LocationManagerCompat.isLocationEnabled(mLocationManager)
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    companion object {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        const val REQUEST_CODE = 99

        @JvmStatic
        fun checkPermissions(context: Context): Boolean {
            permissions.forEach {
                // Both permissions are required; the first denied one switches reported accuracy
                // off and ends the check.
                if (PackageManager.PERMISSION_DENIED == context.checkSelfPermission(it)) {
                    GalraTraApplication.userAgent?.setGpsAccuracy(AccuracyLevel.OFF)
                    return false
                }
            }

            return true
        }
    }
}
