/*
 * Holds the per-user session settings a server returns and converts them to and from a generic map
 * using Gson. Both conversions pass through a JSON string. Map keys are therefore the JSON names,
 * so the first property appears as "SpringboardJourney".
 */
package com.galratra.android.models.journey

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class without calling its constructor, so Kotlin default values are not applied
 * on deserialization: a key missing from the JSON leaves its property null, even for non-null
 * types such as encKey.
 */
data class ServerSession(
    @SerializedName("SpringboardJourney")
    var springboardJourney: SpringboardJourney,
    val apiServerURL: String,
    val associateOID: String,
    val orgOID: String,
    val encKey: String,
    var headers: List<Any> = ArrayList(),
    var links: List<Link> = ArrayList(),
    var tncAccepted: Boolean = false,
    var showDebugConsole: Boolean? = null,
    var userID: String? = null,
    var commonMaffURL: String? = null,
    var translationAPIBaseURL: String? = null,
    var translationAPIURI: String? = null,
    var localeMaffURL: String? = null,
    var logoutURL: String? = null,
    var reviewRequestKillSwitchAndroid: Boolean = false,
    var rdbxAPIServerURL: String? = null,
    var rdbxServerURL: String? = null,
    val cordovaAllowedHosts: CordovaAllowedHosts = CordovaAllowedHosts(),
    val interceptionRules: InterceptionRules = InterceptionRules(),
    var deviceRegistrationUri: String? = null,
    var formattedName: String? = null,
    var communicationHubAddDefaultDevice: String? = null,
    var androidAppVersion: String? = null,
    var rdbxRules: RdbxRules? = null,
    var mobileManifestURL: String? = null,
    var userProfile: JsonObject? = null,
    var mobileBankRoutingServiceUri: String? = null,
    var paycardIngoKillSwitch: Boolean? = false,
    var accessClockTransferKillSwitch: Boolean? = false,
    var outboundSSOAuthURI: String? = null,
    var disableOnlineTimeTransferNFC: Boolean? = false,
    var disableOnlineTimeTransferQR: Boolean? = false,
    var disableOnlineTimeMapLocator: Boolean? = false,
    var disableOfflineTimeTransferNFC: Boolean? = false,
    var disableOfflineTimeTransferQR: Boolean? = false,
    var backgroundTokenAuthURI: String? = "",
    var backgroundTokenAPIURI: String? = "",
    var perfCachedManifest: Boolean? = false,
    var rdbxRulesSuccessful: Boolean? = null,
    var useSharedLogin: Boolean? = null,
    var useFlutterLogin: Boolean? = null
) {

    fun toMap(gson: Gson): Map<String, Any?> {
        // Serializing first applies the SerializedName key and turns nested objects, including
        // userProfile, into plain JSON.
        val gsonData: String = gson.toJson(this)
        // The TypeToken keeps the generic Map type that erasure would drop, so Gson returns its
        // default map with nested objects as maps, arrays as lists and all numbers as Double.
        val type = object : TypeToken<Map<String?, Any?>?>() {}.type
        return gson.fromJson(gsonData, type)
    }

    companion object {
        /**
         * The reverse of toMap: the map is written back to JSON, so its keys must use the same
         * JSON names, such as "SpringboardJourney", to fill the matching properties.
         */
        fun fromMap(gson: Gson, map: Map<String, Any?>): ServerSession {
            return gson.fromJson(gson.toJson(map),
                object : TypeToken<ServerSession>() {}.type)
        }
    }
}
