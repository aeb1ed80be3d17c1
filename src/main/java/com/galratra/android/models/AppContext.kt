/*
 * Gathers device, session, preference and feature state into one object, computed once when the
 * object is constructed. Property initializers and the init block run in the order they appear, so
 * fields declared above init are read from the injected managers first. Fields declared without a
 * value are then assigned inside init. Several flags start from local preferences and are then
 * narrowed by server settings or the server session. Nothing refreshes the values later, so a new
 * instance is needed to see changed state.
 */
package com.galratra.android.models

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager.FEATURE_TELEPHONY
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.os.Build
import androidx.annotation.Keep
import androidx.core.app.NotificationManagerCompat
import com.galratra.android.GalraTraApplication
import com.galratra.android.EndpointConfig
import com.galratra.android.FeatureManager
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.models.networking.NetworkStatus
import com.galratra.android.networking.NetworkConnectivityManager
import com.galratra.android.nfc.NfcController
import com.galratra.android.selrator.PunchManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.session.SessionManager
import biometric.isBiometricAvailable
import biometric.isHardwareDetected
import app.util2.AppLog
import app.util2.compareVersions
import app.util2.hasCamera
import app.geofence.LocationTracker
import localization.LocalizationManager
import com.google.gson.annotations.SerializedName
import java.security.KeyStoreException
import java.security.ProviderException
import java.util.Date
import java.util.TimeZone

@Keep
class AppContext constructor(
    activity: Activity,
    sessionManager: SessionManager,
    localizationManager: LocalizationManager,
    networkConnectivityManager: NetworkConnectivityManager,
    adpLocationManager: LocationTracker,
    punchManager: PunchManager,
    sharedPreferences: SharedPreferences,
    gson: Gson,
    appGuid: String,
    featureManager: FeatureManager
) {
    var wizardSetupEnabled: Boolean = false
    var supportCordovaAudioPlugin: Boolean = false
        /**
         * Only code inside this class can assign it, and nothing here does, so callers read the
         * default.
         */
        private set
    var uploadFileEnabled: Boolean = false
    var minimumDeviceOSVersion: String? = null
    /**
     * Filled in init from the server session's rules as a JSON tree; it stays null when there is
     * no session or no rules.
     */
    var rdbxRules: JsonObject? = null
    var associateOID: String? = null
    var canDoMobileSSO: Boolean = false
    @SerializedName("Locale")
    var locale = LocaleContext()
    var ocrServices = OcrServices()
    /**
     * The fields below that have no initializer must be definitely assigned in init, or Kotlin
     * rejects the constructor.
     */
    var serverSessionCached: Boolean = false
    var locationServicesAvailable: Boolean
    var pushNotificationAuthorized: Boolean
    var touchIdAvailable: Boolean
    var touchIdEnabled: Boolean
    var passcodeEnabled: Boolean
    var enableRunPOC: Boolean = false
    var forceWebStaging: Boolean
    var nativeAppEnvironment: String?

    var selraTorEnabled: Boolean = false
    var onlinePunchEnabled: Boolean = false

    var selraTorQueueCount: Long = 0L

    var pushNotificationTokenId: String?
    var loggedInUserId: String?
    var enableFlutterFederatedLogin: Boolean

    /**
     * This starts as true, and nothing in this class changes it.
     */
    var locationServiceReduceAccuracyEnabled: Boolean = true
    var enableReadNFCTags: Boolean
    var enableWriteNFCTags: Boolean
    var enableReadQRCodes: Boolean
    var enableWriteQRCodes: Boolean
    var geofenceMapEnabled: Boolean

    /**
     * Read once at construction; a later change of server URL in the session is not reflected
     * here.
     */
    val apiServerURL: String? = sessionManager.getApiServerUrl()

    val build: Int = 4599
    val containerURLScheme: String = String.format("%s://", "wisadp");
    val deviceOS = "Android"

    val userAgent = GalraTraApplication.userAgent.toString()
    private var appId: String?

    var allowOpenAppAction = true
    var allowOpenWebPageAction = true
    var appearance: String = "light"

    val version: String = "23.40.0"

    var loginFCCRedirectURI: String = "/auth/v1/serverSession"

    /**
     * Gives the short standard-time name of the default zone, because daylight saving is turned
     * off by the false argument.
     */
    val timeZone: String = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)

    val appOpenDeviceSettingsURLString: String = "app-settings-dummy-url://com.galratra.android"
    val appOpenLocationSettingsURLString: String = "android.settings.LOCATION_SOURCE_SETTINGS"

    var forceUpdateRequired: Boolean
    var updateAvailable: Boolean

    /**
     * Falls back to "PWD" when the session has no auth mode.
     */
    var authMode: String = sessionManager.getAuthMode() ?: "PWD"

    val ipAddressMap: JsonObject =  getIpMap()

    /**
     * The greeting depends on the clock at construction, so an instance kept across the day keeps
     * its first greeting.
     */
    val greetingMessage: String = localizationManager.getGreetingForTime(Date())

    val deviceOSVersion: String = Build.VERSION.RELEASE

    private fun getIpMap(): JsonObject {
        val en0 = JsonObject()
        en0.addProperty("en0", "127.0.0.1")
        return en0
    }

    /**
     * The cast requires MobileAppContextExtras to be a HashMap, and the "deviceID" entry to be a
     * String or null; anything else throws ClassCastException, and a missing key yields null.
     */
    val deviceToken: String? = (MobileAppContextExtras(
        activity,
        sessionManager,
        networkConnectivityManager,
        adpLocationManager,
        punchManager,
        sharedPreferences,
        gson
    ) as HashMap<String, Any?>)["deviceID"] as String?

    var networkInfo: NetworkStatus = networkConnectivityManager.networkStatus

    /**
     * True only on devices that report telephony hardware.
     */
    var smsAvailable: Boolean = activity.packageManager.hasSystemFeature(FEATURE_TELEPHONY)

    val appSessionId: String = SessionManager.instanceId

    /**
     * False when there is no server session or its flag is null.
     */
    val showDebugConsole: Boolean = sessionManager.getServerSession()?.showDebugConsole ?: false

    /**
     * A second, separate MobileAppContextExtras is built here, distinct from the one read for
     * deviceToken above.
     */
    val resultDictionary: MobileAppContextExtras = MobileAppContextExtras(
        activity,
        sessionManager,
        networkConnectivityManager,
        adpLocationManager,
        punchManager,
        sharedPreferences,
        gson
    )

    val deviceId: String = appGuid
    val deviceModel: String = Build.MODEL
    /**
     * Falls back to "ISI" when the session has no realm id.
     */
    val realm: String = sessionManager.getRealmId() ?: "ISI"

    init {
        updateAvailable = isAppUpdateAvailable(sessionManager.getServerSession())
        // True when the forced container is supported, or when both the native dashboard and the
        // Mevo container are on.
        forceUpdateRequired = sessionManager.isForceContainerSupported() || (sessionManager.isNativeDashboardEnabled() && sessionManager.isMevoContainerSupported())

        appId = sessionManager.getAppId()

        // Read and write use the same user check; both are ANDed with the server's disableNfc
        // below.
        enableReadNFCTags = NfcController.isNfcEnabledForUser(activity, sharedPreferences)
        enableWriteNFCTags = NfcController.isNfcEnabledForUser(activity, sharedPreferences)
        // QR reading stays on unless the preference disables it, and writing mirrors reading.
        enableReadQRCodes = !sharedPreferences.getBoolean("disableOnlineTimeTransferQR", false)
        enableWriteQRCodes = enableReadQRCodes
        geofenceMapEnabled = !sharedPreferences.getBoolean("disableOnlineTimeMapLocator", false)

        // With no settings, wizardSetupEnabled and uploadFileEnabled keep false and
        // minimumDeviceOSVersion stays null; with settings, a null disable flag counts as enabled.
        sessionManager.settings?.let {
            wizardSetupEnabled = !(it.disableNativeFederation ?: false)
            uploadFileEnabled = !(it.disableUploadFile ?: false)
            enableReadNFCTags = enableReadNFCTags && (!(it.disableNfc ?: false))
            enableWriteNFCTags = enableWriteNFCTags && (!(it.disableNfc ?: false))
            // A null or blank warning version becomes "7.0"; for example, "" gives "7.0" and "8.1"
            // stays "8.1".
            minimumDeviceOSVersion = (it.minimumDeviceOSVersionWarning ?: "7.0").let { ver ->
                if (ver.isNullOrBlank()) "7.0"
                else ver
            }
        }

        sessionManager.getServerSession()?.let {
            it.rdbxRules?.let {
                // asJsonObject throws IllegalStateException if the rules do not serialize to a
                // JSON object.
                rdbxRules = gson.toJsonTree(it).asJsonObject
            }
        }

        // Copied as is, so a null associateOID in the session overwrites the field with null.
        sessionManager.getServerSession()?.let { it.associateOID.let { associateOID = it } }

        // Any non-null outbound SSO URI enables SSO, even an empty one.
        sessionManager.getServerSession()?.let { it.outboundSSOAuthURI?.let { canDoMobileSSO = true } }

        sessionManager.getServerSession()?.let {
            // Bank routing needs both a non-empty service URI and a camera; a null URI counts as
            // absent.
            ocrServices.setBankRoutingServiceEnabled(
                (it.mobileBankRoutingServiceUri?.isNotEmpty() ?: false)
                        && hasCamera(activity)
            )
            // Paycard stays enabled unless the kill switch is explicitly true.
            ocrServices.setPaycardIngoServiceEnabled(
                !(it.paycardIngoKillSwitch ?: false)
            )
            serverSessionCached = it.perfCachedManifest ?: false
        }

        locationServicesAvailable = adpLocationManager.isLocationEnabled()
        pushNotificationAuthorized = NotificationManagerCompat.from(activity).areNotificationsEnabled()

        // Keystore and provider errors are logged and treated as no hardware; other exceptions
        // propagate out of the constructor.
        touchIdAvailable = try {
            isHardwareDetected(activity)
        } catch (e: KeyStoreException) {
            AppLog.logException(LOGTAG, e)
            false
        } catch (e: ProviderException) {
            AppLog.logException(LOGTAG,e)
            false
        }

        // Biometric availability is queried only when hardware was detected; a SecurityException
        // is logged and yields false.
        touchIdEnabled = touchIdAvailable.let {
            if (it) try {
                isBiometricAvailable(activity)
            } catch (e: SecurityException) {
                AppLog.logException(LOGTAG, e)
                false
            } else false
        }
        passcodeEnabled = isLockScreenEnabled(activity)
        // The night bits are masked out of uiMode before the comparison, which replaces the
        // "light" default.
        appearance = if ((activity.getResources().getConfiguration().uiMode and UI_MODE_NIGHT_MASK) == UI_MODE_NIGHT_YES) "dark" else "light"
        forceWebStaging = false

        // Assign the current environment value
        nativeAppEnvironment = EndpointConfig.getEnvironment(sharedPreferences)

        // A missing token becomes "", never null.
        pushNotificationTokenId = sharedPreferences.getString("fcmRegistrationToken", "").orEmpty()

        loggedInUserId = sessionManager.resolveUserId()

        enableFlutterFederatedLogin = featureManager.isFederatedFlutterLoginEnabled()
    }

    private fun isAppUpdateAvailable(serverSession: ServerSession?): Boolean {
        val version = serverSession?.androidAppVersion
        if (version != null) {
            AppLog.debug(LOGTAG, "current Prod version = $version")
            // Only a positive result marks an update, so an equal server version gives false; the
            // literal equals the version field.
            return compareVersions(version, "23.40.0") > 0
        } else {
            AppLog.debug(LOGTAG, "unknown current prod version, returning false for isAppUpdateAvailable()")
            return false
        }
    }

     companion object {
        /**
         * Not read anywhere in this class.
         */
        const val KEY_DEBUG_FORCE_ENABLE_OUTBOUND_SSO = "KeyForceEnableOutboundSso"
        private const val LOGTAG: String = "AppContext"

         /**
          * Checks whether the device is secured with a lock screen credential.
          * @param context context used to reach the keyguard service
          * @return {@code true} if the device is secure
          */
         private fun isLockScreenEnabled(context: Context): Boolean {
            // The non-null cast throws if the system returns no keyguard service.
            return (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isDeviceSecure
        }
    }
}
