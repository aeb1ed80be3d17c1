package dosh.core.arch.utils

import android.app.Activity
import dosh.core.Location
import dosh.core.redux.appstate.Address
import rx.Single

/**
 * The device's location as the SDK uses it: permission and settings state, the last known
 * location, and reverse geocoding.
 */
interface LocationUtils {
    fun shouldRequestLocationPermission(activity: Activity): Boolean
    fun openAppSettings(activity: Activity)
    fun locationPermissionGranted(): Boolean
    fun locationSettingsAreEnabled(): Boolean
    fun canRequestLocationPermissions(): Boolean
    fun storeUsersLocation(location: Location)
    fun usersLastKnownLocation(): Location?
    fun reverseGeocode(location: Location): Single<Address>
}
