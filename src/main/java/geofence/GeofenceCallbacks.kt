package geofence

/**
 * The geofence map's analytics: whether the user was inside the closest geofence when the map
 * opened, the distance to it inside or outside, and how long the map stayed open.
 */
interface GeofenceCallbacks {
    fun trackBoundaryCheckOnOpen(isWithinGeofenceRadius: Boolean)
    fun trackBoundaryDistanceInside(meters: Long)
    fun trackBoundaryDistanceOutside(meters: Long)
    fun trackCloseFromNative(secondsSinceLastTracking: Long)
}
