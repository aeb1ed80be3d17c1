package location

import com.google.android.gms.maps.model.LatLng
import dosh.core.Location

/**
 * Turns a map position into the SDK's own location.
 */
object LocationConverter {
    fun toLocation(latLng: LatLng): Location = Location(latLng.latitude, latLng.longitude)
}
