/*
 * Extends LocationListener with geofence callbacks and supplies a wrapper listener that runs each
 * location through a GeoFenceChecker. The wrapper records accuracy, forwards the raw location,
 * then compares the checker's verdict with the implementer's own isUserInBoundary to decide
 * whether to fire the callbacks.
 */
package app.geofence

import android.location.Location
import android.location.LocationListener
import app.util2.AppLog
import com.galratra.android.GalraTraApplication
import com.galratra.android.selrator.model.GeoFenceBoundaryDetail

interface GeoFenceListener: LocationListener {
    fun onUserInBoundaryChanged(inBoundary: Boolean)

    fun isUserInBoundary(): Boolean

    fun onGeoFenceDetail(geoFenceBoundaryDetail: GeoFenceBoundaryDetail)

    override fun onLocationChanged(location: Location)

    /**
     * The returned listener keeps the given checker, so later map data changes reach it only if a
     * new wrapper is created.
     */
    fun createListener(boundaryData: GeoFenceChecker): LocationListener {
        return LocationListener { location ->
            if (location.hasAccuracy()) {
                GalraTraApplication.userAgent?.setGpsAccuracyFromMeters(location.accuracy)
                var message = "Accuracy: " + location.accuracy
                AppLog.logger.debug("ADPLocationListener", message)
            }

            onLocationChanged(location)
            val geoFenceDetail = boundaryData.checkLocation(location)
            // Only notify when the in-boundary state actually changes
            if (geoFenceDetail.isUserInBoundary != isUserInBoundary()) {
                onUserInBoundaryChanged(geoFenceDetail.isUserInBoundary)
                onGeoFenceDetail(geoFenceDetail)
            }
        }
    }
}
