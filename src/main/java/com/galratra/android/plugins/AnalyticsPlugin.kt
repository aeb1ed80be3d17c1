/*
 * Forwards analytics calls from the Cordova web layer to the analytics manager. execute matches
 * the action name, queues the matching private handler on the Cordova thread pool and answers the
 * callback on the calling thread without waiting for that task. Each handler reads its arguments
 * by position from the JSON array. A JSONException thrown there ends only the background task and
 * is logged. The Pendo handler also reads the session and preferences, and resolveWebType walks
 * the session's springboard journey to its first control and first item.
 */
package com.galratra.android.plugins

import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.models.journey.SpringboardControl
import com.galratra.android.models.journey.controllers.MiniAppWebpageController
import com.galratra.android.selrator.PunchManager
import app.security.prefs.SplitSharedPreferences
import app.session.SessionManager
import app.util2.AppLog
import app.util2.jsonToMap
import java.net.URISyntaxException
import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONException

/**
 * Dependencies arrive through the constructor and are kept in private properties; the activity and
 * thread pool come from the inherited cordova reference.
 */
class AnalyticsPlugin(
    mAnalyticsManager: AnalyticsManager,
    appGuid: String,
    mSessionManager: SessionManager,
    sharedPreferencesManager: SplitSharedPreferences,
    mPunchManager: PunchManager,
) : BasePlugin() {

    private val analyticsManager: AnalyticsManager = mAnalyticsManager
    private val appGuid: String = appGuid
    private val sessionManager: SessionManager = mSessionManager
    private val sharedPreferencesManager: SplitSharedPreferences = sharedPreferencesManager
    private val punchManager: PunchManager = mPunchManager

    companion object {

        /** Web type of the first springboard item's controller, or null when there is no controller. */
        private fun resolveWebType(sessionManager: SessionManager): String? {
            // Any null link in the chain yields null, and the safe cast gives null when the first
            // control is not a SpringboardControl.
            val control = sessionManager.getSpringboardJourney()
                ?.springboardController
                ?.controlsToDisplay
                ?.get(0)
                ?.control as? SpringboardControl

            // A missing item, springboard item or controller ends the method with null.
            val controller = control
                ?.items
                ?.get(0)
                ?.springboardItem
                ?.controllerToInvoke
                ?.controller
                ?: return null

            // A MiniAppWebpageController gives its redboxNavigation, or "MiniApp" when that is
            // null; every other controller type gives "MiniApp".
            return when (controller) {
                is MiniAppWebpageController -> controller.redboxNavigation ?: "MiniApp"
                else -> "MiniApp"
            }
        }
    }

    /**
     * private method called from background thread started by execute()
     * to create analytics event
     * @param args events creation arguments
     * @throws JSONException
     */
    private fun createEvent(args: JSONArray, callbackContext: CallbackContext) {
        // Expects four items, e.g. ["nav", "tap", "home", 1]; a missing item or a non-numeric
        // fourth item makes getString or getInt throw JSONException, which the task in execute
        // catches.
        val eventCategory = args.getString(0)
        val eventAction = args.getString(1)
        val eventLabel = args.getString(2)
        val eventValue = args.getInt(3)

        analyticsManager.sendSimpleEvent(eventCategory, eventAction, eventLabel, eventValue)
    }

    /**
     * private method called from background thread started by execute()
     * to set pendo analytics data and start pendo session
     * @param args events creation arguments
     * @throws JSONException
     */
    private fun setPendoAnalytics(args: JSONArray, callbackContext: CallbackContext) {
        // Positions are fixed: 0 is the visitor id, 1 the account object, 2 the session id and 3
        // the visitor object; getJSONObject throws JSONException when item 1 or 3 is not an
        // object.
        val pendoVisitorId = args.getString(0)
        val pendoAccountData = args.getJSONObject(1)
        val pendoSessionId = args.getString(2)
        val pendoVisitorData = args.getJSONObject(3)

        val visitorMap = jsonToMap(pendoVisitorData)
        val accountMap = jsonToMap(pendoAccountData)

        val response = sessionManager.getUserResponse()
        // Without a user response or realm id, the realm falls back to "isi".
        val realmId = response?.user?.realmID ?: "isi"
        val deviceData = AnalyticsManager.buildDeviceData(
            cordova.activity,
            sharedPreferencesManager,
            appGuid,
            realmId,
            sessionManager.isFederatedLogin(),
            punchManager,
        )
        deviceData.putAll(visitorMap)
        val webType = resolveWebType(sessionManager)
        if (webType != null) {
            deviceData["nativeWebType"] = webType
        }
        deviceData["nativeWebAppVersion"] =
            sessionManager.getServerSession()?.rdbxRules?.ui?.version

        // The visitor and account maps converted from the JSON arguments go to startPendoSession
        // together with the session and visitor ids.
        analyticsManager.startPendoSession(pendoSessionId, pendoVisitorId, visitorMap, accountMap)
    }

    /**
     * private method called from background thread started by execute()
     * to set analytics screen name
     * @param args events creation arguments
     * @throws JSONException
     */
    private fun setScreenName(args: JSONArray, callbackContext: CallbackContext) {
        // Only the first argument is read; extra items are ignored.
        val screenName = args.getString(0)

        analyticsManager.trackScreenView(screenName)
    }

    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        AppLog.d("AnalyticsPlugin", "in execute() action = $action args = $args")

        when (action) {

            "createAnalyticsEvent" -> {
                // The task catches only JSONException and URISyntaxException; any other exception
                // thrown inside it is not caught here.
                cordova.threadPool.execute {
                    try {
                        createEvent(args, callbackContext)
                    } catch (e: JSONException) {
                        AppLog.e("AnalyticsPlugin", "JSONException while creating anayltics event:", e)
                    } catch (e: URISyntaxException) {
                        AppLog.e("AnalyticsPlugin", "URISyntaxException while creating anayltics event:", e)
                    }
                }

                // Sent before the queued task runs or finishes, so the web layer gets success even
                // when parsing later fails.
                callbackContext.success()
                return true
            }

            "setAnalyticsScreenName" -> {
                cordova.threadPool.execute {
                    try {
                        setScreenName(args, callbackContext)
                    } catch (e: JSONException) {
                        AppLog.e("AnalyticsPlugin", "JSONException while setting anayltics screen name:", e)
                    } catch (e: URISyntaxException) {
                        AppLog.e("AnalyticsPlugin", "URISyntaxException while setting anayltics screen name:", e)
                    }
                }
                callbackContext.success()
                return true
            }

            "setAnalyticsForPendo" -> {
                cordova.threadPool.execute {
                    try {
                        setPendoAnalytics(args, callbackContext)
                    } catch (e: JSONException) {
                        AppLog.e("AnalyticsPlugin", "JSONException while creating anayltics event:", e)
                    }
                }
                // The Pendo task is still queued above, yet the caller receives INVALID_ACTION and
                // execute returns false.
                callbackContext.sendPluginResult(PluginResult(PluginResult.Status.INVALID_ACTION))
                return false
            }

            else -> {
                // Unknown actions get INVALID_ACTION and false, telling Cordova the plugin did not
                // handle them.
                callbackContext.sendPluginResult(PluginResult(PluginResult.Status.INVALID_ACTION))
                return false
            }
        }
    }

    /**
     * Only calls the superclass and logs; no state is set up here.
     */
    override fun pluginInitialize() {
        super.pluginInitialize()
        AppLog.d("AnalyticsPlugin", "pluginInitialize()")
    }
}
