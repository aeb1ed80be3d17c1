/*
 * Forwards geofence map callbacks to the analytics manager as events that share one category and
 * one action, both "OnlineClockMap". Each override sends its own event string with a label and a
 * numeric value, and passes false as the last argument of sendEvent.
 */
package app.analytics

import com.galratra.android.analytics.AnalyticsManager
import geofence.GeofenceCallbacks

class GeofenceAnalytics(
    private val analyticsManager: AnalyticsManager
) : GeofenceCallbacks {

    companion object {
        enum class EventAction {
            OnlineClockMap,
        }
        enum class EventCategory {
            OnlineClockMap,
        }
    }

    /**
     * An enum's toString returns the constant name, so category and action both become
     * "OnlineClockMap". Renaming a constant changes the string that gets reported.
     */
    private val category = EventCategory.OnlineClockMap.toString()
    private val action = EventAction.OnlineClockMap.toString()

    /**
     * Boundary check at map open. Label: inside or outside. Value: 1 or 0.
     */
    override fun trackBoundaryCheckOnOpen(isInside: Boolean) {
        // The flag is sent twice, as label and as value: true gives "inside" and 1, false gives
        // "outside" and 0.
        analyticsManager.sendEvent(
            category,
            action,
            "geofenceBoundaryCheckOnOpen",
            if (isInside) "inside" else "outside",
            if (isInside) 1L else 0L,
            false
        )
    }

    /**
     * Inside geofence: distance in meters. Value: meters.
     */
    override fun trackBoundaryDistanceInside(meters: Long) {
        analyticsManager.sendEvent(
            category,
            action,
            "geofenceBoundaryDistanceInside",
            "meters",
            meters,
            false
        )
    }

    /**
     * Outside geofence: distance in meters. Value: meters.
     */
    override fun trackBoundaryDistanceOutside(meters: Long) {
        analyticsManager.sendEvent(
            category,
            action,
            "geofenceBoundaryDistanceOutside",
            "meters",
            meters,
            false
        )
    }

    /**
     * Close from native. Value: seconds.
     */
    override fun trackCloseFromNative(durationSeconds: Long) {
        // The label is fixed at "seconds", and the duration goes out unchanged as the value.
        analyticsManager.sendEvent(
            category,
            action,
            "closeFromNative",
            "seconds",
            durationSeconds,
            false
        )
    }
}
