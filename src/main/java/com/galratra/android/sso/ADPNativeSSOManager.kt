/*
 * Runs the federated single sign-on login. It opens the login page in a Custom Tab and takes the
 * redirect URI. It trades the redirect's session id for a refresh blob, then fetches the server
 * session, and reports every outcome through FederatedFlowInterface callbacks. A later biometric
 * login decrypts the stored FED2 refresh blob and replays it: through a nonce round trip in pilot
 * mode (empty federated version), otherwise through a refresh request carrying registration
 * credentials. Client URL, mobile secret, registration UUID, API server URL and realm id persist
 * in shared preferences, while fingerprintPending, federatedSessionActive and the Custom Tabs
 * client and session are in-memory state. The constructor binds the Custom Tabs service and
 * unbindCustomTabService releases it; failures surface as localized dialogs whose button can
 * restart the OAuth login.
 */
package com.galratra.android.sso

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.annotation.Keep
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import biometric.BiometricAuthException
import biometric.BiometricManager
import biometric.canAuthenticate
import com.welnolor.wiselymobile.R
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.analytics.LoginAnalytics
import com.galratra.android.auth.model.AuthModel
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.networking.ResponseCallback
import com.google.gson.Gson
import customtabs.ConnectionCallback
import customtabs.CustomTabsLauncher
import customtabs.CustomTabsPackages
import customtabs.CustomTabsConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import localization.LocalizationManager
import org.apache.commons.lang3.exception.ExceptionUtils
import org.json.JSONException
import org.json.JSONObject
import app.security.prefs.SplitSharedPreferences
import app.session.SessionManager
import app.util2.AppLog
import app.util2.PreferenceHelper
import app.util2.sha256
import java.io.UnsupportedEncodingException
import java.security.GeneralSecurityException
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.UUID

/**
 * mContext is used as an Activity for dialogs, service binding, colour lookups and biometric
 * prompts; adpGuid feeds both the pilot login URL and the nonce hash of the pilot refresh.
 */
class ADPNativeSSOManager(
        private val mContext: Activity,
        private val federatedFlowCallbacks: FederatedFlowInterface,
        private val adpGuid: String,
        private val mSessionManager: SessionManager,
        private val mADPNetworkManager: ADPNetworkManager,
        private val mBiometricManager: BiometricManager,
        private val mLocalizationManager: LocalizationManager,
        private val mAnalyticsManager: AnalyticsManager,
        private val mSharedPreferences: SplitSharedPreferences,
        private val mGson: Gson
) : ConnectionCallback {
    companion object {
        private const val TAG = "ADPNativeSSOManager"
        private const val FED_VER_STR = "federated_version"
        private const val CLIENT_URL_STR = "fed_client_url"
        private const val CLIENT_ID_STR = "fed_client_id"
        private const val MOBILE_SECRET_STR = "mobile_secret"
        private const val REGISTRATION_UUID_STR = "registration_uuid"
        private const val SSO_API_SERVER_URL_STR = "sso_api_server_url"
        private const val SSO_REALM_ID_STR = "sso_realm_id"
        private const val SERVER_SESSION_URL = "/auth/v1/serverSession"
        private const val SERVER_SESSION_STR = "ServerSession"
        private const val SSO_SESSION_ID_KEY = "sessionId"
        private const val KEY_ERROR_CODE = "ErrorCode"
        private const val KEY_GROUP_ERROR_CODE = "GroupErrorCode"
        private const val TRANSACTION_ID_KEY = "mf_transactionid"
        private const val FED2_AUTH_NAME = "FED2"
        private const val PREF_ONE_LOGIN_PROMPT_COUNT_LONG = "one_login_prompt_count_long"
        private const val APP_REFERRER_SCHEME = "android-app"
        /**
         * Group error codes in this list are not reportable: with "07" a failed refresh goes
         * straight back to the OAuth login, and a redirect carrying it is only logged.
         */
        private val allowedErrorCodes = arrayOf("07")

        /**
         * Inside, the call resolves to Uri.Builder's member of the same name, which encodes the
         * value. Example: "…/p?a=1" with ("mf_transactionid", "x") gives
         * "…/p?a=1&mf_transactionid=x".
         */
        private fun String.appendQueryParameter(key: String, value: String?): String {
            val builder = Uri.parse(this).buildUpon()
            builder.appendQueryParameter(key, value)
            return builder.build().toString()
        }

        // rebuilds the url without the given query parameter
        private fun String.replaceQueryParameter(queryToStrip: String): String {
            val uri = Uri.parse(this)
            // Starts from the text before the first '?' and re-adds every other parameter.
            // Example: "…/p?run=1&a=2" stripped of "run" becomes "…/p?a=2". A key repeated in the
            // query is re-added once, with only its first value, since getQueryParameter returns
            // the first.
            var builder = Uri.parse(this.substringBefore("?")).buildUpon()
            uri.queryParameterNames.filter { it != queryToStrip }.forEach {
                builder = builder.appendQueryParameter(it, uri.getQueryParameter(it))
            }
            return builder.build().toString()
        }

        /**
         * Null is never reportable and "07" is not reportable; any other code, such as "12", is.
         */
        private fun String?.isReportableErrorCode() = this != null && this !in allowedErrorCodes
    }

    /**
     * The setter writes through to preferences before updating the field, so the value survives
     * restarts; an empty value puts the manager in pilot mode (see isPilot).
     */
    var federatedVersion: String = mSharedPreferences.getString(FED_VER_STR, "") ?: ""
        set(value) {
            mSharedPreferences.edit().putString(FED_VER_STR, value).apply()
            field = value
        }
    var clientUrl: String = mSharedPreferences.getString(CLIENT_URL_STR, "") ?: ""
        set(value) {
            mSharedPreferences.edit().putString(CLIENT_URL_STR, value).apply()
            // apiUrl gets the raw client URL here, without the transaction id that
            // getApiUrlWithTransactionId adds when the manager is built.
            apiUrl = value
            field = value
        }
    private var federatedSessionActive: Boolean = false
    /**
     * Must stay below clientUrl: property initializers run in declaration order and
     * getApiUrlWithTransactionId reads clientUrl, so moved above it would read an uninitialized
     * field.
     */
    private var apiUrl: String = getApiUrlWithTransactionId()
    var clientId: String = mSharedPreferences.getString(CLIENT_ID_STR, "") ?: ""
        set(value) {
            mSharedPreferences.edit().putString(CLIENT_ID_STR, value).apply()
            field = value
        }
    /**
     * Set to true after a failed pilot refresh or nonce call and by resetFingerprintPrompt. While
     * it is true, parseSsoSessionResponse does not re-encrypt a new refresh blob. Non-retryable
     * biometric failures and setFingerprintPending clear it.
     */
    private var fingerprintPending: Boolean = false
    /**
     * Only compared with LoginType.BIOMETRIC, to flag analytics login results as biometric.
     */
    private var loginType: LoginType? = null

    private var customTabClient: CustomTabsClient? = null
    /**
     * Set by onServiceConnected and cleared by unbindCustomTabService. While it is null, Custom
     * Tabs launch without a session and handleCustomTabRedirect returns false.
     */
    private var mCTSession: CustomTabsSession? = null
    /**
     * Browser package chosen to host Custom Tabs; when it is null, init skips binding.
     */
    private val customTabsPackageNameToUse = CustomTabsPackages.getPackageNameToUse(mContext)

    /**
     * SupervisorJob keeps one failed child from cancelling the rest; the Default dispatcher keeps
     * Custom Tabs warm-up off the main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    private val navigationCallback = NavigationCallback()

    private var customTabServiceConnection: CustomTabsConnection? = null
    // guards against unbinding a service that was never bound
    private var isCustomTabServiceBound: Boolean = false

    /**
     * Pilot mode depends only on the stored federated version; it switches the login URL, the
     * session request and the refresh path.
     */
    private val isPilot: Boolean
        get() = federatedVersion == ""

    /**
     * Selects what the error dialog's button does in onErrorButtonClicked.
     */
    private enum class ErrorType {
        CUSTOM, DEFAULT, BIOMETRIC
    }

    // the api url without its "run" query parameter
    private val apiServerUrl: String
        get() {
            // A blank apiUrl is returned unchanged, without URI parsing.
            if (!apiUrl.isBlank()) {
                return apiUrl.replaceQueryParameter("run")
            }
            return apiUrl
        }

    @Keep
    private data class NativeSsoSessionResponse(val refreshBlob: String? = null,
                                                val clientId: String? = null,
                                                val mobileSecret: String? = null,
                                                val apiServerURL: String? = null,
                                                val realmID: String? = null)

    init {

        /**
         * Binding is tried once, at construction; onServiceConnected arrives later through the
         * CustomTabsConnection callback.
         */
        if (customTabsPackageNameToUse != null) {
            with(CustomTabsConnection(this)) {
                val customTabsLaunchStatus = CustomTabsClient.bindCustomTabsService(mContext, customTabsPackageNameToUse, this)
                if (customTabsLaunchStatus) {
                    isCustomTabServiceBound = true
                    AppLog.logger.debug(TAG, "CustomTabService did bind!")
                } else {
                    isCustomTabServiceBound = false
                    AppLog.logger.warning(TAG, "CustomTabService failed to bind!")
                }
                // Stored whether or not binding succeeded; isCustomTabServiceBound then decides
                // whether unbindCustomTabService calls unbindService.
                customTabServiceConnection = this
            }
        } else {
            AppLog.logger.warning(TAG, "CustomTabService failed to bind because packageNameToUse is Null!!!")
        }
    }

    private fun onErrorButtonClicked(errType: ErrorType, nativeSSOManager: ADPNativeSSOManager, dialog: DialogInterface, whichButton: Int) {
        // BIOMETRIC is used by handleRefreshBlobError, so pressing the button drops the stored
        // biometric credentials and reopens the OAuth login; CUSTOM only logs.
        when (errType) {
            ErrorType.CUSTOM -> {
                AppLog.logger.debug(TAG, "Placeholder for other error handling ")
            }
            ErrorType.DEFAULT -> dialog.dismiss()
            ErrorType.BIOMETRIC -> {
                dialog.dismiss()
                nativeSSOManager.fallbackToOAuthLogin()
            }
        }
    }

    private fun createErrorClickListener(errorType: ErrorType): DialogInterface.OnClickListener {
        // Captures this manager so the listener can reach the private fallback from the dialog.
        val nativeSSOManager = this
        return DialogInterface.OnClickListener { dialog, whichButton -> onErrorButtonClicked(errorType, nativeSSOManager, dialog, whichButton) }
    }

    /**
     * Example: clientUrl "…/login" with instance id "abc" gives "…/login?mf_transactionid=abc"; a
     * blank clientUrl is returned as it is.
     */
    fun getApiUrlWithTransactionId(): String {
        if (!clientUrl.isBlank()) {
            return clientUrl.appendQueryParameter(TRANSACTION_ID_KEY, SessionManager.instanceId)
        }
        return clientUrl
    }

    fun enableFederatedFingerprint() {
        // The refresh blob is the one performServerSessionCall stored as pendingAction; nothing is
        // stored when the server session or its userID is null, or when no stored user id exists.
        val serverSession = mSessionManager.getServerSession()
        val refreshBlob = mSessionManager.pendingAction
        AppLog.logger.debug(TAG, "Opening biometric prompt to encyrpt the refreshBlob")
        // Kept under the stored (upper-cased) user id, which the landing and the fingerprint sign-in read.
        serverSession?.userID?.let { PreferenceHelper.getStoredUserId(mSharedPreferences) }?.let { userID ->
            mBiometricManager.storeEncryptedUserData(refreshBlob, userID, FED2_AUTH_NAME)
            PreferenceHelper.setFingerprintAuth(mSharedPreferences, userID, true)
            federatedFlowCallbacks.onFingerprintStateChanged()
        }

        if (serverSession?.userID == null) {
            AppLog.logger.error(TAG, "Null userID in enableFederatedFingerprintAuthentication, cannot proceed to termsAccepted")
        }
    }

    /**
     * Unlike enableFederatedFingerprint, this keys the encrypted blob by the server session's own
     * userID, saves that id as the stored user, and notifies no callback.
     */
    fun enableOLPFederatedFingerprint() {
        val serverSession = mSessionManager.getServerSession()
        val refreshBlob = mSessionManager.pendingAction
        AppLog.logger.debug(TAG, "Opening biometric prompt to encyrpt the refreshBlob")
        AppLog.logger.debug("AIMSDK", "Saving fingerprint data userId=${serverSession?.userID}")
        serverSession?.userID?.let { userID ->
            mBiometricManager.storeEncryptedUserData(refreshBlob, userID, FED2_AUTH_NAME)
            PreferenceHelper.setFingerprintAuth(mSharedPreferences, userID, true)
            PreferenceHelper.saveUserId(mSharedPreferences, userID)
        }

        if (serverSession?.userID == null) {
            AppLog.logger.error(TAG, "Null userID in enableOLPFederatedFingerprintAuthentication(), Skipped all processing")
        }
    }

    /**
     * Sets the same decline flag as declineFingerprint but notifies no callback;
     * resetFingerprintPrompt clears it.
     */
    fun setFingerprintNoThanks() {
        mSharedPreferences.edit().putBoolean("fed_fingerprint_no_thanks", true).apply()
    }

    /**
     * All four must hold: a token exists, biometrics can authenticate, the device has no stored
     * decline, and biometrics are not yet enabled for that token.
     */
    fun shouldPromptFingerprint(oauthToken: String?) = oauthToken != null &&
            canAuthenticate(mContext) &&
            !mSharedPreferences.getBoolean("fed_fingerprint_no_thanks", false) &&  // user hasn't selected 'no thanks' at this phone
            !isFingerprintEnabledFor(oauthToken) // user has not activated native auth for this user id

    /**
     * Unlike shouldPromptFingerprint, this ignores the decline flag and instead caps prompts by a
     * stored count: 0, 1 or 2 allows the prompt, 3 or more blocks it.
     */
    fun shouldPromptOneLogin(oauthToken: String?): Boolean {
        return (oauthToken != null &&
                mSharedPreferences.getLong(PREF_ONE_LOGIN_PROMPT_COUNT_LONG, 0) < 3 &&
                canAuthenticate(mContext) &&
                !isFingerprintEnabledFor(oauthToken))
    }

    /**
     * Needs both the preference flag and an enrolled biometric key; the key is looked up under
     * FED2 only when the last login was federated.
     */
    fun isFingerprintEnabledFor(oauthToken: String?): Boolean {
        if (oauthToken == null) return false
        val currentUserType = PreferenceHelper.getLastLoginUserType(mSharedPreferences)
        return PreferenceHelper.isFingerprintAuthEnabled(oauthToken, mSharedPreferences) &&
                mBiometricManager.isAuthEnrolled(oauthToken, if (currentUserType == PreferenceHelper.LoginType.FEDERATED) FED2_AUTH_NAME else "")
    }

    fun declineFingerprint() {
        mSharedPreferences.edit().putBoolean("fed_fingerprint_no_thanks", true).apply()
        federatedFlowCallbacks.onFingerprintStateChanged()
    }

    /**
     * Suspends while the biometric prompt decrypts the stored user's FED2-protected refresh blob,
     * then starts the refresh login with the decrypted blob.
     */
    suspend fun openFingerprintAuthenticationDialog(promptTitle: String? = null,
                                                     promptSubtitle: String? = null,
                                                     promptDescription: String? = null) {
        AppLog.logger.debug(TAG, "openFingerprintAuthenticationDialog()")
        val userId = PreferenceHelper.getStoredUserId(mSharedPreferences)
        try {
            val authBlob = mBiometricManager.authenticateWithRsaKey(
                    mContext,
                    userId,
                    FED2_AUTH_NAME,
                    promptTitle,
                    promptSubtitle, promptDescription)
            AppLog.logger.debug(TAG, "Unencrypted refresh blob retrieved")
            processFederatedRefreshLogin(authBlob)
        } catch (e: BiometricAuthException) {
            // Retryable failures end through onFingerprintCompleted with fingerprintPending
            // unchanged; other failures clear it and report the federation as failed.
            if (e.isRetryable()) {
                AppLog.logger.debug(TAG, "Fingerprint Completed with null blob")
                federatedFlowCallbacks.onFingerprintCompleted()
            } else {
                fingerprintPending = false
                federatedFlowCallbacks.onFederationFailed()
            }
        } catch (e: GeneralSecurityException) {
            AppLog.logger.error(TAG, "Biometric auth exception thrown: ${e.message}")
            val stackTrace = ExceptionUtils.getStackTrace(e)
            // A failure whose stack trace names that face manager class shows the biometric
            // settings dialog instead, and leaves fingerprintPending and the callbacks untouched.
            if (stackTrace.contains("android.bio.face.SemBioFaceManager")) {
                BiometricManager.showAdjustBiometricSettingsDialog(mContext, mLocalizationManager)
            } else {
                fingerprintPending = false
                federatedFlowCallbacks.onFederationFailed()
            }
        }
    }

    /**
     * Drops both the FED2 auth entry and its keys for the stored user and re-arms the fingerprint
     * prompt, then reopens the OAuth login with a URL carrying the transaction id.
     */
    private fun fallbackToOAuthLogin() {
        val userId = PreferenceHelper.getStoredUserId(mSharedPreferences)
        mBiometricManager.removeFed2Auth(userId)
        mBiometricManager.removeFed2Keys(userId)
        resetFingerprintPrompt()
        openOAuthLoginChrome(mContext, getApiUrlWithTransactionId())
    }

    /**
     * Keeps the UUID paired with the mobile secret, since both make up the refresh credentials.
     * With no secret, a new UUID is made. With a secret but no UUID, the secret is removed too and
     * a new UUID is made.
     */
    private fun getOrCreateRegistrationUuid(): String {
        var registrationUuid: String? = null
        // if mobile secret is NOT found, generate a new registration uuid
        if (mSharedPreferences.getString(MOBILE_SECRET_STR, null) == null) {
            registrationUuid = generateRegistrationUuid()
        } else {
            registrationUuid = mSharedPreferences.getString(REGISTRATION_UUID_STR, null)
            if (registrationUuid == null) {
                // clear out the cached mobile secret and register a new uuid
                mSharedPreferences.edit().remove(MOBILE_SECRET_STR).apply()
                registrationUuid = generateRegistrationUuid()
            }
        }
        return registrationUuid
    }

    /**
     * Persisted before returning, so later reads of the registration UUID see this value.
     */
    private fun generateRegistrationUuid(): String {
        val uuid = UUID.randomUUID().toString()
        mSharedPreferences.edit().putString(REGISTRATION_UUID_STR, uuid).apply()
        return uuid
    }

    fun fetchServerSession(serverUrl: String?) {
        // Example: base "B" gives "B/auth/v1/serverSession"; a null serverUrl uses the session
        // manager's API server URL.
        val url = (serverUrl ?: mSessionManager.getApiServerUrl()) + SERVER_SESSION_URL
        federatedFlowCallbacks.showLoading(false)
        LoginAnalytics(analyticsManager = this.mAnalyticsManager, sharedPreferencesManager = this.mSharedPreferences).markWelcomeScreenStart()
        mADPNetworkManager.doServerSessionCall(url, object : ResponseCallback<String, String> {
            override fun success(responseMessage: String) {
                try {
                    val response = JSONObject(responseMessage)
                    AppLog.logger.debug(TAG, "Server Session response =  $responseMessage")
                    // The session sits under the "ServerSession" key; a missing key throws a
                    // JSONException, which is handled below.
                    val serverSession = mGson.fromJson<ServerSession>(response.getJSONObject(SERVER_SESSION_STR).toString(), ServerSession::class.java)
                    mSessionManager.setServerSession(serverSession)

                    serverSession.userID?.let { PreferenceHelper.saveUserId(mSharedPreferences, it) }
                    if (serverSession.userID == null) {
                        // Inside this object, error resolves to the callback's own error member,
                        // not Kotlin's error(). A null userID is therefore logged and reported as
                        // onFederationFailed, after the session has already been set on the
                        // session manager.
                        error("UserID in ServerSession was null, this is very bad!")
                        return
                    }
                    federatedFlowCallbacks.onSessionCreated(serverSession)
                } catch (e: JSONException) {
                    AppLog.logger.errorWithThrowable(TAG, "JSONException parsing serverSession response: ", e)

                    // Sends parse failures down the same error path, which ends in
                    // onFederationFailed.
                    error(e.toString())
                }
            }

            override fun error(errorMessage: String) {
                AppLog.logger.error(TAG, ("Error getting server session  $errorMessage"))
                federatedFlowCallbacks.onFederationFailed()
            }
        })
    }

    /**
     * Opens the federated OAuth login page in a Custom Tab.
     */
    fun openOAuthLoginChrome(context: Activity, apiUrl: String?) {
        // Checks for the transaction id by plain substring, so a URL already carrying
        // mf_transactionid anywhere is left as it is; otherwise the current instance id is
        // appended.
        val uriToLoad = buildLoginUrl(apiUrl)
        val withTransactionPath = if (uriToLoad.contains("mf_transactionid")) {
            uriToLoad
        } else {
            uriToLoad.appendQueryParameter("mf_transactionid", SessionManager.instanceId)
        }
        AppLog.logger.debug(TAG, "openOAuthLoginChrome() with url = $withTransactionPath")
        val intentColorParams = CustomTabColorSchemeParams.Builder()
                .setToolbarColor(ContextCompat.getColor(this.mContext, com.welnolor.mobilechat.R.color.color_base_navy_900))
                .setNavigationBarColor(ContextCompat.getColor(this.mContext, com.welnolor.mobilechat.R.color.color_base_navy_900))
                .build()
        // If the service has not connected yet, mCTSession is null and the intent is built without
        // the warmed-up session.
        val customTabsIntent = CustomTabsIntent.Builder(mCTSession)
                .setDefaultColorSchemeParams(intentColorParams)
                .setStartAnimations(context, dosh.core.arch.R.anim.dosh_slide_in_right, dosh.core.arch.R.anim.dosh_slide_out_left)
                .setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                .build()

        val referrerUri = Uri.parse(String.format("%s://%s", APP_REFERRER_SCHEME, customTabsPackageNameToUse))
        AppLog.logger.debug(TAG, "referrerUri = $referrerUri")
        CustomTabsPackages.setPackageForIntent(this.mContext, customTabsIntent.intent)
        // setFlags replaces any flags already on the intent, leaving CLEAR_TOP alone.
        customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER, referrerUri)
        // The lambda passed to the launcher opens the URI with a plain ACTION_VIEW intent.
        CustomTabsLauncher.launch(context, customTabsIntent, Uri.parse(withTransactionPath)) { ctx, uri ->
            ctx.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Null or blank input falls back to the client URL with its transaction id. Outside pilot mode
     * the URL is used as given. In pilot mode, a URL containing "adpGuid" has its
     * "<deviceUniqueID>" placeholder replaced by the adpGuid; otherwise adpGuid is appended as a
     * parameter.
     */
    private fun buildLoginUrl(baseApiUrl: String?): String {
        val apiUrl = baseApiUrl?.takeIf { it.isNotBlank() } ?: getApiUrlWithTransactionId()
        if (!isPilot) {
            return apiUrl
        }
        return if (apiUrl.contains("adpGuid")) {
            apiUrl.replace("<deviceUniqueID>", adpGuid)
        } else {
            apiUrl.appendQueryParameter("adpGuid", adpGuid)
        }
    }

    fun setLoginType(loginType: LoginType?) {
        this.loginType = loginType
    }

    fun setFingerprintPending(fingerprintPending: Boolean) {
        this.fingerprintPending = fingerprintPending
    }

    fun isFederatedSessionActive(): Boolean = federatedSessionActive

    /**
     * The redirect's mf_transactionid is compared with the instance id that openOAuthLoginChrome
     * appends; missing and mismatched ids are tracked as separate analytics events.
     */
    fun handleFederatedIntent(dataUri: Uri) {
        val sessionId = dataUri.getQueryParameter(SSO_SESSION_ID_KEY)
        val errType = dataUri.getQueryParameter(KEY_ERROR_CODE)
        val errCode = dataUri.getQueryParameter(KEY_GROUP_ERROR_CODE)
        val transactionId = dataUri.getQueryParameter(TRANSACTION_ID_KEY)
        AppLog.logger.info(TAG, "handleFederatedIntent() | dataUri = $dataUri")

        if (transactionId.isNullOrBlank()) {
            mAnalyticsManager.trackMissingTransactionId(getSsoRealmId(), SessionManager.instanceId)
            AppLog.logger.warning(TAG, "handleFederatedIntent() dataUri missing transaction ID")
        } else if (transactionId != SessionManager.instanceId) {
            mAnalyticsManager.trackInvalidTransaction(getSsoRealmId(), transactionId, SessionManager.instanceId)
            AppLog.logger.warning(TAG, "handleFederatedIntent() invalid transaction ID")
        }

        // A session id is accepted only when the transaction id is missing or matches. With a
        // mismatched id the redirect falls through to the error-code check, and a non-reportable
        // code such as "07" is only logged.
        if (sessionId != null && (transactionId.isNullOrBlank() || transactionId == SessionManager.instanceId)) {
            processFederatedSessionId(sessionId)
        } else if (errCode.isReportableErrorCode()) {
            // GroupErrorCode selects the localized dialog texts and ErrorCode is appended to the
            // message.
            showErrorDialog(errCode, errType, createErrorClickListener(ErrorType.DEFAULT))
        } else {
            AppLog.logger.warning(TAG, "View action intent handled without a valid sessionId or errorCode!")
        }
    }

    /**
     * Both requests go to the API URL without its "run" parameter; the non-pilot one also sends
     * the registration UUID, and getting it may create a new UUID and clear the mobile secret.
     */
    private fun processFederatedSessionId(sessionId: String) {
        AppLog.logger.info(TAG, "processFederatedSessionId() isPilot = $isPilot |  sessionId = $sessionId")

        val responseCallback = object : ResponseCallback<String, String> {
            override fun success(responseMessage: String) {
                parseSsoSessionResponse(responseMessage)
            }

            override fun error(errorMessage: String) {
                handleSessionError(errorMessage)
            }
        }

        if (isPilot) {
            mADPNetworkManager.doFedPilotSessionRequest(apiServerUrl, sessionId, responseCallback)
        } else {
            mADPNetworkManager.doFederatedSessionRequest(apiServerUrl, sessionId, getOrCreateRegistrationUuid(), responseCallback)
        }
    }

    private fun parseSsoSessionResponse(responseMessage: String) {
        AppLog.logger.debug(TAG, "SSOSessionRequest response received")
        // Set before parsing, so the flag stays true even when the response turns out unusable.
        federatedSessionActive = true
        try {
            val ssoResponse = mGson.fromJson(responseMessage, NativeSsoSessionResponse::class.java)
            // Saved before the refresh blob check, so a response lacking the blob still updates
            // the mobile secret, the API server URL and the realm id.
            saveSsoResponseToPreferences(ssoResponse, mSharedPreferences)
            val refreshBlob = ssoResponse.refreshBlob ?: throw NullPointerException("SSOResponse refreshBlob is Null!")

            // A new blob is re-encrypted only in non-pilot mode, with usable biometrics, with no
            // fingerprint enrollment pending and with a stored user id; an IllegalStateException
            // from storing is logged and the login continues.
            if (!isPilot && canAuthenticate(mContext) && !fingerprintPending) {
                val storedUserId = PreferenceHelper.getStoredUserId(mSharedPreferences)
                if (storedUserId != null) {
                    AppLog.logger.debug(TAG, ("Encrypting NEW refreshBlob for $storedUserId"))

                    try {
                        mBiometricManager.storeEncryptedUserData(refreshBlob, storedUserId, FED2_AUTH_NAME)
                    } catch (e: IllegalStateException) {
                        AppLog.logger.logCrash(TAG, e)
                    }
                }
            }

            // A null apiServerURL in the response makes performServerSessionCall use the session
            // manager's server URL.
            performServerSessionCall(refreshBlob, ssoResponse.apiServerURL)

            // Reported as a success once the server session call has started, before its result is
            // known.
            mAnalyticsManager.trackLoginResult(true, loginType == LoginType.BIOMETRIC, getSsoRealmId())
        } catch (e: JSONException) {
            AppLog.logger.logCrash(TAG, e)
        } catch (e: NullPointerException) {
            AppLog.logger.logCrash(TAG, e)
            federatedFlowCallbacks.onFederationFailed()
        }

    }

    /**
     * Missing JSON fields come back empty from optString; a non-JSON body keeps both codes empty
     * and logs the parse failure. The DEFAULT listener only dismisses the dialog.
     */
    private fun handleSessionError(errorMessage: String) {
        AppLog.logger.error(TAG, "error retrieving session w/ message =  $errorMessage")
        var errCode = ""
        var groupErrCode = ""
        try {
            val jsonError = JSONObject(errorMessage)
            groupErrCode = jsonError.optString("GroupErrorCode")
            errCode = jsonError.optString("ErrorCode")
            jsonError.optString("ErrorDescription")
        } catch (e: JSONException) {
            AppLog.logger.logCrash(TAG, e)
        }
        showErrorDialog(groupErrCode, errCode, createErrorClickListener(ErrorType.DEFAULT))
        mAnalyticsManager.trackLoginResult(false, loginType == LoginType.BIOMETRIC, getSsoRealmId())
        AppLog.logger.logCrash(TAG, Throwable(errorMessage))
    }

    private fun processFederatedRefreshLogin(authBlob: String?) {
        // The !! makes a null blob throw here, before federatedSessionActive or any request
        // changes.
        AppLog.logger.debug(TAG, "processFederatedRefreshLogin() blob length = ${authBlob!!.length}")
        federatedSessionActive = true

        // Only the pilot branch uses this callback; the non-pilot request has its own callback
        // below.
        val responseCallback = object : ResponseCallback<String, String> {
            override fun success(responseMessage: String) {
                AppLog.logger.debug(TAG, "Refresh login response =  $responseMessage")
                try {
                    val response = JSONObject(responseMessage)
                    // hvar is the SHA-256 of adpGuid followed by the nonce, upper-cased with the
                    // default locale, and it goes to the nonce endpoint along with the blob for
                    // the next step.
                    val nonce = response.getString("nonce")
                    val hvar = sha256(adpGuid + nonce)
                    AppLog.logger.debug(TAG, "Nonce = $nonce | adpGuid = $adpGuid | hvar = $hvar")
                    val uCaseHvar = hvar.uppercase(Locale.getDefault())
                    processFederatedNonceCall(uCaseHvar, authBlob)
                } catch (e: JSONException) {
                    AppLog.logger.errorWithThrowable(TAG, "Error processing the nonce!", e)
                    federatedFlowCallbacks.onFederationFailed()
                } catch (e: NoSuchAlgorithmException) {
                    AppLog.logger.errorWithThrowable(TAG, "Error processing the nonce!", e)
                    federatedFlowCallbacks.onFederationFailed()
                } catch (e: UnsupportedEncodingException) {
                    AppLog.logger.errorWithThrowable(TAG, "Error processing the nonce!", e)
                    federatedFlowCallbacks.onFederationFailed()
                }
            }

            override fun error(errorMessage: String) {
                AppLog.logger.error(TAG, ("error retrieving blob w/ message =  $errorMessage"))
                mAnalyticsManager.trackLoginResult(false, true, getSsoRealmId())
                // A failed pilot refresh marks enrollment as pending and removes the stored FED2
                // auth; while pending stays true, later session responses don't re-encrypt a blob.
                fingerprintPending = true
                val storedUserId = PreferenceHelper.getStoredUserId(mSharedPreferences)
                mBiometricManager.removeFed2Auth(storedUserId)
                federatedFlowCallbacks.onFederationFailed()
            }
        }
        if (isPilot) {
            mADPNetworkManager.doFedPilotRefreshRequest(apiServerUrl, authBlob, responseCallback)
        } else {
            val mobileSecret = mSharedPreferences.getString(MOBILE_SECRET_STR, "")
            // Credentials take the form "<registration uuid>:<mobile secret>" in UTF-8,
            // Base64-encoded without line breaks, which is the format of HTTP Basic credentials.
            val authCredentials = "${getOrCreateRegistrationUuid()}:$mobileSecret".toByteArray(Charsets.UTF_8)
            val base64Auth = Base64.encodeToString(authCredentials, Base64.NO_WRAP)
            // A successful non-pilot refresh returns a full SSO session response, which goes
            // through the same parsing as a first login.
            mADPNetworkManager.doFederatedRefreshRequest(apiServerUrl, base64Auth, authBlob, object : ResponseCallback<String, String> {
                override fun success(responseMessage: String) {
                    parseSsoSessionResponse(responseMessage)
                }

                override fun error(errorMessage: String) {
                    handleRefreshBlobError(errorMessage)
                }
            })
        }
    }

    /**
     * On success the same refresh blob is replayed into the server session call, using the session
     * manager's server URL.
     */
    private fun processFederatedNonceCall(hvar: String, refreshBlob: String) {
        AppLog.logger.debug(TAG, "processFederatedNonceCall() $hvar")
        val uri = apiServerUrl
        mADPNetworkManager.doFederatedNonceRequest(uri, hvar, object : ResponseCallback<String, String> {
            override fun success(responseMessage: String) {
                AppLog.logger.debug(TAG, "Nonce response =  $responseMessage")
                mAnalyticsManager.trackLoginResult(true, true, getSsoRealmId())
                performServerSessionCall(refreshBlob, null)
            }

            override fun error(errorMessage: String) {
                AppLog.logger.error(TAG, ("error making nonce call w/ message =  $errorMessage"))
                mAnalyticsManager.trackLoginResult(false, true, getSsoRealmId())
                fingerprintPending = true
                federatedFlowCallbacks.onFederationFailed()
            }
        })
    }

    /**
     * Shared by first logins and refreshes. On success the blob becomes the session manager's
     * pendingAction, where enableFederatedFingerprint and enableOLPFederatedFingerprint pick it up
     * for encryption.
     */
    private fun performServerSessionCall(refreshBlob: String, apiServerURL: String?) {
        AppLog.logger.debug(TAG, ("performServerSessionCall() apiServerURL = $apiServerURL"))
        val url = (apiServerURL ?: mSessionManager.getApiServerUrl()) + SERVER_SESSION_URL
        federatedFlowCallbacks.showLoading(false)
        LoginAnalytics(analyticsManager = this.mAnalyticsManager, sharedPreferencesManager = this.mSharedPreferences).markWelcomeScreenStart()
        mADPNetworkManager.doServerSessionCall(url, object : ResponseCallback<String, String> {
            override fun success(responseMessage: String) {
                try {
                    val response = JSONObject(responseMessage)
                    AppLog.logger.debug(TAG, "Server Session response =  $responseMessage")
                    val serverSession = mGson.fromJson<ServerSession>(response.getJSONObject(SERVER_SESSION_STR).toString(), ServerSession::class.java)
                    mSessionManager.setServerSession(serverSession)
                    mSessionManager.pendingAction = refreshBlob

                    serverSession?.userID?.let { PreferenceHelper.saveUserId(mSharedPreferences, it) }
                    federatedFlowCallbacks.onSessionRefreshed(serverSession, refreshBlob)
                } catch (e: JSONException) {
                    AppLog.logger.errorWithThrowable(TAG, "JSONException parsing serverSession response: ", e)
                    // As in fetchServerSession, this calls the callback's own error member, which
                    // ends in onFederationFailed.
                    error(e.toString())
                }
            }

            override fun error(errorMessage: String) {
                AppLog.logger.error(TAG, ("Error getting server session  $errorMessage"))
                federatedFlowCallbacks.onFederationFailed()
            }
        })
    }

    /**
     * Unlike handleSessionError, a reportable group code shows a dialog with the BIOMETRIC
     * listener, so the OAuth fallback runs only once its button is pressed; a non-reportable code
     * such as "07" falls back at once.
     */
    private fun handleRefreshBlobError(errorMessage: String) {
        AppLog.logger.error(TAG, ("error retrieving blob w/ message =  $errorMessage"))
        var errCode = ""
        var groupErrCode = ""
        try {
            val jsonError = JSONObject(errorMessage)
            groupErrCode = jsonError.optString("GroupErrorCode")
            errCode = jsonError.optString("ErrorCode")
            jsonError.optString("ErrorDescription")
        } catch (e: JSONException) {
            AppLog.logger.logCrash(TAG, e)
        }
        if (groupErrCode.isReportableErrorCode()) {
            showErrorDialog(groupErrCode, errCode, createErrorClickListener(ErrorType.BIOMETRIC))
        } else {
            // fall back to the OAuth login after the failed biometric login
            fallbackToOAuthLogin()
        }
        mAnalyticsManager.trackLoginResult(false, loginType == LoginType.BIOMETRIC, getSsoRealmId())
        AppLog.logger.logCrash(TAG, Throwable(errorMessage))
    }

    /**
     * Re-arms the prompt: it marks enrollment as pending and clears the decline flag, so
     * shouldPromptFingerprint can return true again.
     */
    private fun resetFingerprintPrompt() {
        fingerprintPending = true
        mSharedPreferences.edit().putBoolean("fed_fingerprint_no_thanks", false).apply()
    }

    private fun saveSsoResponseToPreferences(response: NativeSsoSessionResponse, prefs: SplitSharedPreferences) {
        // A null or blank mobile secret leaves the stored one in place, whereas the API server URL
        // and realm id are removed when absent, so values from an earlier response don't carry
        // over.
        response.mobileSecret?.takeIf { it.isNotBlank() }
                ?.let { prefs.putString(MOBILE_SECRET_STR, it) }
        // keep track of API Server URL returned from SSOResponse.
        // If not present in SSOResponse, remove stored key from prefs
        if (!response.apiServerURL.isNullOrBlank()) {
            prefs.putString(SSO_API_SERVER_URL_STR, response.apiServerURL)
        } else {
            prefs.removeKey(SSO_API_SERVER_URL_STR)
        }
        if (!response.realmID.isNullOrBlank()) {
            prefs.putString(SSO_REALM_ID_STR, response.realmID)
        } else {
            prefs.removeKey(SSO_REALM_ID_STR)
        }
    }

    fun isFingerprintPending(): Boolean = fingerprintPending

    /**
     * Localized strings are looked up by keys built from the group code, with bundled resources as
     * fallback. Example: group "12" and code "345" use AND_error_G12_Title, _Button and _Message,
     * and the message ends in " (345)"; a null group uses G00.
     */
    private fun showErrorDialog(groupErrCode: String?, errCode: String?, clickListener: DialogInterface.OnClickListener) {
        val errCodeLabel = groupErrCode ?: "00"
        val errTitle = mLocalizationManager.getLocalizedStringById(String.format("AND_error_G%s_Title", errCodeLabel), R.string.network_alert)
        val errButton = mLocalizationManager.getLocalizedStringById(String.format("AND_error_G%s_Button", errCodeLabel), android.R.string.ok)
        val errMsg = mLocalizationManager.getLocalizedStringById(String.format("AND_error_G%s_Message", errCodeLabel), R.string.sso_unkown_error) + if (errCode != null) " ($errCode)" else ""
        AlertDialog.Builder(mContext)
                .setTitle(errTitle)
                .setMessage(errMsg)
                .setNeutralButton(errButton, clickListener)
                .show()

        // Tracks the raw group code, which may be null even though the dialog used "00".
        mAnalyticsManager.trackNetworkError(groupErrCode, errMsg, mSharedPreferences.getString(SSO_REALM_ID_STR, null), SessionManager.instanceId)
    }

    fun getSsoRealmId(): String? = mSharedPreferences.getString(SSO_REALM_ID_STR, null)

    /**
     * Unbinds only when binding had succeeded; client and session are cleared either way, so later
     * launches and handleCustomTabRedirect run without a session.
     */
    fun unbindCustomTabService() {
        customTabServiceConnection?.let { connection ->
            AppLog.logger.debug(TAG, "CustomTabService unbinding!")
            if (isCustomTabServiceBound) {
                mContext.unbindService(connection)
                isCustomTabServiceBound = false
            }
            customTabClient = null
            mCTSession = null
        }
    }

    /**
     * Only the client is cleared; mCTSession keeps its last value.
     */
    override fun onServiceDisconnected() {
        AppLog.logger.debug(TAG, "onServiceDisconnected()")
        customTabClient = null
    }

    override fun onServiceConnected(client: CustomTabsClient) {
        // warmup runs on the Default dispatcher, so client and session are assigned off the main
        // thread and only after warm-up returns.
        coroutineScope.launch {
            val didWarmUp = client.warmup(0L)
            AppLog.logger.debug(TAG, "onCustomTabsServiceConnected() didWarmUp = $didWarmUp")
            customTabClient = client
            mCTSession = client.newSession(navigationCallback)
        }
    }

    /**
     * Hints the browser to preload the URI through the session; without a session the result is
     * false.
     */
    fun handleCustomTabRedirect(uri: Uri): Boolean = mCTSession?.mayLaunchUrl(uri, null, null) ?: false
}
