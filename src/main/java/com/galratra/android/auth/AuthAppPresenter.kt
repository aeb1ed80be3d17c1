/*
 * Presenter behind an AuthView that drives app start-up, sign-in, session storage, biometric token
 * refresh and the offline punch (selraTor) flow, delegating data work to AuthModel. Building it
 * starts background cleanup and, unless forceRefresh is set, first-install and pre-login loading;
 * attachView then stores the view and runs initView, which picks an offline, Flutter or native
 * start path. Session callbacks first test checkForceUpgradeRequired, whose flag only ever turns
 * on, and then either run the one pending action left by displayFingerprintAuthDialog or move on
 * to a terms check. Every view call goes through the nullable view, so after unsubscribe clears it
 * those calls are skipped.
 */
package com.galratra.android.auth

import com.welnolor.nexo.aimandroidsdk.util.SignInException
import com.welnolor.wiselymobile.R
import com.galratra.android.EndpointConfig
import com.galratra.android.FeatureManager
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.auth.model.AuthModel
import com.galratra.android.auth.model.OneLoginHelper
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.models.user.UserResponse
import com.galratra.android.networking.ADPNetworkException
import com.galratra.android.networking.NetworkConnectivityManager
import com.galratra.android.networking.tokenauth.TokenAnalytics
import com.galratra.android.sso.LoginType
import cookie.SessionCookieHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.security.prefs.SplitSharedPreferences
import app.analytics.QuickClockAnalytics
import app.session.SessionManager
import analytics.SignInCallback
import app.util2.AppLog
import app.util2.runFirstTimeInstallTasks
import wizard.WizardType

/**
 * launchSlide picks the first wizard fragment when not blank, forceRefresh changes start-up
 * cleanup, and loginWizard picks the login wizard with a biometric federated flow over the
 * registration wizard.
 */
class AuthAppPresenter(
    internal val authModel: AuthModel,
    private val analyticsManager: AnalyticsManager,
    private val mSharedPreferences: SplitSharedPreferences,
    private val mSessionManager: SessionManager,
    private val launchSlide: String,
    private val forceRefresh: Boolean,
    private val loginWizard: Boolean,
    internal val backgroundTokenAnalytics: TokenAnalytics,
    private val mScope: CoroutineScope,
    internal val aimSdkHelper: OneLoginHelper,
    private val featureManager: FeatureManager,

    ) : AuthManager {
    /**
     * Callback waiting for the next successful storeSession or saveSession. Checks compare it with
     * the shared noOpAction reference, so a reset must assign noOpAction itself; a fresh empty
     * lambda would count as a pending action.
     */
    private var pendingAction: () -> Unit = noOpAction
    /**
     * Once the offline punch dialog has been shown, only calls with fromDeepLink set get through
     * displaySelraTor again.
     */
    private var deeplinkHandled: Boolean = false
    /**
     * Sticky: checkForceUpgradeRequired only ORs into it, and isOfflineModeEnabled reports it.
     */
    private var forceUpgradeRequired: Boolean = false
    /**
     * Set by attachView and cleared by unsubscribe; while null, every view call here does nothing.
     */
    internal var view: AuthView? = null

    /**
     * These coroutines are independent and start at construction, before any view is attached,
     * with no order between them; cookie and encrypted-cache clearing may still be running when
     * initView starts.
     */
    init {
        AppLog.d("AuthAppPresenter", "Init called ... ")
        // With forceRefresh set, first-install and pre-login tasks are skipped, and initView
        // clears cookies inline instead.
        if (!forceRefresh) {
            mScope.launch(Dispatchers.IO) {
                runFirstTimeInstallTasks(analyticsManager, mSharedPreferences)
            }
            mScope.launch(Dispatchers.IO) {
                authModel.loadPreLoginCommonMaff()
            }
        }

        mScope.launch(Dispatchers.IO) {
            authModel.clearCookies()
        }

        mScope.launch(Dispatchers.IO) {
            authModel.clearEncryptedCaches(true)
        }


        mScope.launch(Dispatchers.Default) {
            analyticsManager.trackOsStatus(NetworkConnectivityManager.getOsStatus())
        }
    }

    /**
     * The flag is ORed, so once true every later call returns true whatever checkMevo is. For
     * example, false before, force container unsupported, checkMevo true and Mevo supported gives
     * true, shows the dialog and returns true. The dialog is launched in mScope's own context, not
     * the caller's, so a call made inside withContext(IO) does not touch the view on the IO
     * thread.
     */
    private fun checkForceUpgradeRequired(checkMevo: Boolean): Boolean {
        forceUpgradeRequired =
            forceUpgradeRequired || mSessionManager.isForceContainerSupported() || (checkMevo && mSessionManager.isMevoContainerSupported())
        if (forceUpgradeRequired) {
            mScope.launch {
                view?.showForceUpgrade()
            }
        }
        return forceUpgradeRequired
    }

    /**
     * Offline start path: applies the stored mobile config on IO and checks force upgrade without
     * the Mevo condition.
     */
    private fun getAndProcessLocalMobileConfig() {
        mScope.launch {
            withContext(Dispatchers.IO) {
                val mobileConfig = authModel.getMobileConfig()
                authModel.processMobileConfig(mobileConfig)
                checkForceUpgradeRequired(false)
            }
        }
    }

    /**
     * Config must be processed before the force-upgrade check and before the Maffs are
     * initialised, since both follow the settings it applies. Runs in the caller's coroutine, so
     * initView's launches give it mScope's context.
     */
    private suspend fun doAppInitTasks() {
        val mobileConfig = authModel.getMobileConfig()
        authModel.processMobileConfig(mobileConfig)
        checkForceUpgradeRequired(false)
        authModel.initMaffs(mScope)
        authModel.restoreLastLoggedInUser()
    }

    /**
     * Offline sign-in screen: restores the last user, then shows a network error whose action
     * opens the selraTor flow through displaySelraTor with its default arguments.
     */
    private fun bindSignInActions() {
        view?.goBack()
        authModel.restoreLastLoggedInUser()
        view?.showNetworkError(
            authModel.isClockOfflineEnabled(),
            InitViewReference(this)
        ) {
            displaySelraTor()
        }
    }

    /**
     * The network check comes first, so with no connection the offline path is taken even when
     * Flutter login is on. The Flutter branch runs only the init tasks and leaves sign-in to the
     * Flutter side, while the native branch also starts InitViewCoroutine.
     */
    internal fun initView() {
        AppLog.d("AuthAppPresenter", "initView() called ... ")
        view?.setBusy(false)
        if (forceRefresh) {
            authModel.clearCookies()
        }
        val isFlutterAuthEnabled = featureManager.isFlutterLoginEnabled()
        if (!authModel.isNetworkAvailable()) {
            getAndProcessLocalMobileConfig()
            bindSignInActions()
        } else if (isFlutterAuthEnabled) {
            mScope.launch {
                doAppInitTasks()
            }
        } else {
            AppLog.d("AuthAppPresenter", "before doAppInitTasks()  ")
            mScope.launch {
                doAppInitTasks()
                // The sign-in flow (AIM SDK, session reset or the launch wizard) starts on Main
                // once the init tasks finish.
                withContext(Dispatchers.Main) {
                    InitViewCoroutine(this@AuthAppPresenter)()
                }
            }
        }
    }

    /**
     * A null message clears any visible toast. The migration flag is true only when the
     * save-user-ID flag is set and the stored user ID is blank; a saved non-blank ID gives false.
     */
    private fun openFederatedLogin() {
        view?.showToast(null)

        val isSaveUserFlag = authModel.isSaveUserIdFlag()
        val isFederatedEnabled = isSaveUserFlag && authModel.getUserIdOrEmpty().isBlank()

        analyticsManager.trackMigrationToFederated(isFederatedEnabled)
    }

    /**
     * Several environment names share one client entry; any name not listed, including an
     * unrecognised one, falls to the else branch.
     */
    private fun loadEnvironmentUrl() {
        when (EndpointConfig.getEnvironment(mSharedPreferences)) {
            "PREDIT",
            "DIT" -> view?.setClientInfo(
                "v2",
                "https://federation-dit.example/oauth/client/v2/YOUR_CLIENT_ID?run=true",
                "Example Co."
            )

            "PREFIT",
            "FIT",
            "IPE",
            "PEN" -> view?.setClientInfo(
                "v2",
                "https://federation-fit.example/oauth/client/v2/YOUR_CLIENT_ID?run=true",
                "Example Co."
            )

            "IAT",
            "UAT" -> view?.setClientInfo(
                "v2",
                "https://federation-iat.example/oauth/client/v2/YOUR_CLIENT_ID?run=true",
                "Example Co."
            )

            else -> view?.setClientInfo(
                "v2",
                "https://federation.example/oauth/client/v2/YOUR_CLIENT_ID?run=true",
                "Example Co."
            )
        }
    }

    /**
     * In login-wizard mode the biometric federated flow starts before the wizard is built. The
     * view logs out after the wizard type is set. A non-blank launchSlide is loaded directly;
     * otherwise, if the current flow's checkConditions returns true, dialogs are dismissed, and a
     * false result, a null view or a null flow loads the default "" fragment.
     */
    internal fun navigateToLaunchPage() {
        val result: WizardType = if (loginWizard) {
            view?.startFederatedFlow(LoginType.BIOMETRIC)
            AppLog.d("AuthAppPresenter", "Setting wizardType to WizardLogin (LandingPage)")
            WizardType.WizardLogin
        } else {
            WizardType.RegistrationWizard
        }

        view?.initWizard(result)

        view?.logout()

        if (launchSlide.isNotBlank()) {
            view?.loadWizardFragment(launchSlide, false)
        } else {
            val handled = view?.currentWizardFlow()?.checkConditions() ?: false
            if (handled) {
                view?.dismissDialogs()
            } else {
                view?.loadWizardFragment("", false)
            }
        }
    }

    override fun isUserActive(userResponse: UserResponse?): Boolean {
        // Only the ADP realm resets auth state; its dialog's button opens the federated login and
        // the launch page follows it. Other realms return false untouched.
        return if (authModel.isAdpRealm(userResponse)) {
            // Auth state is reset before the dialog appears, so it stays reset even if its button
            // is never tapped.
            authModel.resetAimSdk()
            loadEnvironmentUrl()
            view?.handleAdpRealmUser {
                openFederatedLogin()
                navigateToLaunchPage()
            }
            true
        } else {
            false
        }
    }

    /**
     * The encrypted-cache wipe on IO finishes before the wizard is rebuilt, so the new wizard
     * never sees old cache data. Unlike the constructor, this calls clearEncryptedCaches without
     * an argument.
     */
    override fun initializeLoginWizard() {
        AppLog.d("AuthAppPresenter", "initializeLoginWizard()")
        mScope.launch {
            view?.setBusy(false)
            withContext(Dispatchers.IO) {
                authModel.clearEncryptedCaches()
            }
            view?.initWizard(WizardType.RegistrationWizard)
            view?.setLoading("", true)
            view?.goBack()
        }
    }

    override fun attachView(view: AuthView) {
        this.view = view
        initView()
    }

    /**
     * handleServerSession runs first so the force-upgrade check sees the new session; the Mevo
     * condition applies only when isFingerprintRegistered is true. When an upgrade is forced, the
     * refresh blob is not saved, no pending action runs and nothing is tracked.
     */
    override fun storeSession(serverSession: ServerSession, refreshBlob: String) {
        authModel.handleServerSession(serverSession)
        val forceUpgrade = checkForceUpgradeRequired(isFingerprintRegistered())
        if (!forceUpgrade) {
            authModel.saveRefreshBlob(refreshBlob)
            authModel.updateUiConfiguration(true)
            // A pending action replaces the terms check and runs once, then is cleared so a later
            // session store cannot run it again.
            if (pendingAction != noOpAction) {
                pendingAction.invoke()
                pendingAction = noOpAction
            } else {
                view?.checkTermsAndConditions()
            }
            val perfCachedManifestFlag = serverSession.perfCachedManifest
            perfCachedManifestFlag?.let {
                analyticsManager.trackPerformanceCachedFlag(it)
            }
        }
    }

    /**
     * If an upgrade is forced, the user is logged out instead of opening the main screen.
     * Otherwise caches are cleared on IO before openMainActivity, so the main screen starts with
     * cleared caches.
     */
    override fun postLoginSetup() {
        val forceUpgradeRequired = checkForceUpgradeRequired(isFingerprintRegistered())
        if (!forceUpgradeRequired) {
            mScope.launch {
                withContext(Dispatchers.IO) {
                    authModel.clearCaches()
                }
                view?.openMainActivity()
            }
        } else {
            authModel.logOutUser()
            view?.goBack()
        }
    }

    /**
     * Once the selraTor dialog has been shown, deeplinkHandled is true: a later call with
     * fromDeepLink false then does nothing, while one with fromDeepLink true runs the whole check
     * again.
     */
    override fun displaySelraTor(
        fromDeepLink: Boolean,
        tokenRefreshed: Boolean,
        deeplinkUrl: String
    ) {
        if (fromDeepLink || !deeplinkHandled) {
            view?.setBusy(false)
            // checkAuthStatus fills in the arguments; biometric refresh takes priority, then
            // attestation, then the selraTor dialog or dismissing its loader.
            val authStatusCheck: (Boolean?, Boolean?, Boolean, Boolean) -> Unit =
                { isLocallyLoggedIn, needTokenRefresh, hasBiometric, doAttestation ->
                    view?.goBack()
                    if (needTokenRefresh == true && !tokenRefreshed && hasBiometric) {
                        backgroundTokenAnalytics.trackReauthorizationStarted(authModel.isFederatedEnabled())
                        val title: String? = view?.getLocalizedString(
                            "AND_BiometricDescriptionForBackgroundTokenRefresh",
                            R.string.biometric_prompt_description_for_refresh_token
                        )
                        // This action becomes pendingAction only in federated mode, where
                        // storeSession or saveSession later runs it; otherwise noOpAction leaves
                        // nothing pending.
                        val action: () -> Unit =
                            if (authModel.isFederatedEnabled()) {
                                { refreshBackgroundToken("mobile_clock") }
                            } else noOpAction
                        // The prompt's result only unlocks the refresh; the token is stored under its scope.
                        val onSuccess: (String) -> Unit = { refreshBackgroundToken("mobile_clock") }
                        backgroundTokenAnalytics.trackAuthenticationStarted()
                        displayFingerprintAuthDialog(
                            onSuccess,
                            action,
                            customDescription = title
                        )
                    } else {
                        // The denial metric is reported right after the dialog is launched,
                        // without waiting for any answer from the user.
                        if (doAttestation) {
                            mScope.launch(Dispatchers.Main) {
                                ShowAttestationDialog(this@AuthAppPresenter).invoke()
                            }
                            QuickClockAnalytics(analyticsManager).reportMetaRequestUserDenied(0L)
                        } else {
                            // A null isLocallyLoggedIn counts as not logged in, so the button then
                            // depends only on the clock-offline setting.
                            val showBtn = isLocallyLoggedIn == true || authModel.isClockOfflineEnabled()
                            if (showBtn) {
                                // Set before the dialog is posted, so a second call made meanwhile
                                // without fromDeepLink is already blocked.
                                deeplinkHandled = true
                                mScope.launch(Dispatchers.Main) {
                                    view?.showSelraTorDialog(deeplinkUrl)
                                }
                                analyticsManager.trackQuickClockOpened(deeplinkUrl.isBlank())
                            } else {
                                mScope.launch(Dispatchers.Main) {
                                    DismissSelraTorLoader(this@AuthAppPresenter)()
                                }
                            }
                        }
                    }
                }
            authModel.checkAuthStatus(authStatusCheck)
        }
    }

    /**
     * A still-pending action means the biometric refresh never completed; it is counted as an
     * authentication error and dropped so a later session store cannot run it.
     */
    override fun navigateToHome() {
        if (pendingAction != noOpAction) {
            backgroundTokenAnalytics.trackAuthenticationError()
            pendingAction = noOpAction
        }
    }

    override fun handleOnRestart() {
        AppLog.d("AuthAppPresenter", "in handleOnRestart()")
        checkForceUpgradeRequired(false)
    }

    /**
     * Only runs with offline clocking enabled; the punch is sent on IO, and on failure
     * AddPunchFromDeepLinkAction runs on Main.
     */
    override fun addPunchFromDeepLink(deeplinkUrl: String) {
        AppLog.i("AuthAppPresenter", "addPunchFromDeeplink() deepLink = $deeplinkUrl")
        val showBtn = authModel.isClockOfflineEnabled()
        if (showBtn) {
            mScope.launch(Dispatchers.IO) {
                val result = authModel.addPunch()
                if (!result.success()) {
                    AppLog.i(
                        "AuthAppPresenter",
                        "addPunchFromDeeplink() - Error adding punch, showing offline punch instead"
                    )
                    withContext(Dispatchers.Main) {
                        AddPunchFromDeepLinkAction(this@AuthAppPresenter).invoke()
                    }
                } else {
                    AppLog.i(
                        "AuthAppPresenter",
                        "addPunchFromDeeplink() - success"
                    )
                }
            }
        } else {
            AppLog.i(
                "AuthAppPresenter",
                "addPunchFromDeeplink() - umm, attempting to add punch from deeplink without selraTor being available.  Not going to happen"
            )
        }
    }

    /**
     * In federated mode the success action is stored as pendingAction before the prompt, and
     * directSuccess is never called; the token arrives later through a session store. Otherwise
     * directSuccess gets the token, and a null token (for example a cancelled prompt) does
     * nothing.
     */
    override fun displayFingerprintAuthDialog(
        directSuccess: (token: String) -> Unit,
        federatedSuccessCustomAction: () -> Unit,
        customTitleText: String?,
        customDescription: String?,
        customCancelText: String?
    ) {
        view?.setBusy(false)
        mScope.launch {
            if (authModel.isFederatedEnabled()) {
                pendingAction = federatedSuccessCustomAction
            }
            view?.let {
                val result = it.fetchToken(authModel.getUserIdOrEmpty(), customTitleText, customDescription, customCancelText)
                if (result != null) {
                    if (!authModel.isFederatedEnabled()) {
                        directSuccess(result)
                    }
                }
            }
        }
    }

    /**
     * With legacy login disabled, the springboard journey is replaced before the session is
     * handled. The cached-manifest flag is tracked whether or not handling succeeds, and the
     * return value is handleServerSession's result.
     */
    @Throws(ADPNetworkException::class)
    override fun refreshSession(serverSession: ServerSession): Boolean {
        if (authModel.isLegacyLoginDisabled()) {
            serverSession.springboardJourney =
                    authModel.getStaticSpringboardJourneyFromURL()
        }

        view?.setBusy(false)
        serverSession.perfCachedManifest?.let {
            analyticsManager.trackPerformanceCachedFlag(it)
        }

        return if (authModel.handleServerSession(serverSession)) {
            authModel.updateUiConfiguration(false)
            view?.dismiss()
            true
        } else {
            view?.goBack()
            false
        }
    }

    /**
     * Same order and force-upgrade guard as storeSession, but no refresh blob is saved and the
     * fallback is the OLP terms check.
     */
    override fun saveSession(serverSession: ServerSession) {
        authModel.handleServerSession(serverSession)
        val forceUpgrade = checkForceUpgradeRequired(isFingerprintRegistered())
        if (!forceUpgrade) {
            authModel.updateUiConfiguration(true)
            if (pendingAction != noOpAction) {
                pendingAction.invoke()
                pendingAction = noOpAction
            } else {
                view?.checkOLPTermsAndConditions()
            }
            val perfCachedManifestFlag = serverSession.perfCachedManifest
            perfCachedManifestFlag?.let {
                analyticsManager.trackPerformanceCachedFlag(it)
            }
        }
    }

    /**
     * Sets up the OLP wizard and gives the view the AIM SDK manager for biometric setup.
     */
    override fun startAuthFlow() {
        view?.initOLPWizard(WizardType.OLPWizard)
        view?.setupBiometricsTargets(authModel.getAimSdkManager())
        view?.setLoading("", true)
    }

    /**
     * After cancellation, later launches on mScope never run their bodies, so the presenter can't
     * be used again once this is called.
     */
    override fun unsubscribe() {
        mScope.cancel()
        view = null
    }

    override fun isAccountLinked(userId: String): Boolean {
        return authModel.isUserAuthorized(userId)
    }

    override fun isFingerprintAvailable(): Boolean {
        return authModel.clearUserId()
    }

    override fun saveUsername(userId: String) {
        authModel.deleteUserCredentials(userId)
    }

    override fun setFingerprintEnabled(flag: Boolean) {
        authModel.setSaveUserIdFlag(flag)
    }

    override fun isPunchAllowed(): Boolean {
        return authModel.isSaveUserIdFlag()
    }

    override fun saveUserResponse(userResponse: UserResponse?) {
        authModel.handleUserResponse(userResponse)
    }

    /**
     * Public so that callbacks outside this class can start a refresh; the result goes to
     * TokenResultHandler, and the started event is tracked before the model call.
     */
    fun refreshBackgroundToken(scope: String) {
        mScope.launch {
            backgroundTokenAnalytics.trackAuthenticationStarted()
            authModel.refreshBackgroundToken(
                scope,
                TokenResultHandler(this@AuthAppPresenter)
            )
        }
    }

    override fun isUserAuthorized(userResponse: UserResponse?): Boolean {
        return authModel.isSameRealm(userResponse)
    }

    /**
     * Each outcome closes the current screen before forwarding it; the wizard is reloaded only
     * after a successful result has been forwarded.
     */
    override fun handleLoginResult(onCompleteListener: SignInCallback, resetAuthStatus: Boolean) {
        authModel.performLogin(object : SignInCallback {
            override fun onError(e: SignInException) {
                view?.goBack()
                onCompleteListener.onError(e)
            }

            override fun onResult(userId: SessionCookieHolder) {
                view?.goBack()
                onCompleteListener.onResult(userId)
                view?.reloadWizard()
            }
        }, resetAuthStatus)
    }

    override fun isTokenExpired(): Boolean {
        // Uses the second value of the local auth status pair; a null manager or status gives
        // false.
        return authModel.getAimSdkManager()?.getLocalAuthStatus()?.second ?: false
    }

    override fun isOfflineModeEnabled(): Boolean {
        // Returns the sticky force-upgrade flag, so it stays true for the life of the presenter
        // once it is set.
        return forceUpgradeRequired
    }

    override fun clearAuthState() {
        authModel.resetAimSdk()
    }

    override fun isFingerprintRegistered(): Boolean {
        return mSessionManager.isNativeDashboardEnabled()
    }

    override fun getAccessToken(): String {
        return authModel.getUserIdOrEmpty()
    }

    override fun storeCredentials(userId: String, saveUserFlag: Boolean) {
        authModel.saveUserId(userId, saveUserFlag)
    }

    override fun isUsernameSaved(userId: String): Boolean {
        return authModel.isSameUserAsLastLogin(userId)
    }

    override fun clearSessionData() {
        authModel.clearEncryptedCaches()
    }

    override fun getUserResponse(username: String?): UserResponse? {
        return authModel.fetchUser(username)
    }

    override fun hasSession(): Boolean {
        return authModel.resetUserSession()
    }

    override fun deleteUserData(username: String?) {
        authModel.handleUserIdChange(username)
    }

    override fun navigateToLogin() = navigateToLaunchPage()

    override fun showToast(message: String) {
        view?.showToast(message)
    }

    override fun startSessionTimer() = authModel.startSessionService()

    override fun stopSessionTimer() = mSessionManager.stopSessionService()

    companion object {
        // A single shared reference, so the equality checks on pendingAction can tell "nothing
        // pending" apart from any real callback.
        private val noOpAction: () -> Unit = NoOpAction
    }
}
