package analytics.tracking

import com.galratra.android.analytics.AnalyticsManager
import geofence.GeofenceCallbacks

class GeofenceAnalytics(private val manager: AnalyticsManager) : GeofenceCallbacks {

    companion object {
        enum class Category {
            Map
        }

        enum class Plugin {
            MapPlugin
        }
    }

    /**
     * The plugin and category strings are the enum names, "MapPlugin" and "Map".
     */
    private val plugin = Plugin.MapPlugin.toString()
    private val category = Category.Map.toString()

    /**
     * Event to track when a user opens the Map Plugin and is within a geofence's radius or not.
     * @param isWithinGeofenceRadius indicates whether the user was inside the geofence's radius
     * (when true) or not (when false)
     */
    override fun trackBoundaryCheckOnOpen(isWithinGeofenceRadius: Boolean) {
        // Label and value carry the same fact: "inside" with 1, or "outside" with 0.
        val label = if (isWithinGeofenceRadius) "inside" else "outside"
        val value = if (isWithinGeofenceRadius) 1L else 0L
        manager.sendEvent(plugin, category, "geofenceBoundaryCheckOnOpen", label, value, false)
    }

    /**
     * Event to track the distance in meters to a geofence when the user is within it.
     * @param meters the distance in meters
     */
    override fun trackBoundaryDistanceInside(meters: Long) {
        // The distance travels as the event value; the label only names the unit.
        manager.sendEvent(plugin, category, "geofenceBoundaryDistanceInside", "meters", meters, false)
    }

    /**
     * Event to track the distance in meters to a geofence when the user is outside of it.
     * @param meters the distance in meters
     */
    override fun trackBoundaryDistanceOutside(meters: Long) {
        manager.sendEvent(plugin, category, "geofenceBoundaryDistanceOutside", "meters", meters, false)
    }

    /**
     * Event to track when the Map Plugin is closed from native code.
     * @param secondsSinceLastTracking the elapsed time in seconds
     */
    override fun trackCloseFromNative(secondsSinceLastTracking: Long) {
        // The elapsed seconds are the event value, and the label is "seconds".
        manager.sendEvent(plugin, category, "closeFromNative", "seconds", secondsSinceLastTracking, false)
    }

    /**
     * Event to track that the Map Plugin was opened from the web.
     * @param source indicates what triggered Map Plugin opening
     * @param useAppCookie sent as the event value (1 when true, 0 when false)
     */
    fun trackOpenFromWeb(source: String, useAppCookie: Boolean) {
        manager.sendEvent(plugin, category, "openFromWeb", source, if (useAppCookie) 1 else 0, false)
    }
}
