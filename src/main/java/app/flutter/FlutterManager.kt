/*
 * Implements the FlutterFace bridge as a class whose methods write a log line or nothing at all,
 * then return fixed values. The boolean queries return false, launchNativeDashboard returns -1,
 * and isEnabled reports a flag that nothing here ever assigns. The init block copies all sixteen
 * constructor arguments into private fields. No method relies on the effects of another, so
 * callers need no particular call order.
 */
package app.flutter

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentManager
import app.cache.CacheHelper
import app.cache.UnencryptedCacheManager
import javax.inject.Provider
import app.session.SessionManager
import app.shortcuts.DynamicShortcutStore
import app.state.AppState
import app.util2.AppLog
import com.welnolor.mobilechat.bridge.FlutterFace
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.auth.model.AuthModel
import com.galratra.android.models.AppContext
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.models.journey.controllers.Controller
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.notificationcenter.NotificationRepository
import com.galratra.android.sso.OutboundSsoManager
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import localization.LocalizationManager

/**
 * Placeholder [FlutterFace] implementation; its operations only log or do nothing.
 */
@Suppress("UNUSED_PARAMETER")
class FlutterManager(
    coroutineScope: CoroutineScope,
    activity: Activity,
    nativeDashboardConfig: NativeDashboardConfig,
    mADPNetworkManager: ADPNetworkManager,
    mCacheManager: UnencryptedCacheManager,
    mAppContextProvider: Provider<AppContext>,
    mLocalizationManager: LocalizationManager,
    mADPDynamicShortcuts: DynamicShortcutStore,
    mAppState: AppState,
    mSessionManager: SessionManager,
    mNotificationRepository: NotificationRepository,
    mGson: Gson,
    mAnalyticsManager: AnalyticsManager,
    mADPOutboundSSOManager: OutboundSsoManager,
    mAuthModel: AuthModel,
    mCacheHelper: CacheHelper
) : FlutterFace {

    /**
     * Backs isEnabled. No code in this class assigns it, so isEnabled always returns false.
     */
    private var enabled: Boolean = false

    /**
     * These fields hold the constructor arguments. Some take shorter names than their parameters,
     * such as networkManager from mADPNetworkManager and dynamicShortcuts from
     * mADPDynamicShortcuts.
     */
    private val coroutineScope: CoroutineScope
    private val activity: Activity
    private val nativeDashboardConfig: NativeDashboardConfig
    private val networkManager: ADPNetworkManager
    private val cacheManager: UnencryptedCacheManager
    private val appContextProvider: Provider<AppContext>
    private val localizationManager: LocalizationManager
    private val dynamicShortcuts: DynamicShortcutStore
    private val appState: AppState
    private val sessionManager: SessionManager
    private val notificationRepository: NotificationRepository
    private val gson: Gson
    private val analyticsManager: AnalyticsManager
    private val outboundSsoManager: OutboundSsoManager
    private val authModel: AuthModel
    private val cacheHelper: CacheHelper

    /**
     * These vals have no initializers, so each one must be assigned exactly once here; the debug
     * line is logged only after every assignment.
     */
    init {
        this.coroutineScope = coroutineScope
        this.activity = activity
        this.nativeDashboardConfig = nativeDashboardConfig
        this.networkManager = mADPNetworkManager
        this.cacheManager = mCacheManager
        this.appContextProvider = mAppContextProvider
        this.localizationManager = mLocalizationManager
        this.dynamicShortcuts = mADPDynamicShortcuts
        this.appState = mAppState
        this.sessionManager = mSessionManager
        this.notificationRepository = mNotificationRepository
        this.gson = mGson
        this.analyticsManager = mAnalyticsManager
        this.outboundSsoManager = mADPOutboundSSOManager
        this.authModel = mAuthModel
        this.cacheHelper = mCacheHelper
        AppLog.debug(Companion.TAG, "ADPFlutterManager init not implemented")
    }

    @Synchronized
    fun buildFlutterFragment() {
        AppLog.debug(TAG, "buildFlutterFragment() not implemented")
    }

    /**
     * Returns false for every controller and keeps nothing from the argument.
     */
    fun addController(controller: Controller): Boolean {
        AppLog.debug(TAG, "addControllerToList() not implemented")
        return false
    }

    /**
     * The error text is not logged or kept; only a fixed debug line is written.
     */
    fun cancelPrefetch(error: String) {
        AppLog.debug(TAG, "cancelPrefetchForController() not implemented")
    }

    @Suppress("EmptyFunctionBlock")
    fun onSessionRefreshed(serverSession: ServerSession, refreshBolb: String ) {
    }

    /**
     * Returns false after logging, whatever the current state.
     */
    fun handleBackAction(): Boolean {
        AppLog.debug(TAG, "handleBackAction() not implemented")
        return false
    }

    fun incrementFeaturePrefetchItems(controllerId: String) {
        AppLog.debug(TAG, "incrementFeaturePrefetchItems() not implemented")
    }

    /**
     * The activity parameter shadows the activity field of the same name.
     */
    fun initializeFlutterEngine(activity: Activity) {
        AppLog.debug(TAG, "initializeFlutterEngine not implemented")
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    @Suppress("UNUSED_PARAMETER")
    fun launchNativeDashboard(fragmentManager: FragmentManager, containerId: Int): Int {
        AppLog.debug(TAG, "launchNativeDashboardFragment() not implemented")
        return -1
    }

    /**
     * The forced flag does not change the outcome; only a debug line is written.
     */
    fun notifySessionEnded(forced: Boolean) {
        AppLog.debug(TAG, "notifyFlutterSessionEnded() not implemented")
    }

    @Suppress("EmptyFunctionBlock")
    fun handleIntent(intent: Intent) {
    }

    @Suppress("EmptyFunctionBlock")
    fun onResume() {
    }

    @Suppress("EmptyFunctionBlock")
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                   grantResults: IntArray) {
    }

    @Suppress("EmptyFunctionBlock")
    fun onTrimMemory(level: Int) {
    }

    @Suppress("EmptyFunctionBlock")
    fun onDestroy() {
    }

    /**
     * This is the one override of a FlutterFace member in this class, and it logs at info level
     * rather than debug.
     */
    @Suppress("UNUSED_PARAMETER")
    override fun openDocumentRequest(url: String, mimeType: String, filename: String?) {
        AppLog.info(TAG, "in openDocumentRequest() not implemented")
    }

    /**
     * Logs a fixed message under the tag "Tracker" instead of TAG, whatever canonicalDeeplink
     * holds.
     */
    fun processDeeplink(canonicalDeeplink: String) {
        AppLog.info("Tracker", "processDeeplinkConstants.ExperienceValue_Classic")
    }

    /**
     * Returns false whatever nativeDashboardConfig the instance was built with.
     */
    fun supportsNativeDashboard(): Boolean {
        return false
    }

    @Suppress("EmptyFunctionBlock", "UNUSED_PARAMETER")
    fun onMultiWindowChanged(isInMultiWindowMode: Boolean, isInPictureInPictureMode: Boolean) {
    }

    fun onStop() {
    }

    /**
     * Tag shared by every log call in this class except processDeeplink.
     */
    companion object {
        private const val TAG = "ADPFlutterManager"
    }
}
