/*
 * Measures the distance from a device location to each annotated map location and decides whether
 * the device is inside one of their radii. checkLocation fills a fresh GeoFenceBoundaryDetail on
 * every call. The distances list, however, is a reused field, so one instance should not serve
 * overlapping calls. DistanceComparator orders that list so the nearest location can be reported
 * when no fence contains the device.
 */
package app.geofence

import android.location.Location
import app.security.prefs.SplitSharedPreferences
import com.google.maps.android.SphericalUtil
import com.galratra.android.location.MapData
import com.galratra.android.location.MapLocation
import com.galratra.android.selrator.model.GeoFenceBoundaryDetail
import java.util.Comparator

class GeoFenceChecker(
    val mapData: MapData,
    private val sharedPreferencesManager: SplitSharedPreferences
) {
    /**
     * Cleared and refilled by every checkLocation call; each entry pairs a spherical distance in
     * meters with the location it was measured to.
     */
    private val distances = ArrayList<Pair<Double, MapLocation>>()

    fun checkLocation(currentLocation: Location): GeoFenceBoundaryDetail {
        val geoFenceBoundaryDetail = GeoFenceBoundaryDetail()
        geoFenceBoundaryDetail.setCurrentLocation(currentLocation)
        // Set mocked location indicator
        val isMockedLocation = currentLocation.isFromMockProvider

        geoFenceBoundaryDetail.setMockedLocationData(isMockedLocation)
        distances.clear()
        mapData.annotations?.forEach {
            val distance = SphericalUtil.computeDistanceBetween(currentLocation.toLatLng(), it.toLatLng())
            distances.add(Pair(distance, it))
            // When several fences contain the point, the last one in annotation order overwrites
            // the earlier ones. The stored distance is the margin left inside the fence: radius
            // 100 and distance 30 give 70.
            if (distance <= it.radiusInMeters) {
                geoFenceBoundaryDetail.setBoundaryId(it.locationName ?: "")
                geoFenceBoundaryDetail.setDistanceInMeters(it.radiusInMeters - distance)
                geoFenceBoundaryDetail.setUserInBoundary(true)
                geoFenceBoundaryDetail.setClosestLocation(it)
            }
        }

        if (distances.size > 1) {
            distances.sortWith(DistanceComparator())
        }

        // Outside every fence: report the nearest location instead
        if (!geoFenceBoundaryDetail.isUserInBoundary && distances.isNotEmpty()) {
            // After the ascending sort the first entry is the nearest centre, and the distance
            // reported here is to that centre, not to its edge.
            val firstLocation = distances.first().second
            geoFenceBoundaryDetail.setBoundaryId(firstLocation.locationID)
            geoFenceBoundaryDetail.setDistanceInMeters(distances.first().first)
            geoFenceBoundaryDetail.setClosestLocation(firstLocation)
        }

        return geoFenceBoundaryDetail
    }

    class DistanceComparator : Comparator<Pair<Double, MapLocation>> {
        override fun compare(o1: Pair<Double, MapLocation>, o2: Pair<Double, MapLocation>): Int {
            return o1.first.compareTo(o2.first)
        }
    }
}
