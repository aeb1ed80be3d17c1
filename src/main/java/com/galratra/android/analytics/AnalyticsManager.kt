/*
 * Sends the app's usage events to two places: category/action/label hits through the Google
 * Analytics Tracker, and named GA4 events through Firebase Analytics. sendEvent is the hub. The
 * track* helpers that reach it, directly or through sendSimpleEvent, sendEventWithoutValue or
 * trackEvent, all pass a null category, so their events go only to the tracker. Firebase gets an
 * event when sendEvent receives both a category and an event name, or when sendGA4 is called
 * directly, as logChatEvent and trackAnalyticsEvent do. Each instance keeps the last lifecycle
 * state and the latest visitor session. The companion keeps the device data that initializePendo
 * sets and startPendoSession adds to each session.
 */
package com.galratra.android.analytics

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import com.galratra.android.GalraTraApplication
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's analytics: category/action/label events go to the Google Analytics tracker, GA4
 * events (an event name plus category, action, label, value and custom dimensions) to Firebase
 * Analytics. Each track* method is one named event of the app; the shared preferences keep what
 * must be compared between runs (the feature sets last reported).
 */
class AnalyticsManager(
    private val tracker: Tracker,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val sharedPreferences: SharedPreferences
) {
    /**
     * The state appLifecycle last recorded. It starts at "created", so the first lifecycle event
     * reports "created" as the state the app came from. It lives only in memory, so each new
     * instance starts over.
     */
    private var appState: String = "created"
    /**
     * The session built by the most recent startPendoSession, replaced on each call; null until
     * the first call.
     */
    private var pendoSession: Map<String, Any?>? = null

    /** The custom dimensions every tracker event carries (session tag, install id, experience...). */
    val eventDispatcher: EventAttributes = EventAttributes {}

    // ---- basic senders ----

    /**
     * Sends a category/action/label event to the tracker; when an event name is given the same
     * event also goes out as GA4.
     */
    fun sendEvent(
        category: String?,
        event: String?,
        action: String?,
        label: String?,
        value: Number?,
        informational: Boolean?
    ) {
        // The tracker category falls back to the event name. That is how sendSimpleEvent's
        // category, passed in the event slot with a null category, becomes the hit's category. A
        // null value is sent as 0 and a fractional one is truncated, e.g. 2.7 becomes 2. A null
        // informational flag counts as an interactive hit.
        val builder = HitBuilders.EventBuilder()
            .setCategory(category ?: event)
            .setAction(action)
            .setLabel(label)
            .setValue(value?.toLong() ?: 0L)
            .setNonInteraction(informational ?: false)
        // The custom dimensions are applied to the builder before build(), so they are part of the
        // hit that is sent.
        eventDispatcher.applyTo(builder)
        tracker.send(builder.build())
        // GA4 needs both: the event name becomes the Firebase event and the category becomes a
        // parameter. With a null category, as every wrapper below passes, nothing goes to
        // Firebase.
        if (category != null && event != null) {
            sendGA4(event, category, action, label, value, informational)
        }
    }

    /**
     * The category goes into sendEvent's event slot, with the category slot null. It therefore
     * ends up as the tracker category, the event stays tracker-only, and informational is always
     * false.
     */
    fun sendSimpleEvent(category: String?, action: String?, label: String?, value: Number?) {
        sendEvent(null, category, action, label, value, false)
    }

    /**
     * Same as sendSimpleEvent with the value fixed at 0.
     */
    fun sendEventWithoutValue(category: String?, action: String?, label: String?) {
        sendEvent(null, category, action, label, 0L, false)
    }

    /**
     * Unlike the other wrappers, this keeps category and event apart, so when both are non-null
     * the hit is also sent as GA4 under the event name.
     */
    fun sendCategorizedEvent(event: String?, category: String?, action: String?, label: String?, value: Number?) {
        sendEvent(category, event, action, label, value, false)
    }

    /**
     * Used by many helpers below: a tracker-only, interactive event with value 0.
     */
    fun trackEvent(category: String?, action: String?, label: String?) {
        sendEventWithoutValue(category, action, label)
    }

    /** The category is the format with its "%s" left empty, e.g. "Timed Event - Loading MAFF". */
    fun trackTimedEvent(format: String, action: String?, label: String?, value: Number?) {
        // For example, "Timed Event - Loading %s MAFF" formats to "Timed Event - Loading  MAFF",
        // and collapsing the doubled space gives the single-spaced category.
        val category = if (format.contains("%s")) String.format(format, "").replace("  ", " ") else format
        sendSimpleEvent(category, action, label, value)
    }

    /** GA4 event: the event name plus its parameters and custom dimensions, to Firebase Analytics. */
    @JvmOverloads
    fun sendGA4(
        event: String,
        category: String?,
        action: String?,
        label: String?,
        value: Number? = null,
        nonInteraction: Boolean? = null,
        customDimensions: Map<String, String>? = null
    ) {
        // Only non-null arguments become parameters, so an absent label is left out rather than
        // sent empty.
        val params = Bundle()
        category?.let { params.putString("category", it) }
        action?.let { params.putString("action", it) }
        label?.let { params.putString("label", it) }
        // The value is stored as a long under Firebase's standard value parameter, so fractions
        // are dropped.
        value?.let { params.putLong(FirebaseAnalytics.Param.VALUE, it.toLong()) }
        nonInteraction?.let { params.putBoolean("non_interaction", it) }
        // Custom dimensions are written last, so a key named category, action, label or
        // non_interaction replaces the value set above.
        customDimensions?.forEach { (k, v) -> params.putString(k, v) }
        // Spaces become underscores, since Firebase event names only take letters, digits and
        // underscores; "Select Files" is logged as "Select_Files".
        firebaseAnalytics.logEvent(event.replace(' ', '_'), params)
    }

    fun logChatEvent(
        eventName: String,
        category: String?,
        action: String?,
        label: String?,
        value: Number?,
        hitNonInteractive: Boolean,
        map: Map<String, String>?
    ) {
        // The category slot is null here, so sendEvent sends only the tracker hit. The one GA4
        // event, carrying the custom dimensions, comes from the next line.
        sendEvent(null, category, action, label, value, hitNonInteractive)
        sendGA4(eventName, category, action, label, value, hitNonInteractive, map)
    }

    /** A logger that passes on only the sessions sampled at sampleRate (percent). */
    fun createLocationTracker(sampleRate: Int): SampledLogger = SampledLogger(this, sampleRate)

    /**
     * Same as createLocationTracker: each call returns a new SampledLogger bound to this manager.
     */
    fun getTrace(sampleRate: Int): SampledLogger = SampledLogger(this, sampleRate)

    /**
     * The screen name is set on the tracker itself, so it stays attached to later hits from this
     * tracker until the next screen view replaces it.
     */
    fun trackScreenView(screenName: String?) {
        tracker.setScreenName(screenName)
        tracker.send(HitBuilders.ScreenViewBuilder().build())
    }

    // ---- app lifecycle ----

    fun onAppCreated() = appLifecycle("created")
    fun onAppResumed() = appLifecycle("resumed")
    fun onAppPaused() = appLifecycle("paused")
    fun onAppStopped() = appLifecycle("stopped")

    /**
     * The action is the new state and the label the previous one. For example, going from resumed
     * to paused sends action "paused" with label "resumed", as a non-interaction hit with value 0.
     * A repeated call reports the same state on both sides, e.g. "paused" from "paused".
     */
    private fun appLifecycle(state: String) {
        val from = appState
        appState = state
        sendEvent(null, "AppLifecycle", state, from, 0L, true)
    }

    fun startPendoSession(sessionId: String?, visitorId: String?, visitorData: Map<String, Any?>?, accountData: Map<String, Any?>?) {
        // The visitor map is the stored device data plus visitorData, with visitorData winning on
        // a shared key. Before initializePendo runs, the device part is empty, and a null
        // visitorData adds nothing.
        pendoSession = mapOf("sessionId" to sessionId, "visitorId" to visitorId, "visitor" to pendoDeviceData + (visitorData ?: emptyMap()), "account" to accountData)
        sendEventWithoutValue("Pendo", "SessionStarted", visitorId)
    }

    /**
     * Reports a feature's item list when it differs from the one last reported (kept in the
     * preferences under feature_set_<name>).
     */
    fun trackFeatureSet(items: List<String>, featureName: String, preferences: SharedPreferences) {
        // Order matters: ["a","b"] and ["b","a"] join differently, so a reordering is reported as
        // a change. An empty list joins to "", which differs from the absent stored value, so it
        // is reported the first time.
        val key = "feature_set_$featureName"
        val joined = items.joinToString(",")
        if (preferences.getString(key, null) != joined) {
            // The new set is saved before the event is sent, and apply() writes it in the
            // background. The event value is the item count, e.g. 3 for three items.
            preferences.edit().putString(key, joined).apply()
            sendEvent(null, "FeatureSet", featureName, joined, items.size, true)
        }
    }

    // ---- sign-in ----

    fun trackLoginResult(success: Boolean, biometric: Boolean, realmId: String?) =
        sendEvent(null, "Login", if (success) "Success" else "Failure", (if (biometric) "Biometric" else "Password") + "|" + realmId, if (success) 1L else 0L, false)
    /**
     * The value here carries the biometric flag, while success or failure goes in the action. This
     * differs from trackLoginResult, whose value follows success.
     */
    fun trackFederatedLogin(success: Boolean, biometric: Boolean, source: String?) =
        sendEvent(null, "FederatedLogin", if (success) "Success" else "Failure", source, if (biometric) 1L else 0L, false)
    fun trackFederatedLoginTarget(wizardName: String?, source: String?) = trackEvent("FederatedLogin", "Target:$wizardName", source)
    /**
     * The label is "true" or "false", and the value is 1 or 0 to match.
     */
    fun trackMigrationToFederated(enabled: Boolean) = sendSimpleEvent("Login", "MigrationToFederated", enabled.toString(), if (enabled) 1L else 0L)
    fun trackBiometricsLogin(wizardName: String?, source: String?) = trackEvent("Biometrics", "Login:$wizardName", source)
    fun trackBiometricLogin(success: Boolean, authMode: Any?) = sendSimpleEvent("Biometrics", if (success) "LoginSuccess" else "LoginFailure", authMode?.toString(), if (success) 1L else 0L)
    fun trackBiometricsCancelled(description: String?) = trackEvent("Biometrics", "Cancelled", description)
    fun trackKeychainCleared(description: String?) = trackEvent("Biometrics", "KeychainCleared", description)
    fun trackFingerprintAction(enabled: Boolean, button: String?, source: String?) =
        sendSimpleEvent("Fingerprint", button, source, if (enabled) 1L else 0L)
    fun trackTermsAndConditions(accepted: Boolean, source: String?) =
        sendSimpleEvent("TermsAndConditions", if (accepted) "Accepted" else "Declined", source, if (accepted) 1L else 0L)
    fun trackAccessClock(wizardName: String?, source: String?) = trackEvent("QuickClock", "Access:$wizardName", source)
    fun trackQuickClockOpened(fromLauncher: Boolean) = sendSimpleEvent("QuickClock", "Opened", if (fromLauncher) "Launcher" else "DeepLink", 0L)
    fun trackResetWizard(wizardName: String?, source: String?) = trackEvent("Wizard", "Reset:$wizardName", source)
    fun trackResetLoginWizard() = trackEvent("Wizard", "ResetLoginWizard", null)
    fun trackSlideView(slideId: String?) = trackEvent("Wizard", "SlideView", slideId)
    fun trackWizardBack(slideId: String?) = trackEvent("Wizard", "Back", slideId)
    /**
     * Both button values are joined with "|", and a null one shows as "null", e.g. "ok|null".
     */
    fun trackWizardSetupNavigation(slideId: String?, buttonId: Any?, button: Any?) = trackEvent("Wizard", "Navigation:$slideId", "$buttonId|$button")
    fun trackWizardPluginNavigation(destination: String?) = trackEvent("Wizard", "PluginNavigation", destination)
    fun trackAlert(title: String?, message: String?) = trackEvent("Alert", title, message)
    fun trackAlertButton(id: String?, buttonTitle: String?, hasDestination: Boolean) =
        sendSimpleEvent("AlertButton", id, buttonTitle, if (hasDestination) 1L else 0L)
    fun trackBackPressed(screen: String?, source: String?) = trackEvent("BackPressed", screen, source)
    /**
     * The label packs both flags, e.g. "expired=true|loggedIn=false"; the accepted variant below
     * uses the same layout.
     */
    fun trackForceUpgradeShown(sessionExpired: Boolean, loggedIn: Boolean) =
        sendSimpleEvent("ForceUpgrade", "Shown", "expired=$sessionExpired|loggedIn=$loggedIn", 0L)
    fun trackForceUpgradeAccepted(sessionExpired: Boolean, loggedIn: Boolean) =
        sendSimpleEvent("ForceUpgrade", "Accepted", "expired=$sessionExpired|loggedIn=$loggedIn", 0L)
    fun trackOsStatus(status: Any?) = trackEvent("Device", "OsStatus", status?.toString())
    fun trackPerformanceCachedFlag(flag: Any?) = trackEvent("Performance", "CachedManifest", flag?.toString())
    fun trackSessionExpired(url: String?, code: Long) = sendSimpleEvent("Session", "Expired", url, code)
    /**
     * The group error code goes into the action after "NetworkError:"; message, realm and instance
     * are joined with "|" into the label.
     */
    fun trackNetworkError(groupErrorCode: String?, message: String?, realmId: String?, instanceId: String?) =
        trackEvent("SSO", "NetworkError:$groupErrorCode", "$message|$realmId|$instanceId")
    fun trackMissingTransactionId(realmId: String?, instanceId: String?) = trackEvent("SSO", "MissingTransactionId", "$realmId|$instanceId")
    fun trackInvalidTransaction(realmId: String?, transactionId: String?, instanceId: String?) =
        trackEvent("SSO", "InvalidTransaction", "$realmId|$transactionId|$instanceId")
    fun trackCertPathError(host: String?, code: Long) = sendSimpleEvent("Network", "CertPathError", host, code)

    // ---- app install and notifications ----

    fun trackNewInstallUpdate(appVersion: String?) = trackEvent("Device", "NewInstallUpdate", appVersion)
    fun trackInstallationUpdated(data: String?) = trackEvent("Device", "UpdatedInstallation", data)
    fun trackAppUpdatedFrom(version: String?) = trackEvent("Device", "UpdatedFrom", version)
    fun trackAppUpdatedTo(version: String?) = trackEvent("Device", "UpdatedTo", version)
    /**
     * launchSource travels as the event value; the title is appended to the action.
     */
    fun trackPushNotificationReceived(deeplink: String?, title: String?, launchSource: Long) =
        sendSimpleEvent("PushNotification", "Received:$title", deeplink, launchSource)
    fun trackPushNotificationTapped(deeplink: String?, title: String?, loggedIn: Boolean) =
        sendSimpleEvent("PushNotification", "Tapped:$title", deeplink, if (loggedIn) 1L else 0L)
    fun trackNotificationItemSelected(deeplink: String?) = trackEvent("NotificationCenter", "ItemSelected", deeplink)
    /**
     * resumed is an Int and is passed through unchanged as the value.
     */
    fun trackLocalNotificationDisplayed(title: String?, message: String?, resumed: Int) =
        sendSimpleEvent("LocalNotification", "Displayed:$title", message, resumed)
    fun trackSelraTorNotificationTapped(title: String?, message: String?, resumed: Boolean) =
        sendSimpleEvent("LocalNotification", "Tapped:$title", message, if (resumed) 1L else 0L)
    fun trackCompanionAppLaunched() = trackEvent("CompanionApp", "Launched", null)
    fun trackUserIdShared() = trackEvent("CompanionApp", "UserIdShared", null)

    // ---- plugins and screens ----

    fun trackExportShareFailed(extension: String?) = trackEvent("ExportShare", "Failed", extension)
    fun trackMessageComposed(recipients: Int) = sendSimpleEvent("SMS", "MessageComposed", null, recipients)
    fun trackSyncNowClicked(buttonText: String?) = trackEvent("QuickClock", "SyncNow", buttonText)
    fun trackSyncLaterClicked(buttonText: String?) = trackEvent("QuickClock", "SyncLater", buttonText)
    fun trackLocationGps(provider: String, gpsAccuracy: String, millisecondsToAcquireLocation: Long) =
        sendSimpleEvent("Location", provider, gpsAccuracy, millisecondsToAcquireLocation)
    fun trackWebViewDowntimeRetry(url: String?, retryCount: Int) = sendSimpleEvent("WebView", "DowntimeRetry", url, retryCount)
    fun trackWebViewDowntimeRetriesExhausted(url: String?, retryCount: Int) =
        sendSimpleEvent("WebView", "DowntimeRetriesExhausted", url, retryCount)
    fun trackBankRoutingRecognized() = trackEvent("BankRouting", "Recognized", null)
    fun trackBankRoutingNotRecognized(code: String?) = trackEvent("BankRouting", "NotRecognized", code)
    /**
     * The size goes into the label as text and the time into the value.
     */
    fun trackImageResponseTime(millis: Long, size: Number?) = sendSimpleEvent("BankRouting", "ImageResponseTime", size?.toString(), millis)
    fun trackIngoRequested() = trackEvent("Ingo", "Requested", null)
    fun trackIngoLoaded() = trackEvent("Ingo", "Loaded", null)
    fun trackIngoLaunch(message: String?) = trackEvent("Ingo", "Launch", message)
    fun trackIngoLaunchResult(result: String?) = trackEvent("Ingo", "LaunchResult", result)
    fun trackVideoPlayerLaunched() = trackEvent("VideoPlayer", "Launched", null)
    fun trackVideoLoadEnded(success: Boolean, elapsedSeconds: Long) =
        sendSimpleEvent("VideoPlayer", "LoadEnded", if (success) "Success" else "Failure", elapsedSeconds)
    fun trackVideoPlaybackStarted(controlType: String?) = trackEvent("VideoPlayer", "PlaybackStarted", controlType)
    fun trackVideoPlaybackEnded() = trackEvent("VideoPlayer", "PlaybackEnded", null)
    /**
     * The label packs both flags, e.g. "loaded=true|playing=false"; the elapsed seconds are the
     * value.
     */
    fun trackVideoPlayerClosed(loadSucceeded: Boolean, playing: Boolean, elapsedSeconds: Long) =
        sendSimpleEvent("VideoPlayer", "Closed", "loaded=$loadSucceeded|playing=$playing", elapsedSeconds)
    /**
     * A null maxNumberOfFiles is sent as value 0 by sendEvent.
     */
    fun trackSelectFilesStarted(featureId: String?, maxNumberOfFiles: Number?) = sendSimpleEvent("SelectFiles", "Started", featureId, maxNumberOfFiles)
    fun trackSelectFilesSuccess(featureId: String?, count: Long) = sendSimpleEvent("SelectFiles", "Success", featureId, count)
    fun trackSelectFilesFailed(featureId: String?, code: Long) = sendSimpleEvent("SelectFiles", "Failed", featureId, code)
    fun trackTakePhotoStarted(featureId: String?) = sendSimpleEvent("TakePhoto", "Started", featureId, 0L)
    fun trackTakePhotoSuccess(featureId: String?, size: Number?) = sendSimpleEvent("TakePhoto", "Success", featureId, size)
    fun trackTakePhotoFailed(featureId: String?, code: Long) = sendSimpleEvent("TakePhoto", "Failed", featureId, code)
    fun trackTakePhotoCompressed(featureId: String?, length: Long) = sendSimpleEvent("TakePhoto", "Compressed", featureId, length)
    fun trackUploadFilesStarted(featureId: String?, length: Long) = sendSimpleEvent("UploadFiles", "Started", featureId, length)
    fun trackUploadFilesCount(featureId: String?, count: Int) = sendSimpleEvent("UploadFiles", "Count", featureId, count)
    fun trackUploadFilesSuccess(featureId: String?, millis: Long) = sendSimpleEvent("UploadFiles", "Success", featureId, millis)
    fun trackUploadFilesFailed(featureId: String?, code: Long) = sendSimpleEvent("UploadFiles", "Failed", featureId, code)

    companion object {
        // Device data shared by every instance, set by initializePendo; empty until then.
        private var pendoDeviceData: Map<String, Any?> = emptyMap()

        /**
         * The device's side of the analytics visitor: app id, realm, sign-in kind, OS, and whether
         * the time clock's punch manager is there.
         */
        @JvmStatic
        fun buildDeviceData(
            context: Context,
            preferences: SharedPreferences,
            appGuid: String,
            realmId: String,
            federatedLogin: Boolean,
            punchManager: Any?
        ): MutableMap<String, Any?> {
            // The version name is null if the package lookup throws.
            val appVersion = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: Exception) {
                null
            }
            // nativeQuickClock is true whenever any punch manager object is passed.
            // nativeFlutterLogin reads the enable_flutter_login preference, which is false when
            // unset.
            return mutableMapOf(
                "nativeAppGuid" to appGuid,
                "nativeRealmId" to realmId,
                "nativeFederatedLogin" to federatedLogin,
                "nativeAppVersion" to appVersion,
                "nativeOsVersion" to Build.VERSION.RELEASE,
                "nativeDeviceModel" to Build.MODEL,
                "nativeQuickClock" to (punchManager != null),
                "nativeFlutterLogin" to preferences.getBoolean("enable_flutter_login", false)
            )
        }

        /**
         * A named GA4 event with its data, for callers that hold no AnalyticsManager: it goes
         * through the app graph's one.
         */
        @JvmStatic
        fun trackAnalyticsEvent(event: String, data: Map<String, String>?) {
            // Category, action and label are null and so left out; only the data entries become
            // parameters, and a null map sends just the event name.
            GalraTraApplication.getAppComponent().analyticsTracker.sendGA4(event, null, null, null, customDimensions = data)
        }

        /** Keeps the device data that each analytics session started later carries. */
        @JvmStatic
        fun initializePendo(context: Context, deviceData: Map<String, Any?>) {
            // The data is copied into a new HashMap, so later changes to the caller's map do not
            // reach sessions started afterwards.
            pendoDeviceData = HashMap(deviceData)
        }
    }
}
