/*
 * Satisfies LocationUtils without doing any location work. It reports the permission as granted
 * and settings as enabled, yet never asks for anything and stores nothing. It has no last known
 * location, and reverse geocoding emits at once an Address built from two empty strings and a
 * null.
 */
package app.location

import android.app.Activity

import dosh.core.Location
import dosh.core.arch.utils.LocationUtils
import dosh.core.redux.appstate.Address

import rx.Single

internal class NoOpLocationUtils : LocationUtils {

    override fun shouldRequestLocationPermission(activity: Activity): Boolean {
        return false
    }
    override fun openAppSettings(activity: Activity) {}

    override fun locationPermissionGranted(): Boolean {
        return true
    }

    override fun locationSettingsAreEnabled(): Boolean {
        return true
    }

    override fun canRequestLocationPermissions() = false

    override fun storeUsersLocation(location: Location) {}
    override fun usersLastKnownLocation(): Location? {
        return null
    }

    override fun reverseGeocode(location: Location): Single<Address> {
        return Single.just(Address("", null, ""))
    }
}
