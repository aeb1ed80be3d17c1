/*
 * Chooses how to ask for location access from a fragment. When no location provider is on, it
 * opens the system location settings. When the permission was asked before and can no longer be
 * requested, it opens this app's settings page. Otherwise it requests fine and coarse location,
 * and a saved preference flag records that a request was made.
 */
package app.location

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.util.Log

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import dosh.core.arch.utils.IGlobalPreferences

class LocationPermissions(private val globalPreferences: IGlobalPreferences) {

    /**
     * True when either the GPS or the network provider is on. An exception on the GPS check
     * returns false outright, while one on the network check only counts that provider as off.
     */
    private fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false

        var gpsEnabled = false

        try {
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (e: IllegalArgumentException) {
            Log.e("", "Exception checking if location services are enabled")
            return false
        }

        var networkEnabled = false
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (e: IllegalArgumentException) {
            Log.e("", "Exception checking if location services are enabled")
        }

        return gpsEnabled || networkEnabled
    }

    private fun openAppSettings(activity: Activity) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The package URI selects this app's own details page; the flags keep that screen out of
        // the back stack and recents.
        intent.data = Uri.parse("package:${activity.packageName}")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        activity.startActivity(intent)
    }

    fun requestLocationPermission(fragment: Fragment) {
        // Nothing happens when the fragment is not attached to an activity.
        fragment.activity?.let { activity ->
            if (!isLocationEnabled(activity)) {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // The outcome returns to the fragment under GPS_REQUEST; no permission is
                // requested in this branch.
                fragment.startActivityForResult(intent, GPS_REQUEST)

            } else if (globalPreferences.get(LOCATION_REQUESTED_KEY, false) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, ACCESS_FINE_LOCATION)) {
                // Asked before and the system won't show the dialog again: send the user to the app settings
                openAppSettings(activity)
            } else {
                // The flag is needed because shouldShowRequestPermissionRationale is also false
                // before the very first request; saving it here separates "never asked" from
                // "asked and blocked".
                globalPreferences.save(LOCATION_REQUESTED_KEY, true)
                fragment.requestPermissions(arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), LOCATION_PERMISSION_REQUEST)
            }

        }
    }

    companion object {

        private const val LOCATION_PERMISSION_REQUEST = 1323
        private const val GPS_REQUEST = 211
        private const val LOCATION_REQUESTED_KEY = "location-requested"

    }
}
