/*
 * Runs sign-in for a client app in three ways: biometric (local) sign-in, browser-based remote
 * sign-in, and enabling local authentication. Each reports a session cookie or a SignInException
 * through a SignInCallback. Builder.build gets the shared instance through Factory, and initialize
 * then binds it to an activity, stores the checked broker URL and registers lifecycle tracking, so
 * the sign-in methods need build to run first. The local flows check preconditions in
 * validateSignIn, show a BiometricPrompt through BiometricLauncher and, on success, ask
 * SessionCookieFetcher for a cookie. A non-empty refresh blob in SecurePreferences means local
 * authentication is enabled, while sessionToken and biometricBlob are in-memory state.
 */
package aim.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.webkit.URLUtil
import analytics.AnalyticEvent
import analytics.BiometricAvailabilityChecker
import analytics.BiometricLauncher
import analytics.BiometricType
import analytics.DeviceIdProvider
import analytics.SignInSuccessListener
import analytics.SignInCallback
import analytics.SignInFailureListener
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import broker.auth.ApiVersion
import broker.auth.BrokerAction
import broker.auth.ResponseField
import broker.auth.SessionCookieResponse
import com.welnolor.nexo.aimandroidsdk.activity.CustomTabActivity
import com.welnolor.nexo.aimandroidsdk.activity.SchemeActivity
import com.welnolor.nexo.aimandroidsdk.util.SignInException
import com.welnolor.nexo.aimandroidsdk.util.SignInException.AuthFlowErrors
import com.welnolor.nexo.aimandroidsdk.util.SignInException.BiometricErrors
import com.welnolor.nexo.aimandroidsdk.util.SignInException.IdentityProviderErrors
import com.welnolor.nexo.aimandroidsdk.util.SignInException.NetworkErrors
import com.welnolor.nexo.aimandroidsdk.util.SignInException.SdkStateErrors
import cookie.SessionCookieHolder
import customtab.CustomTabHelper
import datastore.SecurePreferences
import java.lang.ref.WeakReference
import lifecycle.ActivityLifecycleTracker
import okhttp3.OkHttpClient
import session.cookie.SessionCookieFetcher

/**
 * Log tag for this class; a few log calls below pass their own tag strings instead.
 */
private const val TAG = "AIM-SDK"

class AimSdk {
    /**
     * Set at the start of each sign-in or enable flow and read when it succeeds, so the elapsed
     * milliseconds go to analytics; overlapping flows overwrite one shared value.
     */
    private var signInStartTime: Long = 0

    /**
     * Counts onAuthenticationFailed callbacks for the current prompt; it is reset to 0 before each
     * prompt, and the prompt is dismissed when it reaches 3.
     */
    private var biometricFailures = 0
    /**
     * Assigned only in initialize, by casting the build context, so reading it before
     * Builder.build throws UninitializedPropertyAccessException.
     */
    lateinit var clientActivity: AppCompatActivity
    /**
     * Assigned on every Factory.obtain call; hasContext checks whether it is initialized, and that
     * check gates most public methods.
     */
    lateinit var clientActivityContext: Context
    /**
     * Stays Uri.EMPTY until setIpbUrl accepts a URL; validateSignIn checks its host on every
     * sign-in.
     */
    private var ipbUrl: Uri = Uri.EMPTY

    /**
     * Created once per instance in initialize; signInWithRemoteAuth checks isInitialized because
     * obtain alone sets the context without running initialize.
     */
    lateinit var customTabActivityHelper: CustomTabHelper
    /**
     * Kept so that a later initialize can unregister the tracker registered by the earlier build.
     */
    private var activityTracker: ActivityLifecycleTracker? = null
    private var authState = ApiVersion.V2

    var okHttpClient: OkHttpClient? = null
    var sessionId: String? = null
    var userAgent: String = ""
    var sessionToken: String = ""
    /**
     * enableLocalAuth needs sessionToken or this to be non-empty; disableLocalAuth fills it with
     * the stored refresh blob, while signOut and resetSdk clear it.
     */
    var biometricBlob = ""
    var listener: SignInSuccessListener? = null

    /**
     * Built once in initialize from device info plus userAgent, so a user agent set after build
     * does not appear here.
     */
    var sdkInfo: String = ""

    /**
     * Returns the normalized URL stored by setIpbUrl, or Uri.EMPTY if none was accepted.
     */
    fun getIpbUrl(): Uri {
        return ipbUrl
    }

    /**
     *  This method sends a sign-in request and returns result (either cookie or error) through SignInCallback.
     *
     *  Local Authentication - Biometrics must be enabled
     */
    fun signInWithBiometrics(onCompleteListener: SignInCallback) {
        Log.d(TAG, "Trying to sign in with local authentication")
        signInStartTime = System.currentTimeMillis()
        AnalyticEvent.LocalAuthEvents.authenticate().send()

        // Passing isRemoteAuth = false adds the biometric hardware and enrollment checks to the
        // common checks.
        val validationException = validateSignIn(isRemoteAuth = false)
        if (validationException != null) {
            // Uses ==, which calls equals, so this match depends on how SignInException defines
            // equality between separately built errors.
            if (
                validationException == BiometricErrors.hardwareNotPresent() ||
                validationException == BiometricErrors.noBiometricsEnrolled()
            ) {
                // Biometrics are unavailable on this device, drop the stored refresh blob
                SecurePreferences.remove(ResponseField.REFRESH_BLOB)
            }
            // Validation errors reach the callback synchronously on the caller's thread, while
            // prompt errors below are posted to the main looper.
            onCompleteListener.onError(validationException)
            return
        }
        // Validation has already confirmed that biometrics are available, so getLocalAuthStatus
        // will not reset the SDK here; it reports true only when a refresh blob is stored.
        if (!getLocalAuthStatus().second) {
            onCompleteListener.onError(AuthFlowErrors.localAuthNotEnabled())
            return
        }
        // SHOW is sent before the prompt; onAuthenticationError and the third failed match send
        // CLOSE.
        BiometricLauncher.stateListener(clientActivityContext).accept(BrokerAction.SHOW)
        biometricFailures = 0
        Log.d(TAG, "Sign in with local authentication")
        AnalyticEvent.LocalAuthEvents.authenticateBiometrics().send()
        BiometricLauncher.start(clientActivityContext, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                BiometricLauncher.stateListener(clientActivityContext).accept(BrokerAction.CLOSE)
                BiometricLauncher.dismiss()
                Log.d(TAG, "Error when prompt biometric when sign in with local authentication, code: $errorCode")
                // Maps prompt error codes to SDK errors; for example ERROR_NEGATIVE_BUTTON and
                // ERROR_USER_CANCELED both become userCancelled, and unknown codes carry the
                // platform message.
                val exception = when (errorCode) {
                    BiometricPrompt.ERROR_CANCELED -> {
                        BiometricErrors.operationCancelled()
                    }
                    BiometricPrompt.ERROR_LOCKOUT -> {
                        // Too many failed attempts, biometrics are locked out
                        BiometricErrors.tooManyAttempts()
                    }
                    BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                        // Cancelled by the user or with the negative button
                        BiometricErrors.userCancelled()
                    }
                    else -> {
                        // Failure by other errors
                        BiometricErrors.errorFactory(errString as String)
                    }
                }
                AnalyticEvent.LocalAuthEvents.failedMapper(exception.errorCode).send()
                // Posting to the main looper makes the caller's onError run on the main thread
                // after this callback has returned.
                Handler(Looper.getMainLooper()).post {
                    onCompleteListener.onError(exception)
                }
            }

            override fun onAuthenticationFailed() {
                // A failed match leaves the prompt open and does not notify the caller; only the
                // third failure closes it.
                biometricFailures += 1
                Log.d(TAG, "Failure when attempt to use biometrics to sign in with local authentication")
                // Biometric fails too many times, dismiss the prompt now
                if (biometricFailures >= 3) {
                    Log.e(TAG, "Biometric fails too many times when sign in with local authentication")
                    BiometricLauncher.stateListener(clientActivityContext).accept(BrokerAction.CLOSE)
                    BiometricLauncher.dismiss()
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                BiometricLauncher.dismiss()
                Log.d(TAG, "Success when prompt Biometric when sign in with local authentication")

                // After the biometric match, the cookie comes from
                // fetchSessionCookieByRefreshToken, and both of its outcomes are passed straight
                // to the caller.
                SessionCookieFetcher().fetchSessionCookieByRefreshToken(object : SignInCallback {
                    override fun onResult(sessionCookie: SessionCookieHolder) {
                        Log.d(TAG, "Success when fetch session cookie after sign in with local authentication")
                        // Elapsed time in milliseconds since the flow started; for example, a
                        // start at 1000 and success at 3500 sends 2500, cast to Int.
                        AnalyticEvent.LocalAuthEvents.succeededMapper((System.currentTimeMillis() - signInStartTime).toInt()).send()
                        onCompleteListener.onResult(sessionCookie)
                    }

                    override fun onError(e: SignInException?) {
                        Log.d(TAG, "Failure when fetch session cookie after sign in with local authentication, with error code: ${e?.errorCode}")
                        onCompleteListener.onError(e)
                    }
                })
            }
        })
    }

    /**
     * This method sends a sign-in request and returns result (either cookie or error) through SignInCallback.
     *
     * Remote Authentication - User credentials accepted
     */
    fun signInWithRemoteAuth(onCompleteListener: SignInCallback) {
        Log.d(TAG, "Trying to sign in with remote authentication")
        signInStartTime = System.currentTimeMillis()
        AnalyticEvent.RemoteAuthEvents.authenticate().send()

        // Remote sign-in skips the biometric checks; only the context, host and connectivity
        // checks apply.
        val validationException = validateSignIn(isRemoteAuth = true)
        if (validationException != null) {
            AnalyticEvent.RemoteAuthEvents.failedMapper(validationException.errorCode).send()
            onCompleteListener.onError(validationException)
            return
        }
        // hasContext can be true after Factory.obtain alone, so this catches an instance that was
        // never built.
        if (!this::customTabActivityHelper.isInitialized) {
            onCompleteListener.onError(SdkStateErrors.sdkNotInitialized())
            return
        }

        BiometricLauncher.stateListener(clientActivityContext).accept(BrokerAction.SHOW)

        Log.d(TAG, "Sign in with remote authentication")

        // The listener is registered before CustomTabActivity starts, so the broker response can
        // reach onRemoteSignInResult.
        SchemeActivity.addListener(SignInFailureListener { authResponse, authException ->
            onRemoteSignInResult(
                onCompleteListener,
                authResponse,
                authException,
            )
        })
        val myIntent = Intent(clientActivityContext, CustomTabActivity::class.java)
        clientActivityContext.startActivity(myIntent)
    }

    /**
     * Enables local authentication for the current user. Returns session cookie through SignInCallback.
     */
    fun enableLocalAuth(onCompleteListener: SignInCallback) {
        Log.d(TAG, "Trying to enable local authentication")
        signInStartTime = System.currentTimeMillis()
        AnalyticEvent.EnableLocalAuthEvents.enable().send()

        val validationException = validateSignIn(isRemoteAuth = false)
        if (validationException != null) {
            if (
                validationException == BiometricErrors.hardwareNotPresent() ||
                validationException == BiometricErrors.noBiometricsEnrolled()
            ) {
                // Biometrics are unavailable on this device, drop the stored refresh blob
                disableLocalAuth()
            }
            onCompleteListener.onError(validationException)
            return
        }
        // && binds tighter than ||, so this fails when both in-memory tokens are empty or when a
        // refresh blob is already stored; for example, sessionToken "" with biometricBlob
        // non-empty and no stored blob lets the flow continue.
        if (sessionToken.isEmpty() && biometricBlob.isEmpty() || SecurePreferences.get(ResponseField.REFRESH_BLOB, "").isNotEmpty()) {
            // When both conditions hold, the already-enabled error is reported in preference to
            // unauthorized.
            val error = if (SecurePreferences.get(ResponseField.REFRESH_BLOB, "").isNotEmpty()) {
                Log.e(TAG, "Failure when enable local authentication, it's already enabled")
                SdkStateErrors.localAuthAlreadyEnabled()
            } else {
                Log.e(TAG, "Failure when enable local authentication, user is not authenticated yet")
                SdkStateErrors.unauthorizedClient()
            }
            AnalyticEvent.EnableLocalAuthEvents.failedMapper(error.errorCode).send()
            onCompleteListener.onError(error)
            return
        }
        biometricFailures = 0
        Log.d(TAG, "Enabling local authentication")
        AnalyticEvent.EnableLocalAuthEvents.enableBiometrics().send()

        BiometricLauncher.start(clientActivityContext, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                BiometricLauncher.dismiss()

                Log.d(TAG, "Error when prompt biometric when enable local authentication, code: $errorCode")
                // Same error mapping as signInWithBiometrics, but the analytics event belongs to
                // the enable flow.
                val exception = when (errorCode) {
                    BiometricPrompt.ERROR_CANCELED -> {
                        BiometricErrors.operationCancelled()
                    }
                    BiometricPrompt.ERROR_LOCKOUT -> {
                        // Too many failed attempts, biometrics are locked out
                        BiometricErrors.tooManyAttempts()
                    }
                    BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                        // Cancelled by the user or with the negative button
                        BiometricErrors.userCancelled()
                    }
                    else -> {
                        BiometricErrors.errorFactory(errString as String)
                    }
                }
                AnalyticEvent.EnableLocalAuthEvents.failedMapper(exception.errorCode).send()
                Handler(Looper.getMainLooper()).post {
                    onCompleteListener.onError(exception)
                }
            }

            override fun onAuthenticationFailed() {
                biometricFailures += 1
                Log.d(TAG, "Failure when attempt to use biometrics to enable local authentication")
                // Biometric fails too many times, dismiss prompt now
                if (biometricFailures >= 3) {
                    Log.e(TAG, "Biometric fails too many times when enable local authentication")
                    BiometricLauncher.dismiss()
                }
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                Log.d(TAG, "Success when prompt Biometric when enable local authentication")
                super.onAuthenticationSucceeded(result)
                BiometricLauncher.dismiss()

                // Enabling finishes by fetching a cookie with the refresh token once the user
                // passes the prompt.
                SessionCookieFetcher().fetchSessionCookieByRefreshToken(object : SignInCallback {
                    override fun onResult(sessionCookie: SessionCookieHolder) {
                        AnalyticEvent.EnableLocalAuthEvents.succeededMapper((System.currentTimeMillis() - signInStartTime).toInt()).send()
                        Log.d(TAG, "Success when fetch session cookie after enable local authentication")
                        onCompleteListener.onResult(sessionCookie)
                    }

                    override fun onError(e: SignInException?) {
                        Log.e(TAG, "Fail when enable local authentication. Exception: $e")
                        onCompleteListener.onError(e)
                    }
                })
            }
        })
    }

    fun launchCustomTab() {
        AnalyticEvent.RemoteAuthEvents.openBrowser().send()
        // The helper opens getRunUrl() from clientActivity; when the helper calls this
        // BrowserLauncher, it opens the URI with an ACTION_VIEW intent.
        customTabActivityHelper.launch(getRunUrl(), clientActivity, object : CustomTabHelper.BrowserLauncher {
            override fun open(activity: Activity?, uri: Uri?) {
                Log.d(TAG, "Opening default browser to use credentials")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                activity!!.startActivity(intent)
            }
        })
    }

    /**
     * The analytics event is sent even when this returns false. Only in-memory tokens are cleared,
     * so a stored refresh blob keeps local authentication enabled.
     */
    fun signOut(): Boolean {
        Log.d(TAG, "Trying to sign out")
        AnalyticEvent.SignOutEvents.get().send()
        if (!hasContext()) {
            return false
        }
        sessionToken = ""
        biometricBlob = ""
        Log.d(TAG, "User signed-out")
        return true
    }

    /**
     * Returns the available biometric features as a string and whether a refresh blob is stored.
     * When biometrics are not available, resetSdk first deletes the blob, so the second value is
     * then false.
     */
    fun getLocalAuthStatus(): Pair<String, Boolean> {
        Log.d(TAG, "Verifying if local authentication is enabled")
        if (!hasContext()) {
            return Pair("", false)
        }
        if (!getLocalAuthenticators().second) {
            resetSdk()
        }
        val biometricChecker = BiometricAvailabilityChecker(clientActivityContext)
        val isLocalAuthEnabled = SecurePreferences.get(ResponseField.REFRESH_BLOB, "").isNotEmpty()
        AnalyticEvent.IsLocalAuthEnabledEvents.enabledMapper(if (isLocalAuthEnabled) 1 else 0).send()
        return Pair(biometricChecker.getAvailableFeatures().toString(), isLocalAuthEnabled)
    }

    /**
     * Copying the blob into biometricBlob before removing it lets a later enableLocalAuth pass its
     * token check without signing in again.
     */
    fun disableLocalAuth(): Boolean {
        Log.d(TAG, "Trying to disabled local authentication")
        AnalyticEvent.DisableLocalAuthEvents.get().send()
        if (!hasContext()) {
            return false
        }
        biometricBlob = SecurePreferences.get(ResponseField.REFRESH_BLOB, "")
        SecurePreferences.remove(ResponseField.REFRESH_BLOB)
        Log.d(TAG, "Local authentication disabled.")
        return true
    }

    /**
     * Returns the feature string and whether biometrics are usable, and sends analytics code 0 for
     * no features, 1 for features that are not usable, or 2 for usable biometrics.
     */
    fun getLocalAuthenticators(): Pair<String, Boolean> {
        Log.d(TAG, "Getting local authenticators")
        AnalyticEvent.GetAuthenticatorsEvents.get().send()
        if (!hasContext()) {
            return Pair("", false)
        }
        val biometricChecker = BiometricAvailabilityChecker(clientActivityContext)
        val isBiometricAvailable = biometricChecker.isBiometricAvailable()
        val features = biometricChecker.getAvailableFeatures()
        // For example, features present but isBiometricAvailable false gives 1.
        val availableFeatures: Int = if (features == BiometricType.NONE) {
            0
        } else if (isBiometricAvailable) {
            2
        } else {
            1
        }
        AnalyticEvent.GetAuthenticatorsEvents.availabilityMapper(availableFeatures).send()
        return Pair(features.toString(), isBiometricAvailable)
    }

    /**
     * Unlike disableLocalAuth, this clears the stored blob and both in-memory tokens without
     * keeping a copy.
     */
    fun resetSdk(): Boolean {
        Log.d(TAG, "Trying to reset the SDK")
        AnalyticEvent.ResetEvents.get().send()
        if (!hasContext()) {
            return false
        }
        SecurePreferences.remove(ResponseField.REFRESH_BLOB)
        sessionToken = ""
        biometricBlob = ""
        Log.d(TAG, "SDK successfully reset")
        return true
    }

    /**
     * sharedInstanceRef is read to find the instance, and sharedInstance holds a strong reference
     * to it.
     */
    companion object Factory {
        @Volatile
        private var sharedInstanceRef: WeakReference<AimSdk>? = null

        // Keeps the shared instance alive, so its weak reference is not cleared between calls.
        @Volatile
        private var sharedInstance: AimSdk? = null

        @Synchronized
        fun obtain(clientActivityContext: Context): AimSdk {
            initStorage(clientActivityContext)
            val reference: WeakReference<AimSdk>? = sharedInstanceRef
            var sdk: AimSdk? = reference?.get()

            if (sdk == null) {
                sdk = AimSdk()
                sharedInstanceRef = WeakReference(sdk)
            }
            sharedInstance = sdk

            sdk.clientActivityContext = clientActivityContext
            return sdk
        }

        /**
         * Failures are logged and swallowed, so obtain still returns an instance when storage
         * setup throws.
         */
        private fun initStorage(context: Context) {
            try {
                SecurePreferences.init(context)
            } catch (e: Exception) {
                Log.d(
                    "AIM-SDK builder",
                    "Unable to initialize EncryptedSharedPreferenceStorage",
                    e
                )
            }
        }

        /**
         * Like obtain, but it neither initializes storage nor sets a context, so an instance
         * created here fails hasContext until obtain runs.
         */
        @Synchronized
        fun getInstance(): AimSdk {
            val reference: WeakReference<AimSdk>? = sharedInstanceRef
            var sdk: AimSdk? = reference?.get()

            if (sdk == null) {
                sdk = AimSdk()
                sharedInstanceRef = WeakReference(sdk)
            }
            sharedInstance = sdk
            return sdk
        }
    }

    /**
     * Called only from Builder.build. The cast throws ClassCastException for a context that is not
     * an AppCompatActivity, and setIpbUrl may throw after the context fields are already set.
     */
    private fun initialize(context: Context, ipbUrl: Uri) {
        Log.i(TAG, "ADP AIM SDK version: ${context.getString(R.string.sdk_version)}")
        clientActivityContext = context
        clientActivity = context as AppCompatActivity
        setIpbUrl(ipbUrl)
        Log.i(TAG, "IPB used when build SDK: ${this.ipbUrl}")

        // The helper survives rebuilds of the same instance. Its lifecycle tracker replaces the
        // one an earlier build registered, so one tracker at a time watches the client's
        // application.
        if (!this::customTabActivityHelper.isInitialized) {
            customTabActivityHelper = CustomTabHelper(BiometricLauncher.stateListener(context))
        }
        // Unregisters the previous tracker first, so a rebuild does not leave two trackers
        // registered.
        activityTracker?.let { clientActivity.application.unregisterActivityLifecycleCallbacks(it) }
        activityTracker = ActivityLifecycleTracker(customTabActivityHelper).also {
            clientActivity.application.registerActivityLifecycleCallbacks(it)
        }
        sdkInfo = "${DeviceIdProvider.info(context)} $userAgent"
    }

    /**
     * A disallowed host is logged and ignored, which keeps the previous URL; an allowed host with
     * an invalid URL throws invalidIpbFormat.
     */
    fun setIpbUrl(ipb: Uri) {
        if (!CookieValidator.getInstance().isAllowedHost(ipb.host ?: "")) {
            Log.e(TAG, "Invalid IPB domain name (${ipb.host}), is it in allowed hosts list?")
            return
        }
        if (!URLUtil.isValidUrl(ipb.toString())) {
            Log.d(TAG, "Invalid IPB, are you using 'https://' scheme?")
            throw SdkStateErrors.invalidIpbFormat()
        }
        val validatedIpb = ipb.normalizeScheme().toString()
            .substringBefore("#")
            .substringBefore("?")
        this.ipbUrl = Uri.parse(validatedIpb)
        Log.d("AIM-SDK IPB added", this.ipbUrl.toString())
    }

    private fun getRunUrl(): String {
        val url = ipbUrl.toString()
        return "$url?run=true"
    }

    object Builder {
        /**
         * obtain binds the context and initialize configures it; the returned getInstance() is the
         * same object, held strongly by sharedInstance.
         */
        fun build(context: Context, identityProviderBrokerUrl: Uri): AimSdk {
            Factory.obtain(context).initialize(context, identityProviderBrokerUrl)
            Log.d(TAG, "ADP AIM SDK ${context.getString(R.string.sdk_version)} successfully builded")
            return Factory.getInstance()
        }

        /**
         * Each setter changes the shared instance and returns Builder for chaining; setUserAgent
         * must come before build to appear in sdkInfo.
         */
        fun setListener(listener: SignInSuccessListener): Builder {
            Factory.getInstance().listener = listener
            return this
        }

        fun setOkHttpClient(okHttpClient: OkHttpClient): Builder {
            Factory.getInstance().okHttpClient = okHttpClient
            return this
        }

        fun setUserAgent(userAgent: String): Builder {
            Factory.getInstance().userAgent = userAgent
            return this
        }
    }

    /**
     * True once Factory.obtain has run for this instance.
     */
    private fun hasContext(): Boolean {
        return this::clientActivityContext.isInitialized
    }

    /**
     * Checks run in order (context, allowed host, connectivity, then biometrics for local flows),
     * and the first failure is returned. A null host is reported as "empty".
     */
    private fun validateSignIn(isRemoteAuth: Boolean): SignInException? {
        if (!hasContext()) {
            return SdkStateErrors.sdkNotInitialized()
        }

        if (!CookieValidator.getInstance().isAllowedHost(ipbUrl.host ?: "")) {
            return IdentityProviderErrors.hostNameFactory(ipbUrl.host ?: "empty")
        }

        if (!DeviceIdProvider.isAvailable(clientActivityContext)) {
            return NetworkErrors.noInternetConnection()
        }

        if (!isRemoteAuth) {
            // getLocalAuthenticators is called twice here, so each local validation sends its
            // analytics event twice; the feature string is compared with "NONE".
            when (getLocalAuthenticators().first) {
                "NONE" -> {
                    return BiometricErrors.hardwareNotPresent()
                }
                else -> {
                    if (!getLocalAuthenticators().second) {
                        return BiometricErrors.noBiometricsEnrolled()
                    }
                }
            }
        }

        return null
    }

    /**
     * Turns the response from SchemeActivity into exactly one callback: onResult or onError.
     */
    private fun onRemoteSignInResult(
        onCompleteListener: SignInCallback,
        authResponse: SessionCookieResponse?,
        authException: SignInException?,
    ) {
        val sessionCookie = authResponse?.smSessionCookie
        // Success needs a cookie whose name passes cookieNameValidator. A valid cookie wins over
        // any exception. If there is no valid cookie and no exception, onError receives an
        // unauthorized-client error.
        val sessionCookieName = sessionCookie?.name
        val signInSucceeded = authResponse?.smSessionCookie != null &&
            sessionCookie != null &&
            sessionCookieName != null &&
            CookieValidator.getInstance().isSessionCookie(sessionCookieName)

        when {
            signInSucceeded -> {
                // Sends the elapsed milliseconds since signInWithRemoteAuth started, as in the
                // local flows.
                AnalyticEvent.RemoteAuthEvents.succeededMapper((System.currentTimeMillis() - signInStartTime).toInt()).send()
                Log.d(TAG, "Success when sign in with remote authentication, returnig session cookie")
                // sessionCookie is non-null here because signInSucceeded required it.
                onCompleteListener.onResult(
                    SessionCookieHolder(sessionCookie!!),
                )
            }
            authException != null -> {
                Log.d(TAG, "Failure when sign in with remote authentication, returnig error code ${authException.errorCode}")
                AnalyticEvent.RemoteAuthEvents.failedMapper(authException.errorCode).send()
                onCompleteListener.onError(authException)
            }
            else -> {
                val error = SdkStateErrors.unauthorizedClient()
                AnalyticEvent.RemoteAuthEvents.failedMapper(error.errorCode).send()
                onCompleteListener.onError(error)
            }
        }
    }
}
