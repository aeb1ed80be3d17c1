/*
 * Holds the signed-in user's session state and clears it again on logout. The state is the server
 * session, the user response, the cached user id and a deeplink map derived from the server
 * session. Getters build endpoint and asset URLs from this state and fall back to values stored in
 * the split preferences when the session fields are null. Logout runs in this order: cancel
 * network work, stop the session service, optionally call the server logout URL, then
 * clearSession. clearSession flushes the disk caches, clears cookies and memory caches, resets the
 * fields and can launch the auth screen. The constructor registers each new instance as the
 * companion's current one.
 */
package app.session

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welnolor.wiselymobile.R
import com.galratra.android.EndpointConfig
import com.galratra.android.models.journey.Deeplink
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.models.journey.SpringboardJourney
import com.galratra.android.models.user.UserResponse
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.networking.ResponseCallback
import com.galratra.android.networking.tokenauth.TokenAuth
import com.galratra.android.remoteconfig.AndroidOLPConfig
import com.galratra.android.remoteconfig.Settings
import app.cache.CacheUtils
import app.cache.EncryptedCacheManager
import app.cache.GlobalUnencryptedCacheManager
import app.cache.SessionEncryptedCacheManager
import app.cache.SessionUnencryptedCacheManager
import app.cache.UnencryptedCacheManager
import cache.di.LruEntryCache
import cache.di.RestMemoryCache
import app.flutter.NativeDashboardConfig
import app.flutter.NativeDashboardVisibility
import app.security.prefs.SplitSharedPreferences
import app.util2.AppLog
import app.util2.PreferenceHelper
import app.util2.deleteFilesRecursively
import app.util2.isForceUpdateRequired
import app.util2.md5
import app.util2.moveFile
import java.io.File
import java.io.IOException
import java.net.CookieHandler
import java.net.CookieManager
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import java.util.UUID

/**
 * Each construction overwrites the companion's current reference, so the static getCacheKey always
 * reads from the most recently built instance.
 */
class SessionManager internal constructor(
    private val appContext: Application,
    private val appEndpoints: EndpointConfig,
    private val encryptedCache: EncryptedCacheManager,
    private val unencryptedCache: UnencryptedCacheManager,
    private val sessionEncryptedCache: SessionEncryptedCacheManager,
    private val sessionUnencryptedCache: SessionUnencryptedCacheManager,
    private val globalUnencryptedCache: GlobalUnencryptedCacheManager,
    private val restMemoryCache: RestMemoryCache,
    private val memoryStore: LruEntryCache,
    private val sharedPreferences: SplitSharedPreferences,
    private val nativeDashboardConfig: NativeDashboardConfig
) {
    init {
        current = this
    }

    /**
     * Setting this field through setServerSession also drops deeplinkMap, so a new session never
     * reuses deeplinks from an older one.
     */
    private var serverSession: ServerSession? = null
    private var deeplinkMap: Map<String, List<String>>? = null
    private var userResponse: UserResponse? = null
    var settings: Settings? = null
    var olpConfigs: List<AndroidOLPConfig>? = null
    /**
     * When set, this overrides the id taken from userResponse in resolveUserId, but not in
     * getUserId.
     */
    private var cachedUserId: String? = null
    var cachedDeviceUri: String? = null
        private set
    var lastRealmId: String? = null
        private set

    var isSessionFlagSet = false
        private set

    /**
     * The getter is constant, so this property is false on every instance.
     */
    val isOfflineSupported: Boolean
        get() = false

    var pendingAction = ""
        internal set

    fun getAppId(): String {
        return "exampleapp"
    }

    /**
     * Joins the realm's service URL and auth app value with no separator; getCacheKey and the
     * companion getCacheKey pass their chosen realm through here.
     */
    fun buildCacheKey(realmId: String?): String {
        return appEndpoints.getServiceUrl(realmId) + appEndpoints.getAuthApp(realmId)
    }

    fun isFederatedLogin(): Boolean {
        return PreferenceHelper.getLastLoginUserType(sharedPreferences) == PreferenceHelper.LoginType.FEDERATED
    }

    fun isLoggedIn(): Boolean = isSessionActive()

    /**
     * For a non-federated login, both fields must be set. A server session without a user response
     * counts as inactive here but active for a federated login.
     */
    fun isSessionActive(): Boolean {
        val hasServerSession = serverSession != null
        val hasUserResponse = userResponse != null
        // Federated logins only require a server session
        return if (!isFederatedLogin()) hasServerSession and hasUserResponse else hasServerSession
    }

    fun isNativeDashboardEnabled(): Boolean {
        // The tablet flag comes from a boolean resource, so the result can differ by device
        // configuration while the session stays the same.
        val isTablet = appContext.resources.getBoolean(R.bool.is_tablet)
        return NativeDashboardVisibility.shouldShowNativeDashboard(this, nativeDashboardConfig, isTablet)
    }

    fun getAuthMode(): String? {
        // Returns "" when the user or its SiteMinder block is missing. It returns null only when
        // SiteMinder exists but its authMode is null.
        val siteMinder = userResponse?.user?.ADPSiteMinder ?: return ""
        return siteMinder.authMode
    }

    fun moveSharedPrefsToHashedName() {
        // Both the old and new paths are built under the app's data directory, in
        // shared_prefs/<id>_settings.xml and shared_prefs/<md5 of id>_settings.xml.
        val userId = resolveUserId()
        val sharedPrefsFileLocation =
            appContext.applicationInfo.dataDir + "/" + String.format("shared_prefs/%s_settings.xml", userId)
        val sharedPrefsFile = File(sharedPrefsFileLocation)

        if (sharedPrefsFile.exists()) {
            try {
                val newSharedPrefsFileLocation = appContext.applicationInfo.dataDir +
                        "/" + String.format("shared_prefs/%s_settings.xml", md5(userId!!))
                val newSharedPrefsFile = File(newSharedPrefsFileLocation)

                // If a hashed file already exists it is kept and the unhashed one is dropped, so
                // the newer hashed settings are never overwritten.
                if (!newSharedPrefsFile.exists()) {
                    moveFile(sharedPrefsFile, newSharedPrefsFile)
                } else {
                    // It existed and we can delete the unhashed version
                    sharedPrefsFile.delete()
                }
            } catch (e: NoSuchAlgorithmException) {
                AppLog.logger.error("SessionManager", "Error moving user's SharedPrefs file to a hashed name: ", e)
            }
        }
    }

    fun getDeeplinkMap(): Map<String, List<String>> {
        // Built on the first call after each session change and reused afterwards. A missing
        // journey yields an empty map, so the !! below cannot throw.
        if (deeplinkMap == null) {
            deeplinkMap = buildDeeplinkMap(getSpringboardJourney()?.deeplinks)
        }
        return deeplinkMap!!
    }

    /**
     * @return the service url of the last user's realm followed by the common.maff asset path
     */
    fun getCommonMaffPath(): String? {
        // When no last realm is stored, null is passed to getServiceUrl, and the result depends on
        // how EndpointConfig handles a null realm.
        return appEndpoints.getServiceUrl(sharedPreferences.getString(lastUserRealmIdKey, null)) + "/app/main/assets/common.maff"
    }

    fun getRealmId(): String? {
        // The realm comes from the loaded user first. Only with no user realm are the stored SSO
        // realm and then the fixed default used.
        return if (userResponse?.user?.realmID != null) {
            userResponse?.user?.realmID
        } else {
            // Falls back to the stored SSO realm, then to the default realm
            sharedPreferences.getString("sso_realm_id", null) ?: "ISI"
        }
    }

    /**
     * Resolves apiServerURL from server session, if present, and otherwise falls back to the stored SSO api server url
     * and finally to the service url of the stored realm.
     * @return String
     */
    fun getApiServerUrl(): String {
        var apiServerURL: String? = serverSession?.apiServerURL
        var userRealmId: String? = null
        // In the rare chance the server session isn't set
        if (apiServerURL == null) {
            apiServerURL = sharedPreferences.getString("sso_api_server_url", null)
            userRealmId = sharedPreferences.getString("sso_realm_id", null)
        }

        var lastRealmId: String? = sharedPreferences.getString(lastUserRealmIdKey, null)
        // When both the session URL and the SSO URL are missing, a stored SSO realm replaces the
        // last user realm. For example, no session, no SSO URL and an SSO realm of "R1" gives
        // getServiceUrl("R1").
        lastRealmId = if (apiServerURL != null || userRealmId == null) {
            lastRealmId
        } else {
            userRealmId
        }

        if (apiServerURL == null) {
            apiServerURL = appEndpoints.getServiceUrl(lastRealmId)
        }
        return apiServerURL
    }

    fun getApiBaseUrl(): String {
        // Every "/api" substring is removed, not only a trailing one. A URL ending in "/api" loses
        // that suffix, and any other "/api" inside the path is removed too.
        return getApiServerUrl().replace("/api", "")
    }

    fun getDeviceRegistrationUri(): String? {
        return serverSession?.deviceRegistrationUri
    }

    fun setCachedUserId(userId: String?) {
        this.cachedUserId = userId
    }

    /**
     * Prefers the id set through setCachedUserId. Only when it is null does it read user.id from
     * the current user response.
     */
    fun resolveUserId(): String? {
        var userId: String? = cachedUserId
        if (userId == null) {
            if (userResponse != null && userResponse!!.user != null) {
                userId = userResponse!!.user!!.id
            }
        }
        return userId
    }

    fun getUserResponse() : UserResponse? {
        return this.userResponse
    }

    fun getServerSession(): ServerSession? {
        return serverSession
    }

    fun setServerSession(serverSession: ServerSession?) {
        // Stored URIs are saved before the field changes, including when serverSession is null
        // during a reset.
        TokenAuth.saveSessionUris(serverSession, sharedPreferences)

        this.serverSession = serverSession
        deeplinkMap = null
    }

    /**
     * @return mini app server url (or api server url) followed by {link ServerSession.commonMaffUrl}, if present, otherwise "/common.maff"
     */
    fun getCommonMaffUrl(): String? {
        // The mini app server URL wins over getApiServerUrl. For example, a base of "<base>" with
        // no commonMaffURL yields "<base>/common.maff".
        val basePath = userResponse?.user?.ADPSiteMinder?.PWD?.miniAppServerURL ?: getApiServerUrl()
        val commonMaffUrl = serverSession?.commonMaffURL ?: "/common.maff"

        return basePath + commonMaffUrl
    }


    /**
     * @return mini app server url (or api server url) followed by {link ServerSession.localeMaffUrl}, if present, otherwise "/locales.maff"
     */
    fun getLocalesMaffUrl(): String? {
        // Uses the same base-path choice as getCommonMaffUrl, with the session's localeMaffURL or
        // "/locales.maff" appended.
        val basePath = userResponse?.user?.ADPSiteMinder?.PWD?.miniAppServerURL ?: getApiServerUrl()
        val localesMaffUrl = serverSession?.localeMaffURL ?: "/locales.maff"

        return basePath + localesMaffUrl
    }

    fun getRdbxServerUrl(): String? {
        return serverSession?.rdbxServerURL
    }

    fun isMevoContainerSupported(): Boolean {
        // The required version passes to isForceUpdateRequired along with the remote setting. The
        // setting is null when settings has not been loaded.
        val minVersion = "23.40.0"
        return isForceUpdateRequired(minVersion, settings?.minMevoForceContainerVersion)
    }

    fun isForceContainerSupported(): Boolean {
        val minVersion = "23.40.0"
        return isForceUpdateRequired(minVersion, settings?.minForceContainerVersion)
    }

    fun getSpringboardJourney(): SpringboardJourney? {
        return serverSession?.springboardJourney
    }

    fun getCacheKey(): String? {
        // Uses the loaded user's realm and falls back to the last realm saved by saveRealmId.
        // Before any login both may be null.
        return buildCacheKey(this.realmIdFromUser ?: sharedPreferences.getString(lastUserRealmIdKey, null))
    }

    private fun saveRealmId(tempUserResponse: UserResponse) {
        try {
            // A response without a user throws here, and the catch turns that into a warning
            // instead of a crash, so the stored last realm stays unchanged.
            val siteMinder = tempUserResponse.user!!.realmID
            sharedPreferences.putString(lastUserRealmIdKey, siteMinder)
        } catch (e: NullPointerException) {
            AppLog.logger.warn("SessionManager", "UserResponse was null while trying to save RealmID to preferences!")
        }
    }

    val realmIdFromUser: String?
        get() {
            return userResponse?.user?.realmID
        }

    /**
     * Updates local userResponse object and preferences as needed
     * @param userResponse UserResponse from api
     */
    fun setUserResponse(userResponse: UserResponse?) {
        AppLog.logger.debug("SessionManager", "setUserResponse() - $userResponse")
        // The field is assigned before the broadcast, so listeners that query this manager already
        // see the new response.
        this.userResponse = userResponse
        if (userResponse != null) {
            saveRealmId(userResponse)
        }

        val updateEvent = Intent("offline-punch-broadcast-event")
        updateEvent.putExtra("action", "session-manager-event-type-user-updated")
        // The broadcast id comes from resolveUserId, so a non-null cached id is sent even when the
        // response is null.
        updateEvent.putExtra("userId", resolveUserId())
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(updateEvent)
    }

    /**
     * Compares the service URLs of the two realms, not their ids. Two realms that map to the same
     * URL need no switch, and a NullPointerException while resolving either URL yields false.
     */
    internal fun isRealmSwitchRequired(currentRealmId: String?, previousRealmId: String?): Boolean {
        var isNeeded = false

        try {
            val currentEndpoint: String? = appEndpoints.getServiceUrl(currentRealmId)
            val previousEnd: String? = appEndpoints.getServiceUrl(previousRealmId)
            AppLog.logger.debug("SessionManager", "currentEndpoint=$currentEndpoint | previousEnd=$previousEnd")
            isNeeded = previousEnd != currentEndpoint
        } catch (e: NullPointerException) {
            AppLog.logger.debugError("SessionManager", "NPE trying to determine if realm switch required: ", e)
        }
        return isNeeded
    }

    fun clearServerSession() {
        this.setServerSession(null)
    }

    /**
     * Unlike resolveUserId, this ignores cachedUserId and reads only the loaded user response.
     */
    fun getUserId(): String? {
        var userId: String? = null
        if (userResponse != null && userResponse!!.user != null) {
            userId = userResponse!!.user!!.id
        }
        return userId
    }

    fun stopSessionService() {
        // The service is addressed by class name, so stopping it needs no compile-time reference
        // to its class.
        val sessionServiceIntent = Intent().setClassName(appContext, "com.galratra.android.session.SessionService")
        appContext.stopService(sessionServiceIntent)
    }

    /**
     * Sets the cached user id, userResponse, serverSession and cached device uri to null.
     * This does not clear the cache.
     */
    fun resetSession() {
        // The cached id is cleared before setUserResponse so that the user-updated broadcast
        // carries a null userId.
        setCachedUserId(null)
        setUserResponse(null)
        setServerSession(null)
        // Clearing cachedDeviceUri last completes the reset without touching any cache or
        // preference.
        cachedDeviceUri = null
    }

    fun deletePdfCache() {
        try {
            // Only the "pdfs" folder under the app cache directory is removed. Errors are logged
            // and not rethrown, so callers continue.
            val dir = File(appContext.cacheDir, "pdfs")
            if (dir.exists()) {
                deleteFilesRecursively(dir)
            }
        } catch (ioe: IOException) {
            AppLog.logger.error("SessionManager", "Exception deleting PDF cache dir", ioe)
        } catch (iae: IllegalArgumentException) {
            AppLog.logger.error("SessionManager", "Exception deleting PDF cache dir", iae)
        }
    }

    fun clearCaches() {
        // Every cache manager is flushed: the two general ones, the two session-scoped ones and
        // the global unencrypted one.
        encryptedCache.flush()
        unencryptedCache.flush()

        sessionEncryptedCache.flush()
        sessionUnencryptedCache.flush()

        globalUnencryptedCache.flush()
    }

    private fun clearSessionCaches() {
        sessionEncryptedCache.clearCacheDirectory()
        sessionUnencryptedCache.clearCacheDirectory()
    }

    private fun deleteSessionCacheDirectory() {
        try {
            // The directory name comes from the current server session, so this must run before
            // resetSession nulls that session.
            deleteFilesRecursively(
                File(
                    CacheUtils.getDataCacheFile(appContext, false, true),
                    CacheUtils.getUserCacheKey(serverSession)
                )
            )
        } catch (e: NullPointerException) {
            AppLog.logger.warn("SessionManager", "Error deleted session encyrpted cache directory! ")
        } catch (e: IOException) {
            AppLog.logger.warn("SessionManager", "Error deleted session encyrpted cache directory! ")
        }

    }

    private fun clearSession(startAuthActivity: Boolean) {
        // Flushing happens before the session directories are cleared and deleted. Cookies and
        // memory caches follow, and the fields are reset last, after every step that still reads
        // serverSession.
        clearCaches()
        clearSessionCaches()

        deleteSessionCacheDirectory()

        // Clear both the java.net and the WebView cookie stores
        val cookieHandler = CookieHandler.getDefault()
        (cookieHandler as CookieManager).cookieStore.removeAll()

        android.webkit.CookieManager.getInstance().removeAllCookies(null)

        restMemoryCache.clear()
        memoryStore.clear()

        // Resets session state
        resetSession()

        if (startAuthActivity) {
            // The auth screen opens only when the caller asked for it, which in logout means the
            // auth token had expired.
            startAuthActivityAfterLogout(appContext)
        }
    }

    fun logout(networkManager: ADPNetworkManager, isAuthTokenExpired: Boolean, onComplete: (() -> Unit)? = null) {
        // Cleanly dump all requests
        networkManager.cancelAllRequests()
        networkManager.clearCaches()

        stopSessionService()

        val logoutUrl = serverSession?.logoutURL
        if (logoutUrl != null) {
            // Success and error both clear the session and invoke onComplete, so a failed server
            // logout still logs the user out locally.
            networkManager.executeNetworkLogout(logoutUrl, object : ResponseCallback<String, String> {
                override fun success(response: String) {
                    AppLog.logger.debug("SessionManager", "Network Logout call success!")
                    clearSession(isAuthTokenExpired)
                    onComplete?.invoke()
                }

                override fun error(error: String) {
                    AppLog.logger.warn("SessionManager", "VolleyError on logout call: $error")
                    clearSession(isAuthTokenExpired)
                    onComplete?.invoke()
                }
            })
            // Returning here keeps the session from being cleared twice. In this branch, clearing
            // waits for the network callback.
            return
        }
        // With no logout URL, clearing and the completion callback run synchronously on the
        // calling thread.
        clearSession(isAuthTokenExpired)
        onComplete?.invoke()
    }

    companion object {
        /**
         * Null until the first SessionManager is built, so the static getCacheKey returns null
         * before then.
         */
        private var current: SessionManager? = null

        /** The cache key of the app's session (the one SessionManager the app's graph holds). */
        fun getCacheKey(): String? = current?.getCacheKey()

        val lastUserRealmIdKey: String = "lastUserRealmId"
        /**
         * Generated once per process when the companion is first loaded, so it changes on every
         * app restart.
         */
        internal val instanceId: String = UUID.randomUUID().toString()

        /**
         * Clears the per-user settings files ("<md5 of user id>_settings", see
         * moveSharedPrefsToHashedName) that the app's other preferences do not cover.
         */
        fun clearSharedPrefs(context: Context) {
            // Matches every file name ending in "_settings.xml", hashed or not. Each match is
            // emptied through commit, which writes synchronously, and the file itself stays on
            // disk.
            File(context.applicationInfo.dataDir, "shared_prefs").listFiles { f -> f.name.endsWith("_settings.xml") }?.forEach {
                context.getSharedPreferences(it.name.removeSuffix(".xml"), Context.MODE_PRIVATE).edit().clear().commit()
            }
        }

        fun startAuthActivityAfterLogout(context: Context) {
            val startAuthActivity = Intent().setClassName(context, "com.galratra.android.auth.ui.AuthAppActivity")
            // NEW_TASK is required when starting from an application context, and CLEAR_TASK
            // removes the existing back stack so logged-in screens cannot be reached with Back.
            startAuthActivity.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startAuthActivity.putExtra("fromLogout", true)
            context.startActivity(startAuthActivity)
        }

        /**
         * Each deeplink with identifiers is indexed under both its canonicalUri and its href, and
         * links without identifiers are skipped. A later link with the same key replaces an
         * earlier one. For example, links A(uri "u", ids [1]) and B(href "u", ids [2]) leave "u" →
         * [2].
         */
        fun buildDeeplinkMap(deeplinks: List<Deeplink>?): MutableMap<String, List<String>> {
            val deeplinkMap: MutableMap<String, List<String>> = HashMap()
            if (deeplinks != null) {
                for (deeplink in deeplinks) {
                    val controlItemIdentifiers = deeplink.controlItemIdentifiers
                    if (controlItemIdentifiers != null) {
                        val canonicalUri = deeplink.canonicalUri
                        if (canonicalUri != null) {
                            deeplinkMap[canonicalUri] = controlItemIdentifiers
                        }
                        val href = deeplink.href
                        if (href != null) {
                            deeplinkMap[href] = controlItemIdentifiers
                        }
                    }
                }
            }
            return deeplinkMap
        }
    }
}
