/*
 * Holds one map location whose coordinates and geofence range arrive as strings. radiusInMeters
 * converts the range to meters, and toLatLng turns the coordinates into a Maps LatLng.
 */
package com.galratra.android.location

import androidx.annotation.Keep
import com.google.android.gms.maps.model.LatLng
import java.util.Locale

@Keep
data class MapLocation(
    var locationID: String? = null,

    var locationName: String? = null,

    var fullAddress: String? = null,

    var latitude: String? = null,

    var longitude: String? = null,

    var geoFenceRangeValue: String? = null, // "10"

    var geoFenceRangeUnit: String? = null // "miles"
) {

    /**
     * Parses geoFenceRangeValue and scales it by the unit. For example, "10" with "miles" gives 10
     * / 0.00062137 ≈ 16093 meters. A null value counts as 0.0, a null or unlisted unit leaves the
     * number as meters, and a non-numeric value yields 0.0.
     */
    val radiusInMeters: Double
        get() {
            try {
                val value: Double = geoFenceRangeValue?.toDouble() ?: 0.0
                // Lowercasing with the root locale makes unit matching case-insensitive whatever
                // the device locale is.
                when (geoFenceRangeUnit?.lowercase(Locale.ROOT)) {
                    "meter", "meters" -> return value
                    "mile", "miles" -> return value / 0.00062137
                    "kilometer", "kilometers" -> return value * 1000
                    "usnmi" -> return value / 0.00053996
                    "lightyear", "lightyears" -> return value / 1.057E-16
                    "parsec", "parsecs" -> return value * 30856775812799588.0
                    "feet" -> return (value / 3.2808)
                    "inch", "inches" -> return (value * 0.0254)
                    else -> return value
                }
            } catch (e: NumberFormatException) {
                return 0.0
            }
        }

    /**
     * Null or non-numeric coordinates become 0.0, as a non-numeric radius does.
     */
    fun toLatLng() = LatLng(latitude?.toDoubleOrNull() ?: 0.0, longitude?.toDoubleOrNull() ?: 0.0)
}
