/*
 * Converts the clock policy's valid geolocations from offline metadata into MapData annotations
 * that GeoFenceChecker can test, and adds a Location-to-LatLng helper used for its distance calls.
 */
package app.geofence

import android.location.Location
import com.galratra.android.location.MapData
import com.galratra.android.location.MapLocation
import com.galratra.android.selrator.model.SelraTorMetaFull
import com.google.android.gms.maps.model.LatLng

fun toMapData(offlineMeta: SelraTorMetaFull): MapData {
    val mapData = MapData().apply {
        title = ""
        source = "AndroidGeolocationBoundary"
    }
    val mapLocations = ArrayList<MapLocation>()

    // Any null link in this chain leaves the annotation list empty rather than failing.
    val validGeoLocations = offlineMeta.data?.control?.clockPolicy?.validGeoLocations

    validGeoLocations?.forEach { validGeo ->
        val mapLocation = MapLocation().apply {
            locationID = validGeo.validGeoLocationID
            // Name and ID carry the same value, so the checker reports the same identifier whether
            // it uses locationName inside a fence or locationID for the nearest one.
            locationName = validGeo.validGeoLocationID
            fullAddress = validGeo.location?.address?.streetName
            latitude = validGeo.location?.address?.geoCoordinate?.latitude.toString()
            longitude = validGeo.location?.address?.geoCoordinate?.longitude.toString()
            // Check unit code value, otherwise default to "meters"
            geoFenceRangeUnit = validGeo.range?.unitCode?.codeValue ?: "meters"
            geoFenceRangeValue = validGeo.range?.unitValue.toString()
        }
        mapLocations.add(mapLocation)
    }

    mapData.annotations = mapLocations
    return mapData
}

fun Location.toLatLng(): LatLng {
    return LatLng(latitude, longitude)
}
