/*
 * Runs the sign-in flow and keeps its on-device state in step with it. It loads the pre-login
 * common bundle and resolves user details from memory, then saved preferences, then the network.
 * It signs in with a password or through the AIM SDK, then applies the returned server session to
 * the punch key, clock data, Flutter flag and the per-user caches. It also clears that state on
 * logout, reset or a change of user. The AIM SDK instance exists only after processMobileConfig
 * has called enableAimSdk, so earlier sign-in calls through it do nothing. handleServerSession
 * must succeed before the per-user caches can be used.
 */
package com.galratra.android.auth.model

import aim.sdk.AimSdk
import analytics.SignInCallback
import analytics.SignInSuccessListener
import android.app.Activity
import android.net.Uri
import android.os.Build
import biometric.BiometricManager
import app.cache.CacheControl
import app.cache.CacheEntry
import app.cache.CacheUtils
import app.cache.EncryptedCacheManager
import app.cache.GlobalUnencryptedCacheManager
import app.cache.SessionEncryptedCacheManager
import app.cache.SessionUnencryptedCacheManager
import app.cache.UnencryptedCacheManager
import com.welnolor.nexo.aimandroidsdk.util.SignInException
import com.welnolor.wiselymobile.R
import com.galratra.android.GalraTraApplication
import com.galratra.android.FeatureManager
import com.galratra.android.analytics.LoginType as AnalyticsLoginType
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.analytics.LoginAnalytics
import com.galratra.android.database.AdpDatabase
import com.galratra.android.maffmanager.MaffLoadException
import com.galratra.android.maffmanager.MaffManager
import com.galratra.android.models.RESTResponse
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.models.journey.SpringboardJourney
import com.galratra.android.models.user.UserResponse
import com.galratra.android.networking.ADPNetworkException
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.networking.NetworkConnectivityManager
import com.galratra.android.networking.tokenauth.MobileToken
import com.galratra.android.notificationcenter.models.NativeConfig
import com.galratra.android.selrator.PunchManager
import com.galratra.android.session.SessionService
import com.galratra.android.selrator.model.SelraTorException
import com.galratra.android.selrator.model.PunchActionWithTransform
import com.galratra.android.selrator.model.PunchResponse
import com.galratra.android.remoteconfig.MobileConfig
import com.galratra.android.remoteconfig.RemoteConfigRepository
import com.google.gson.Gson
import cookie.SessionCookieHolder
import app.flutter.NativeDashboardConfig
import app.download.DownloadManager
import dagger.Lazy
import java.io.File
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.CookieManager
import java.net.URL
import java.security.NoSuchAlgorithmException
import java.util.Locale
import javax.crypto.Cipher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import localization.LocalizationManager
import okhttp3.HttpUrl.Companion.toHttpUrl
import perf.PerformanceTraces
import app.security.prefs.SecureKeyStoreManager
import app.security.prefs.SplitSharedPreferences
import app.session.SessionManager
import app.shortcuts.DynamicShortcutStore
import store.NotificationTargetStore
import app.util2.AppLog
import app.util2.AppOrigin
import app.util2.ClockStyle
import app.util2.PreferenceHelper
import app.util2.PreferenceHelper.LoginType
import app.util2.hasSpringboardItem
import app.util2.md5

/**
 * Holds no sign-in state beyond the AIM SDK instance, its URL and the in-progress flag. Everything
 * else is read from or written to the injected managers and preferences. The keystore and database
 * are wrapped in Lazy, so each is created on its first get() call rather than at construction.
 */
class AuthModel(private val mContext: Activity,
                private val mSessionManager: SessionManager,
                private val mMaffManager: MaffManager,
                private val mNetworkManager: ADPNetworkManager,
                private val mLocalizationManager: LocalizationManager,
                private val mADPDownloadManager: DownloadManager,
                private val mPunchManager: PunchManager,
                private val mADPDynamicShortcuts: DynamicShortcutStore,
                private val mBiometricManager: BiometricManager,
                private val mEncryptedCacheManager: EncryptedCacheManager,
                private val mUnencryptedCacheManager: UnencryptedCacheManager,
                private val mSessionEncryptedCacheManager: SessionEncryptedCacheManager,
                private val mSessionUnencryptedCacheManager: SessionUnencryptedCacheManager,
                private val mGlobalUnencryptedCacheManager: GlobalUnencryptedCacheManager,
                private val mAdpKeyStoreManager: Lazy<SecureKeyStoreManager>,
                private val mAdpDatabase: Lazy<AdpDatabase>,
                private val mNetworkConnectivityManager: NetworkConnectivityManager,
                private val mGson: Gson,
                private val mSharedPreferencesManager: SplitSharedPreferences,
                private val mAnalyticsManager: AnalyticsManager,
                private val mWelcomeScreenTimings: LoginAnalytics,
                private val mRemoteConfigRepo: RemoteConfigRepository,
                private val mCipher: Cipher,
                private val mAimSdkHelper: OneLoginHelper,
                private var nativeDashboardConfig: NativeDashboardConfig,
                private val mFeatureManager: FeatureManager
) {

    // Stays null until enableAimSdk builds it. Every call made through ?. on this field does
    // nothing while it is null.
    private var aimSdkManager : AimSdk? = null
    // Read on every successful AIM sign-in as the URL under which the session cookie is stored in
    // the OkHttp cookie jar, so it must hold a valid http or https URL by then.
    var aimSdkUrl : String = ""
        private set
    // Changed only through setLoginInProgress and read through isLoginInProgress.
    private var loginInProgress = false

    // Tags analytics with the process-wide session instance id and the app id before any sign-in
    // event can be sent, then takes the initial one-login URL.
    init {
        mAnalyticsManager.eventDispatcher.setSessionTag(
            SessionManager.instanceId
        )
        mAnalyticsManager.eventDispatcher.setAppId(
            GalraTraApplication.appComponent().appId()
        )
        AppLog.logCrashlyticsKeys(mAnalyticsManager.eventDispatcher)
        aimSdkUrl = mAimSdkHelper.getOneLoginUrl()
    }

    // The coroutineScope argument is not used; both steps run synchronously on the calling thread.
    fun initMaffs(coroutineScope: CoroutineScope) {
        mMaffManager.installStagingMaffs()
        mMaffManager.copyLocalesAssets()
    }

    // Prefers the user last signed in to the offline clock. If there is none, it falls back to the
    // online clock's last initialized user, and with neither the punch manager is left
    // uninitialized.
    fun restoreLastLoggedInUser() {

        var aoid: String? = mPunchManager.selraTorManager.lastLoggedInUserAssociateOid

        if (aoid == null) { //default to online
            aoid = mPunchManager.onlinePunchManager.getLastInitializedAoid()
        }

        if (aoid != null) {
            mPunchManager.initialize(aoid)
        }
    }


    // For federated logins only the biometric enrolment stored under "FED2" counts. Otherwise both
    // the biometric credential store and the keystore must hold a password for this user, so
    // either one alone returns false.
    fun isUserAuthorized(userId: String): Boolean {
        return if (isFederatedEnabled()) {
            mBiometricManager.isAuthEnrolled(userId, "FED2")
        } else {
            mBiometricManager.hasStoredCredentials(userId)
                    && mAdpKeyStoreManager.get().hasStoredPassword(userId)
        }
    }

    // Both checks must pass: fingerprint sign-in is enabled for this id in preferences, and the
    // credentials from isUserAuthorized exist.
    fun canUseBiometricLogin(userId: String): Boolean {
        return isSameUserAsLastLogin(userId) && isUserAuthorized(userId)
    }

    fun loadPreLoginCommonMaff() {
        AppLog.logDebug(TAG, "loadPreLoginCommonMaff()")

        // The !! throws NullPointerException when the session manager has no common bundle path,
        // so this must only be called once that path is known.
        loadCommonMaff(mSessionManager.getCommonMaffPath()!!)
    }

    /**
     * Utility method to load the common maff.
     * Use this for the preloginphase
     * @param maffUrl The url to load the Maff from
     * @param retry Whether this is already the retry attempt
     */
    private fun loadCommonMaff(maffUrl: String, retry: Boolean = false) {
        // Makes at most two attempts. A second MaffLoadException is logged as a crash and then
        // swallowed, so callers get no exception and must not assume the common bundle loaded.
        AppLog.logDebug(TAG, "loadCommonMaff() with URL = $maffUrl")

        try {
            mMaffManager.loadSpecialMaffFromUrl(URL(maffUrl), "common")
        } catch (e : MaffLoadException) {
            AppLog.logCrash(TAG, e)
            // Each failure is reported together with the retry flag, which keeps the first and the
            // final failure apart.
            mMaffManager.reportCommonMaffFailure(maffUrl, retry)
            if (retry) {
                AppLog.logCrash(
                    TAG,
                    Exception("Unable to load Common Maff even after retry. The app cannot proceed!!!", e)
                )
            }
            else {
                //try loading again with a retry
                loadCommonMaff(maffUrl, true)
            }
        }
    }

    // The biometric path is taken only when the SDK reports local authentication as enabled and
    // the caller does not force credentials. Both paths wrap the callback so the session cookie is
    // saved before the caller hears of success.
    fun performLogin(onCompleteListener: SignInCallback, forceCredentials : Boolean = false)  {
        if(isLocalAuthenticationEnabled() && !forceCredentials) {
            AppLog.logDebug("AIMSDK", "AuthModel Using Local Authentication Login")
            aimSdkManager?.signInWithBiometrics(
                CookieSavingLoginListener(object : SignInCallback {
                    // When biometric sign-in fails, a remote-auth sign-in is started with the
                    // caller's callback and the biometric error is also passed to that same
                    // callback, so the caller may hear of both.
                    override fun onError(e: SignInException?) {
                        aimSdkManager?.signInWithRemoteAuth(CookieSavingLoginListener(onCompleteListener))
                        onCompleteListener.onError(e)
                        setLoginInProgress(false)
                    }
                    override fun onResult(response: SessionCookieHolder?) {
                        onCompleteListener.onResult(response)
                        setLoginInProgress(true)
                    }
                })
            )


        } else {
            AppLog.logDebug("AIMSDK", "AuthModel Using Credential Login")
            // Does nothing when enableAimSdk has not yet built the SDK.
            aimSdkManager?.signInWithRemoteAuth(CookieSavingLoginListener(onCompleteListener))
        }
    }

    // Returns false without calling the server when fetchUser finds no user. Null ids and
    // passwords are sent as empty strings.
    suspend fun loginUser(userId: String?, password: String?) : Boolean {
        val user: UserResponse? = fetchUser(userId)
        if (user == null) {
            return false
        }

        val session: ServerSession? = mNetworkManager.loginUser(user, userId.orEmpty(), password.orEmpty())
        // A null session is stored too, replacing any earlier session; the Boolean result only
        // tells whether the login returned one.
        mSessionManager.setServerSession(session)
        return session != null
    }

    fun logOutUser() {

        // The server logout runs first, then local cookies are cleared and the AIM SDK is signed
        // out.
        mSessionManager.logout(mNetworkManager, false)
        clearCookies()
        resetAimSdk()
    }

    // The order matters: settings go to the session, notifications are replaced, the whole config
    // is saved, notification targets go to the database, and only then is the AIM SDK built. The
    // last step may throw SignInException.
    suspend fun processMobileConfig(mobileConfig: MobileConfig) {
        AppLog.logDebug("AuthModel", "processMobileConfig() androidSettings = ${mobileConfig.androidSettings}")

        mSessionManager.settings = mobileConfig.androidSettings
        mSessionManager.olpConfigs = mobileConfig.androidOLPConfigs

        // The notifications from the bundled asset overwrite those fetched with the config, before
        // it is saved, so the saved copy carries the bundled notifications.
        InputStreamReader(mContext.assets.open("native-config.json")).use { reader ->
            mobileConfig.notifications = mGson.fromJson(reader, NativeConfig::class.java).notifications
        }

        PreferenceHelper.saveMobileConfig(mSharedPreferencesManager, mGson, mobileConfig)

        // The database write runs on the IO dispatcher and is skipped when the config has no
        // notifications or no targets.
        withContext(Dispatchers.IO) {
            mobileConfig.notifications?.targets?.let {
                NotificationTargetStore.save(mAdpDatabase.get(), mGson, it)
            }
        }

        enableAimSdk()
    }

    suspend fun refreshBackgroundToken(scope: String, listener: (token: MobileToken?) -> Unit) {
        // When a token for the scope is found, the current session is logged out. The listener is
        // called in every case, with the token or with null.
        val mobileToken = mPunchManager.tokenAuth.getTokenForScope(scope)

        mobileToken?.let {
            mSessionManager.logout(mNetworkManager, false)
        }

        listener(mobileToken)
    }


    /**
     * Utility method to clear data for a logged in user.
     * Note: This will delete user info and stored credentials, so the user will need to
     * re-enter user name and password to login again
     */
    fun clearSessionData(theme: Boolean = false) {
        // Passing false clears all four cache directories, including the encrypted one.
        clearEncryptedCaches(false)

        // Clear persistence on reset
        if (!theme && (mSharedPreferencesManager.getBoolean("debug_one_login_enabled",false) ||
                        mSharedPreferencesManager.getBoolean("debug_one_login_demigration", false))) {
            aimSdkManager?.resetSdk()
        }
        AppLog.logDebug(TAG, "calling PreferenceUtil.clearNonWhitelistData()")
        // when requested, preserve flutter flags, debug aimsdk flag, and last login user type
        val whitelisted = if (theme) listOf("enable_flutter_login",
                "enable_flutter_login_debug_flag",
                "enable_federated_flutter_login",
                "enable_federated_flutter_login_debug_flag",
                "debug_one_login_enabled",
                "last_login_user_type") else null

        mSharedPreferencesManager.clearExcept(whitelisted)
        AppLog.logDebug(TAG, "calling resetKeyStore")
        // Removes every keystore entry, so saved passwords are gone and the user must type
        // credentials again.
        mAdpKeyStoreManager.get().deleteAllEntries(mContext, false)
        // The cast needs a java.net.CookieManager installed as the default handler; if none is
        // installed, the cast throws.
        val cookieManager = CookieManager.getDefault() as CookieManager
        cookieManager.cookieStore.removeAll()
        // WebView cookies are removed asynchronously; the null callback means completion is not
        // awaited.
        android.webkit.CookieManager.getInstance().removeAllCookies(null)
        mSessionManager.resetSession()
    }

    fun startSessionService() = SessionService.startSessionService(mContext)

    // Runs the full clearSessionData (not the theme variant), then also clears the session
    // manager's shared preferences.
    fun resetSession() {
        clearSessionData()
        SessionManager.clearSharedPrefs(mContext)
    }


    // Turning fingerprint sign-in off deletes the stored keystore credentials but leaves the
    // save-user-id flag as it was. Turning it on saves the id and sets the flag.
    fun saveUserId(userId: String, isFingerprint: Boolean) {
        PreferenceHelper.setFingerprintAuth(mSharedPreferencesManager, userId, isFingerprint)
        if (!isFingerprint) {
            mAdpKeyStoreManager.get().deleteCredentials(userId)
        } else {
            PreferenceHelper.saveUserId(mSharedPreferencesManager, userId)
            setSaveUserIdFlag(true)
        }
    }

    fun deleteUserCredentials(userId: String) {
        mAdpKeyStoreManager.get().deleteCredentials(userId)
    }


    fun handleUserIdChange(userId : String?) {
        val existingUserId = mSessionManager.getUserId()
        // Handles three cases. Null forgets the saved id. With a stored "JDOE", an incoming "jdoe"
        // matches regardless of case and is stored as "JDOE". An incoming "asmith" is only cached
        // as pending, and the in-memory user response is replaced with an empty one.
        if (userId == null) {
            clearUserId()
            mSessionManager.setCachedUserId(null)

        } else if (existingUserId != null
            && existingUserId.equals(userId, ignoreCase = true)) {
            storeUserId(userId)
            mSessionManager.setCachedUserId(null)

        } else {
            mSessionManager.setCachedUserId(userId)
            mSessionManager.setUserResponse(UserResponse())
        }
    }


    // The first list position equal to the "punch" action that builds a non-null punch is
    // submitted, and the method returns at once. An error response is returned when nothing
    // matches or an SelraTorException is thrown.
    suspend fun addPunch() : PunchResponse {
        try {
            // Items are compared with ==, so a list entry counts as the punch action when equals
            // says so.
            val punchAction : PunchActionWithTransform? = mPunchManager.findActionByValue("punch")
            mPunchManager.punchActions.let { ltPunchActions ->
                ltPunchActions.forEachIndexed { index: Int, punchActionWithTransform: PunchActionWithTransform? ->
                    if (punchActionWithTransform == punchAction) {
                        // When buildPunch returns null for a matching index, the loop keeps
                        // scanning the later entries.
                        mPunchManager.buildPunch(index)?.let { punch ->
                            return mPunchManager.addPunch(punch) ?: PunchResponse.buildErrorResponse("add punch failed")
                        }
                    }
                }
            }
        } catch(ope : SelraTorException) {
            // The exception is logged and swallowed, and control reaches the generic error
            // response below.
            AppLog.logErrorObject("Error adding a punch through a deeplink!", ope)
        }

        return PunchResponse.buildErrorResponse("add punch failed")
    }



    fun schedulePreLoginManifestDownloads() {
        AppLog.logDebug(TAG, "schedulePreLoginManifestDownloads()")

        // Does nothing unless a "manifestUrl" is saved; only the "common" manifest is requested,
        // for the web view destination.
        mSharedPreferencesManager.getString("manifestUrl", null)?.let {
            mADPDownloadManager.fetchManifest(
                it,
                listOf("common"),
                DownloadManager.DestinationType.DESTINATION_TYPE_WEBVIEW
            )
        }
    }

    // Runs every step below before the cache setup. A false result therefore means only that the
    // encrypted cache could not be set up; the punch key, Flutter flag, key file and clock
    // clean-up have already been applied.
    fun handleServerSession(serverSession: ServerSession) : Boolean {

        mSessionManager.setServerSession(serverSession)
        // The server session may not carry the user ID; fall back to the one the session manager resolves.
        if (serverSession.userID == null) {
            serverSession.userID = mSessionManager.resolveUserId()
        }


        // The analytics login type comes from the session manager's federated flag.
        val loginType: AnalyticsLoginType = AnalyticsLoginType.fromFederated(mSessionManager.isFederatedLogin())
        // The dashboard counts as disabled when the rules or their fuseMobileEnabled value is
        // null.
        val dashboardEnabled : Boolean = serverSession.rdbxRules?.fuseMobileEnabled ?: false

        mWelcomeScreenTimings.logWelcomeScreenEvent("ServerSessionResponse",
                loginType, dashboardEnabled
        )

        // Save the encrypted punch key for this user
        serverSession.userID?.let {
            // Runs only when the session, or the fallback above, provides a user id. Without one,
            // the punch key, clock token user and biometric stash are all left unchanged.
            saveEncryptedPunchKey(it, mSharedPreferencesManager, mADPDynamicShortcuts)
            // the clock's token store is per user; the manager may predate this sign-in
            mPunchManager.tokenAuth.setUserId(it)
            // The current credentials are stashed for biometrics only if fingerprint sign-in is
            // enabled for this user.
            if (PreferenceHelper.isFingerprintAuthEnabled(serverSession.userID, mSharedPreferencesManager)) {
                mBiometricManager.stashUserAuth(it)
            }
        }

        mAimSdkHelper.updateFromServerSession(serverSession)

        updateFlutterLoginFlag(serverSession)

        // The key file is written before the caches are set up, using the same user cache key that
        // names them.
        saveEncKeyFile(serverSession)

        // Each clean-up runs only if that clock type is currently available, and it wipes that
        // clock's data when the new journey no longer lists it.
        if (isClockOnlineEnabled()) {
            clearOnlineClockData(serverSession)
        }

        if (isClockOfflineEnabled()) {
            clearOfflineClockData(serverSession)
        }

        return initializeEncryptedCaches(serverSession)
    }

    // Clears the same two cookie stores as clearSessionData, with the same need for a
    // java.net.CookieManager as the default handler.
    fun clearCookies() {
        val cookieManager = CookieManager.getDefault() as CookieManager
        cookieManager.cookieStore.removeAll()
        android.webkit.CookieManager.getInstance().removeAllCookies(null)
    }

    // clearUserId always returns true, so punch user data is always cleared here.
    fun resetUserSession() : Boolean {
        val result = clearUserId()

        if (result) {
            mPunchManager.clearUserData()
        }

        return result
    }

    fun updateUiConfiguration(loggedIn: Boolean) {
        if (loggedIn) {
            // Logged in uses realm "isi" and is marked federated. Logged out uses the user's realm,
            // lowercased with Locale.ENGLISH so the result does not depend on the device locale,
            // or "" when none is known, and is not marked federated.
            GalraTraApplication.userAgent?.setRealmId("isi")?.setFederated(true)
        } else {
            GalraTraApplication.userAgent?.setRealmId(mSessionManager.realmIdFromUser?.lowercase(Locale.ENGLISH) ?: "")?.setFederated(false)
        }

        // The app version in the user agent is updated only when the session carries a UI version.
        mSessionManager.getServerSession()?.rdbxRules?.ui?.version?.let {
            GalraTraApplication.userAgent?.setAppVersion(it)
        }

        if (mSessionManager.isNativeDashboardEnabled()) {
            GalraTraApplication.userAgent?.setExperience(ClockStyle.MEVO)
        } else {
            GalraTraApplication.userAgent?.setExperience(ClockStyle.CLASSIC)
        }
    }

    // A null id clears the saved id, so the result is true either way.
    private fun storeUserId(userId: String?) : Boolean {
        return if (userId == null) {
            clearUserId()
        } else {
            // Uppercased with the root locale, e.g. "jdoe" becomes "JDOE". The checks in
            // handleUserIdChange and fetchUser ignore case.
            val userIdUpper = userId.uppercase(Locale.ROOT)
            mSharedPreferencesManager.putString("user_id", userIdUpper)
            true
        }
    }

    // Removes the saved id and resets the save-user-id flag as one step, and always returns true.
    fun clearUserId() : Boolean{
        mSharedPreferencesManager.removeKey("user_id")
        setSaveUserIdFlag(false)
        return true
    }

    // Compares the incoming user with the one saved under "user_session". With a saved id "A" and
    // a new id "B", it wipes preferences, punch data, all four caches including the encrypted one,
    // and cookies before saving B. Nothing is wiped when the ids match or nothing is saved yet.
    fun handleUserResponse(userResponse: UserResponse?) {
        mSessionManager.setUserResponse(userResponse)
        userResponse?.let { user->
            mSharedPreferencesManager.getObject(
                "user_session",
                UserResponse::class.java,
                mGson
            )?.let { oldUserResponse ->
                if (user.user?.id != oldUserResponse.user?.id) {
                    AppLog.logInfo(TAG, "User changed - Clearing non white list data.")
                    mSharedPreferencesManager.clearExcept()
                    mPunchManager.clearUserData()
                    clearEncryptedCaches()
                    clearCookies()
                }
            }

            PreferenceHelper.saveUserSession(mSharedPreferencesManager, user, mGson)
        }
    }

    // Runs four unrelated clean-ups in order: the PDF cache, localization re-initialisation,
    // moving shared prefs to the hashed name, and releasing the download manager.
    fun clearCaches() {
        mSessionManager.deletePdfCache()
        mLocalizationManager.initialize()
        mSessionManager.moveSharedPrefsToHashedName()
        mADPDownloadManager.release()
    }




    /**
     * Call user API to fetch user info
     * First checks the session and sharedPreferences to see if user info exists and if so, returns it,
     * otherwise hits network and retrieves it
     * @param userIdInput user id entered by the user
     * @return UserResponse, or null if it could not be retrieved
     */
    fun fetchUser(userIdInput: String?): UserResponse? {
        AppLog.logDebug(TAG, "in fetchUser() userId $userIdInput")

        // A blank input falls back to the saved id for the network lookup.
        val userId = if (userIdInput.isNullOrBlank())
            PreferenceHelper.getUserId(mSessionManager, mSharedPreferencesManager)
        else
            userIdInput

        // The memory and preference checks compare against the raw input, not the fallback. With a
        // blank input and a cached non-empty id, neither matches, so the lookup goes to the
        // network with the saved id.
        var userResponse = mSessionManager.getUserResponse()?.let { response ->
            if (!response.user?.id.isNullOrEmpty()
                //session matches input userId
                && response.user?.id.equals(userIdInput, ignoreCase = true)
            ) {
                //Current session for last login, no need to go back to server
                response
            } else {
                //Current session for different user, need to get user data
                null
            }
        }

        if (userResponse == null) {
            userResponse =
                PreferenceHelper.getUserSession(false, mSharedPreferencesManager, mGson)
                    ?.let { user ->
                        if (user.user?.id.equals(userIdInput, ignoreCase = true)
                        ) {
                            // found user data from preferences and user ids are the same
                            mSessionManager.setUserResponse(user)
                            AppLog.logDebug(
                                TAG,
                                "fetchUser: pulled user from shared preferences"
                            )
                            user
                        } else {
                            null
                        }
                    }
        }

        if (userResponse == null) {
            // if userId is not null
            if (!userId.isNullOrEmpty()) {

                // The in-memory response is cleared when it belongs to another id; this comparison
                // is case-sensitive.
                mSessionManager.getUserResponse()?.let { response ->
                    if (response.user?.id != userId) {
                        mSessionManager.setUserResponse(null)
                    }
                }
                    // not in memory and not in sharedPrefs
                    val userUrl = (mSessionManager.getApiServerUrl()
                            + "/public/user/"
                            + userId)
                    // API call to get User response info
                    try {
                        userResponse = mNetworkManager.fetchUserAuth(userUrl)
                    } catch (e: ADPNetworkException) {
                        AppLog.logErrorWithThrowable(
                            TAG,
                            "Caught network exception in fetchUser call.",
                            e
                        )
                    }
                }
        }
        return userResponse
    }




    fun isSameRealm(userResponse: UserResponse?) : Boolean {
        // When no previous realm is saved, "" is passed. The result is whatever
        // isRealmSwitchRequired reports for the new realm against the saved one.
        val lastUserRealmId = mSharedPreferencesManager.getString(SessionManager.lastUserRealmIdKey, "")

        return mSessionManager.isRealmSwitchRequired(userResponse?.user?.realmID, lastUserRealmId)
    }


    /**
     * Reads the saved user id and the last login user type; no user data is fetched from the server here.
     */
    fun fetchUserAuthFromServer() {
        AppLog.logDebug(TAG, "fetchUserAuthFromServer()")

        // Returns at once when no user id is saved.
        val userId = PreferenceHelper.getUserId(mSessionManager, mSharedPreferencesManager) ?: return

        getLastLoginUserType()

        try {
            if (userId.isNotEmpty()) {
                LoginType.FEDERATED
            }
        } catch (e2: ADPNetworkException) {
            // Error: Network exception occurred
            AppLog.logErrorWithThrowable(
                TAG,
                "Network exception trying to retrieve user data: ",
                e2
            )
        }
    }

    fun isAdpRealm(userResponse: UserResponse?): Boolean {
        // Returns false for a null response or null user. Otherwise it is true only for a realm
        // equal to "ADP" (case ignored) while the session flag is not set.
        val element = userResponse?.user ?: return false
        val userRealmId = element.realmID
        return (userRealmId.equals("ADP", ignoreCase = true)
                && !mSessionManager.isSessionFlagSet)
    }


    suspend fun getAndProcessLocalMobileConfig() {
        // Each getMobileConfig call fetches from the repository; the settings come from the first
        // result and the OLP configs from the second.
        val mobileConfig: MobileConfig = getMobileConfig()

        // Set Settings into SessionManager
        mSessionManager.settings = mobileConfig.androidSettings

        // Set OLPConfig into the session
        val configs = getMobileConfig()
        mSessionManager.olpConfigs = configs.androidOLPConfigs
    }

    private fun saveEncKeyFile(serverSession: ServerSession) {
        // The key file lives in the data cache directory and is named by the user cache key, so
        // every user has their own file.
        val appDataDir = CacheUtils.getDataCacheFile(mContext, false, true)
        val encryptionKeyFile = File(appDataDir, CacheUtils.getUserCacheKey(serverSession))
        mNetworkManager.initializeEncryptedCache(encryptionKeyFile, serverSession.encKey)
    }

    // With preserveSession true, only the main encrypted cache survives; the other three
    // directories are always cleared.
    fun clearEncryptedCaches(preserveSession : Boolean = false) {
        if (!preserveSession) {
            mEncryptedCacheManager.clearCacheDirectory()
        }
        mUnencryptedCacheManager.clearCacheDirectory()
        mSessionEncryptedCacheManager.clearCacheDirectory()
        mSessionUnencryptedCacheManager.clearCacheDirectory()
    }

    // The main encrypted cache is the gate. If its setup fails, false is returned before any other
    // cache is touched. If it succeeds, a text entry under "__DCVEK__" is stored in it.
    private fun initializeEncryptedCaches(serverSession: ServerSession) : Boolean {

        val encKey = serverSession.encKey
        AppLog.logDebug(TAG, "encKey present = ${encKey != null}")

        val cacheName = CacheUtils.getUserCacheKey(serverSession)
        AppLog.logDebug(
            TAG,
            "Unique Cache Name = $cacheName"
        )

        if (mEncryptedCacheManager.setup(cacheName, encKey, "__DCVEK__")) {
            //only store the cache entry if setup of cache succeeded
            val cc = CacheControl.FACTORY.createEmpty(CacheControl.DataType.kCCDTText)
            cc.languageCode = "*"
            val entry: CacheEntry = CacheEntry.FACTORY.createFromText(
                "__DCVEK__",
                cc,
                "__DCVET__", HashMap())
            mEncryptedCacheManager.storeEntry(entry)

        } else {
            return false
        }

        val authCacheName = CacheUtils.getAuthCacheName(serverSession)
        // The setup results of these four caches are not checked, so the method returns true once
        // the main cache is ready.
        mUnencryptedCacheManager.setup(authCacheName, encKey, null)

        val secureCacheName = CacheUtils.getUnsecureCacheName(serverSession)
        mSessionUnencryptedCacheManager.setup(secureCacheName, encKey, null)


        val sessionCacheName = CacheUtils.getSessionCacheName(serverSession)
        mSessionEncryptedCacheManager.setup(sessionCacheName,
                encKey, null)

        // The global cache uses the fixed name "__GU__" rather than a per-user name.
        mGlobalUnencryptedCacheManager.setup("__GU__", encKey, null)

        return true
    }

    fun getAuthAppMaff(coroutineScope: CoroutineScope): String {
        AppLog.logDebug(TAG, "getAuthAppMaff()")


        // A missing cache key is passed as an empty string.
        val maff = mMaffManager.loadMaffFromUrl(mSessionManager.getCacheKey().orEmpty(), coroutineScope)

        AppLog.logDebug(TAG, "getAuthAppMaff() completed with maff = $maff")

        return maff
    }

    suspend fun getMobileConfig(): MobileConfig {
        // The trace times only the repository fetch.
        val trace = PerformanceTraces.startTrace("AuthAppActivity_" +
                "getMobileConfig")

        AppLog.logDebug(TAG, "getMobileConfig()")
        val config = mRemoteConfigRepo.fetchMobileConfig()
        trace.stop()
        return config
    }

    @Throws(ADPNetworkException::class)
    fun getStaticSpringboardJourneyFromURL(): SpringboardJourney {
        // The last realm id is read as an address. "noneprovided" is used when it is null.
        val url: String = mSessionManager.lastRealmId ?: "noneprovided"

        AppLog.logDebug(TAG, "getStaticSpringboardJourneyFromURL() URL = $url")

        // Trimming drops spaces and control characters at both ends. A value starting with "http"
        // is used as a full URL; "/j/x", for example, is appended to the API server URL instead.
        val finalUrl: String = if (url.startsWith("http")) {
            url.trim { it <= ' ' }

        } else {

            mSessionManager.getApiServerUrl() + url.trim { it <= ' ' }

        }

        // Declared to throw ADPNetworkException, which is passed on to the caller.
        val response: RESTResponse = mNetworkManager.executeStaticJourneyRequest(
            finalUrl
        )

        AppLog.logDebug(
            TAG,
            "getStaticSpringboardJourneyFromURL() response = " + response.body
        )


        val jsonElement: String = response.body.trim { it <= ' ' }.toString()

        // Gson throws on a body that is not valid JSON for the journey type.
        return mGson.fromJson<SpringboardJourney>(jsonElement, SpringboardJourney::class.java)
    }



    fun isLocalAuthenticationEnabled() : Boolean {
        // Returns the second value of the SDK's local-auth pair, and false while the SDK is not
        // built or reports no status.
        aimSdkManager?.getLocalAuthStatus()?.let {
            return it.second
        }

        return false
    }


    // Always returns false.
    fun isLegacyLoginDisabled() : Boolean {
        return false
    }

    fun isSameUserAsLastLogin(userId : String) : Boolean {
        // Only checks whether fingerprint sign-in is enabled for this id in preferences.
        return PreferenceHelper.isFingerprintAuthEnabled(userId, mSharedPreferencesManager)
    }

    fun getUserIdOrEmpty() : String {
        return PreferenceHelper.getUserId(mSessionManager, mSharedPreferencesManager) ?: ""
    }

    fun setSaveUserIdFlag(enabled: Boolean) {
        mSharedPreferencesManager.putBoolean(
                "saveUserIdFlag",
                enabled
        )
    }


    fun saveRefreshBlob(refreshBlob: String) {
        // The refresh blob is kept as the session manager's pending action.
        mSessionManager.pendingAction = refreshBlob
    }

    fun resetAimSdk() {
        aimSdkManager?.signOut()
    }

    fun getOkLabel() : String {
        return mLocalizationManager.getLocalizedStringById("AND_ok", android.R.string.ok)
    }

    fun getServerUnreachableMessage() : String {
        return mLocalizationManager.getLocalizedStringById("AND_serverCannotBeReached", R.string.server_cannot_be_reached)
    }

    fun isNetworkAvailable() : Boolean {
        return mNetworkConnectivityManager.getConnectionInfo(mContext).isConnected()
    }

    fun checkAuthStatus(complete: (Boolean?, Boolean?, Boolean, Boolean) -> Unit) {
        // Biometric availability is worked out when the punch check calls back, for the saved id
        // or "" when none is saved.
        mPunchManager.checkForOnlinePunch { notLoggedIn, isDownloadRequired, shouldClearUserData ->
            val isFaceIdLinked = canUseBiometricLogin(getUserIdOrEmpty())
            complete(notLoggedIn, isDownloadRequired, isFaceIdLinked, shouldClearUserData)
        }
    }


    fun setLoginInProgress(inProgress : Boolean) {
        loginInProgress = inProgress
    }

    fun getAimSdkManager(): AimSdk? {
        return aimSdkManager
    }

    fun isFederatedEnabled() : Boolean {
        return mSessionManager.isFederatedLogin()
    }

    fun isSaveUserIdFlag() : Boolean {
        return mSharedPreferencesManager.getBoolean(
                "saveUserIdFlag",
                false
        )
    }

    fun isLoginInProgress() : Boolean {
        return loginInProgress
    }

    fun isClockOfflineEnabled() : Boolean {
        return mPunchManager.isSelraTorAvailable
    }

    fun isClockOnlineEnabled() : Boolean {
        return mPunchManager.isAnyPunchAvailable
    }

    @Throws(SignInException::class)
    private fun enableAimSdk() {
        // Returns without touching aimSdkManager when one-login is disabled, so any earlier
        // instance stays in place.
        if (!mAimSdkHelper.isOneLoginEnabled()) {
            return
        }

        AppLog.logDebug(TAG, "Enable AIM SDK")
        // The debug flag selects between two builder chains. Both set the listener, the user agent
        // and the network manager's OkHttp client, and build against the refreshed aimSdkUrl.
        val useTestEnv = mSharedPreferencesManager.getBoolean("debug_one_login_test_environment", false)
        aimSdkUrl = mAimSdkHelper.getOneLoginUrl()

        val sdkListener = object : SignInSuccessListener {
            // Forwards SDK analytics events, widening the Int value to Long.
            override fun onSuccess(category: String, action: String, label: String, value: Int, nonInteraction: Boolean) {
                mAnalyticsManager.sendEvent(null, category, action, label, value.toLong(), nonInteraction)
            }
        }

        // Falls back to an empty user agent when the app has none.
        val userAgent = GalraTraApplication.userAgent?.toStringFor(
            tokenRequest = true, httpCallOrigin = AppOrigin.OLPSDK
        ) ?: ""
        aimSdkManager = if (useTestEnv) {
            AimSdk.Builder.setListener(sdkListener)
                .setUserAgent(userAgent)
                    .setOkHttpClient(mNetworkManager.okHttpClient)
                    .build(mContext, Uri.parse(aimSdkUrl))
        } else {
            AimSdk.Builder.setOkHttpClient(mNetworkManager.okHttpClient)
                    .setListener(sdkListener)
                    .setOkHttpClient(mNetworkManager.okHttpClient)
                    .setUserAgent(userAgent)
                    .build(mContext, Uri.parse(aimSdkUrl))
        }

        // Tags the new SDK with the same session instance id given to analytics in init.
        aimSdkManager?.sessionId = SessionManager.instanceId
    }


    // Returns true only when the offline clock is available and the journey has no "CLOCKOFFLINE"
    // item, which is the case where that clock's user data is wiped.
    private fun clearOfflineClockData(serverSession: ServerSession) : Boolean {
        val clockOffline = hasSpringboardItem(serverSession.springboardJourney, "CLOCKOFFLINE")

        if (isClockOfflineEnabled() && !clockOffline) {
            mPunchManager.selraTorManager.clearUserData()
            return true
        }

        return false
    }

    // Works like the offline version, but for the "CLOCKONLINE" item and the online punch manager.
    private fun clearOnlineClockData(serverSession: ServerSession) : Boolean {
        val clockOnline = hasSpringboardItem(serverSession.springboardJourney, "CLOCKONLINE")

        if (isClockOnlineEnabled() && !clockOnline) {
            mPunchManager.onlinePunchManager.clearUserData()
            return true
        }

        return false
    }



    private fun updateFlutterLoginFlag(serverSession: ServerSession) {
        // Changes the flag only when the rules fetch succeeded. The debug flag then forces it on;
        // otherwise the server's value is used, and null counts as false.
        if (serverSession.rdbxRulesSuccessful == true) {
            if (mSharedPreferencesManager.getBoolean("enable_flutter_login_debug_flag", false)) {
                mFeatureManager.setFlutterLoginEnabled(true)
            } else {
                mFeatureManager.setFlutterLoginEnabled(serverSession.useFlutterLogin ?: false)
            }
        }
    }

    // A missing or empty name gives NONE. valueOf throws IllegalArgumentException for a saved name
    // that is not a LoginType.
    private fun getLastLoginUserType() : LoginType {
        var lastLoginUserType = LoginType.NONE
        var lastLoginUserTypeName : String? = mSharedPreferencesManager.getString("last_login_user_type", "")
        lastLoginUserTypeName = if (lastLoginUserTypeName.isNullOrEmpty()) null else lastLoginUserTypeName
        lastLoginUserTypeName?.let {
            lastLoginUserType = LoginType.valueOf(it)
        }

        return lastLoginUserType
    }

    // Wraps a caller's callback so that on success the session cookie, if present, goes into the
    // OkHttp cookie jar before the caller is told. Errors are only logged and passed on.
    inner class CookieSavingLoginListener(private val saveCookieListener: SignInCallback) : SignInCallback {
        override fun onError(e: SignInException?) {
            AppLog.logDebug("AIMSDK", "AuthModel Failure = $e ${e?.error}")
            saveCookieListener.onError(e)
        }

        override fun onResult(response: SessionCookieHolder?) {
            val cookie = response?.sessionCookie
            AppLog.logDebug("AIMSDK", "AuthModel Login Success Cookie present=${cookie != null}")
            cookie?.let {
                // toHttpUrl throws IllegalArgumentException when aimSdkUrl is not a valid http or
                // https URL.
                mNetworkManager.okHttpClient.cookieJar.saveFromResponse(aimSdkUrl.toHttpUrl(), listOf(it))
            }
            saveCookieListener.onResult(response)
        }
    }

    companion object {
        private const val TAG = "AuthModel"

        /**
         * Keeps the MD5 hash of the user id under "punch_encr_key". When the hash changes, the new
         * one is saved and dynamic shortcuts are purged on API 25 and up, the level where app
         * shortcuts exist. Hashing errors are logged as warnings and not rethrown.
         */
        fun saveEncryptedPunchKey(userId: String
                , sharedPreferences: SplitSharedPreferences
                , dynamicShortcuts: DynamicShortcutStore?) {
            try {
                val punchKey = sharedPreferences
                        .getString("punch_encr_key", "")
                val userIdHash = md5(userId)


                if (userIdHash != punchKey) {
                    AppLog.logDebug(TAG, "User Id Encrypt Key Will be saved.")

                    sharedPreferences.putString(
                            "punch_encr_key",
                            userIdHash
                    )

                    if (Build.VERSION.SDK_INT >= 25 && dynamicShortcuts != null) {
                        dynamicShortcuts.purgeAllShortcuts()
                    }
                }
                AppLog.logDebug(TAG, "User ID encryption key is the same " + "and won't be saved.")

            } catch (e: NoSuchAlgorithmException) {
                AppLog.logWarningWithObject(TAG, "Algorithm or Encoding exception: ", e)
            } catch (e: UnsupportedEncodingException) {
                AppLog.logWarningWithObject(TAG, "Algorithm or Encoding exception: ", e)
            }
        }
    }
}
