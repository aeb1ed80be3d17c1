/*
 * Shows a map in the hosting activity's bottom sheet, using JSON supplied through a Cordova call.
 * showMap needs an activity that is a ModalBottomPresenter. It configures the sheet's behaviour,
 * then passes the JSON and callback to validatePermission with a lambda that runs showMapFromJson.
 * showMapFromJson parses the JSON into MapData and gives it to the LocationTracker. It then
 * installs and shows a MapBottomSheet, records an analytics event and reports success.
 */
package com.galratra.android.plugins

import android.Manifest
import androidx.annotation.Keep
import bottomsheets.ModalBottomPresenter
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.location.MapData
import com.galratra.android.ui.bottomsheets.MapBottomSheet
import com.google.gson.Gson
import kotlin.comparisons.compareValues as compareNullable
import app.geofence.LocationTracker
import app.util2.AppLog
import org.apache.cordova.CallbackContext
import org.json.JSONArray
import org.json.JSONException
import app.security.prefs.SplitSharedPreferences
import analytics.tracking.GeofenceAnalytics

class MapPlugin(
    private val mAnalyticsManager: AnalyticsManager,
    private val mGson: Gson,
    private val mADPLocationManager: LocationTracker,
    private val mSharedPreferencesManager: SplitSharedPreferences
) : BasePlugin() {

    override fun pluginInitialize() {
        super.pluginInitialize()
        AppLog.logger.debug(TAG, "MapPlugin initialized!")
    }

    @Keep
    @PluginAction(action = SHOW_MAP)
    @Throws(JSONException::class)
    suspend fun showMap(args: JSONArray, callbackContext: CallbackContext) {
        AppLog.logger.debug(TAG, "showMap plugin called")
        // getJSONObject throws JSONException when args is empty or its first element is not an
        // object.
        val jsonData = args.getJSONObject(0).toString()
        // The sheet is made hideable, fits its content and has a peek height of 0, so when
        // collapsed it shows nothing and can be fully dismissed.
        if (cordova.activity is ModalBottomPresenter) {
            (cordova.activity as ModalBottomPresenter).bottomSheetBehavior().isHideable = true
            (cordova.activity as ModalBottomPresenter).bottomSheetBehavior().isFitToContents = true
            (cordova.activity as ModalBottomPresenter).bottomSheetBehavior().peekHeight = 0

            // The fine and coarse location permissions, the JSON and the callback are handed over,
            // and the lambda is the only path here that reaches showMapFromJson.
            validatePermission(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                jsonData,
                callbackContext,
                { jsonString, context -> showMapFromJson(jsonString, context) },
                null
            )
        } else {
            callbackContext.error("selectFiles() requires an Activity that implements ModalBottomPresenter")
        }
    }

    fun showMapFromJson(jsonString: String, callbackContext: CallbackContext) {
        val mapData = mGson.fromJson(jsonString, MapData::class.java)
        AppLog.logger.debug(TAG, "showMap called with jsondata: $jsonString")
        // A null mapData, null annotations and an empty list all go to the error branch. The
        // nullable size compares through compareNullable (a null size counts as less than 0).
        if (compareNullable(mapData?.annotations?.size, 0) > 0) {
            // The cast is unchecked here. It depends on showMap's ModalBottomPresenter check, so a
            // direct call from another activity type would throw ClassCastException.
            val presenter = cordova.activity as ModalBottomPresenter
            // The map data goes to the tracker before the sheet is built, because the sheet is
            // given the same tracker.
            mADPLocationManager.setMapData(mapData)
            presenter.setBottomSheetContent(
                MapBottomSheet(
                    cordova.activity,
                    GeofenceAnalytics(mAnalyticsManager),
                    mADPLocationManager,
                    mSharedPreferencesManager
                )
            )
            presenter.showBottomSheet()

            // A null source is tracked as "". useAppCookie is true only for the exact,
            // case-sensitive value "Mobox".
            GeofenceAnalytics(mAnalyticsManager)
                .trackOpenFromWeb(
                    source = mapData.source ?: "",
                    useAppCookie = mapData.source == "Mobox"
                )

            callbackContext.success()
        } else {
            callbackContext.error("No annotations found in json data")
        }
    }

    companion object {
        private const val TAG = "MapPlugin"
        const val SHOW_MAP = "showMap"
    }
}
