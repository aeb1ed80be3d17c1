/*
 * String map of context extras built at construction; the constructor shown fills only the
 * deviceID entry, from shared preferences.
 */
package com.galratra.android.models

import android.app.Activity
import android.content.SharedPreferences
import app.geofence.LocationTracker
import app.session.SessionManager
import com.galratra.android.networking.NetworkConnectivityManager
import com.galratra.android.selrator.PunchManager
import com.google.gson.Gson

class MobileAppContextExtras(
    activity: Activity,
    sessionManager: SessionManager,
    networkConnectivityManager: NetworkConnectivityManager,
    adpLocationManager: LocationTracker,
    punchManager: PunchManager,
    sharedPreferences:SharedPreferences,
    gson: Gson
): HashMap<String, String>() {
    init {
        // The string template turns a missing app_uuid into the text "null", so deviceID is always
        // present and never a null value.
        this["deviceID"] = "${sharedPreferences.getString("app_uuid", null)}"
    }
}
