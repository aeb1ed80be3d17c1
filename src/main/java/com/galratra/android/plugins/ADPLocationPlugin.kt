/*
 * Cordova plugin with two actions. isLocationEnabled answers at once with the tracker's flag.
 * getCurrentPosition checks the location permissions, then asks the tracker for one fix and
 * answers with latitude, longitude, accuracy and timestamp as JSON. Any other action gets
 * INVALID_ACTION.
 */
package com.galratra.android.plugins

import android.content.SharedPreferences
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import app.geofence.LocationTracker
import app.session.SessionManager
import com.galratra.android.networking.ADPNetworkManager
import localization.LocalizationManager
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject

/**
 * The "ADPLocation" service: the device's position for a page, through the app's LocationTracker,
 * once the location permissions are granted.
 */
class ADPLocationPlugin(
    private val locationTracker: LocationTracker,
    private val localizationManager: LocalizationManager,
    private val sessionManager: SessionManager,
    private val networkManager: ADPNetworkManager,
    private val sharedPreferences: SharedPreferences
) : BasePlugin() {

    /**
     * Returns true even for unknown actions, which are reported through the INVALID_ACTION result
     * instead.
     */
    override fun execute(action: String, rawArgs: JSONArray, callbackContext: CallbackContext): Boolean {
        when (action) {
            "isLocationEnabled" -> {
                callbackContext.sendPluginResult(
                    PluginResult(PluginResult.Status.OK, locationTracker.isLocationEnabled())
                )
                return true
            }
            "getCurrentPosition" -> {
                // With args [{"enableHighAccuracy": false}] this is false; an empty array, a
                // non-object first item or a missing key gives true.
                val highAccuracy = rawArgs.optJSONObject(0)?.optBoolean("enableHighAccuracy", true) ?: true
                // On grant, the lambda passes on the callback it is given; on denial, the page
                // gets a plain error string.
                validatePermission(
                    LocationTracker.permissions,
                    rawArgs.toString(),
                    callbackContext,
                    { _, callback -> requestPosition(highAccuracy, callback) },
                    { callbackContext.error("Location permission denied") }
                )
                // The position arrives later, so the action returns before any result is sent.
                return true
            }
        }
        callbackContext.sendPluginResult(PluginResult(PluginResult.Status.INVALID_ACTION))
        return true
    }

    private fun requestPosition(highAccuracy: Boolean, callbackContext: CallbackContext) {
        // Checked first, so no request is made and the page gets an error when location services
        // are off.
        if (!locationTracker.isLocationEnabled()) {
            callbackContext.error("Location services are off")
            return
        }
        // The tracker answers on the looper of the calling thread, so ask from the UI thread.
        cordova.activity.runOnUiThread {
            locationTracker.requestSingleLocation(highAccuracy, object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    // The listener removes itself on its first fix, so success is sent at most
                    // once.
                    locationTracker.removeListener(this)
                    callbackContext.success(toJson(location))
                }

                // Provider and status changes do not end the request; only a fix does.
                override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
                override fun onProviderEnabled(provider: String) {}
                override fun onProviderDisabled(provider: String) {}
            })
        }
    }

    companion object {
        fun toJson(location: Location): JSONObject = JSONObject()
            .put("latitude", location.latitude)
            .put("longitude", location.longitude)
            .put("accuracy", location.accuracy.toDouble())
            .put("timestamp", location.time)
    }
}
