/*
 * Runs the sign-in screen. It swaps one frame between slide-wizard fragments and a web-view
 * fragment, and it reacts to deeplinks, federated browser redirects and an app-upgrade broadcast.
 * The injected presenter drives it through the AuthView methods and calls initWizard or
 * initOLPWizard. Each of those builds mWizardFlow and attaches one target table: localHandler for
 * the federated path, olpTargetHandler for the sign-in SDK path. Slide targets then fire those
 * handlers, which open dialogs, start browser login, enable fingerprint or reset. mWizardFlow must
 * be set before showWizard, onBackPressed or any target reads it. Login ends in completeLogin or
 * finishOLPLogin, which hand back to the presenter's postLoginSetup.
 */
package com.galratra.android.auth.ui

import aim.sdk.AimSdk
import app.wizard.slides.WizardAlertBuilder
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import biometric.BiometricAuthException
import biometric.BiometricManager
import analytics.SignInCallback
import com.welnolor.nexo.aimandroidsdk.util.SignInException
import com.welnolor.wiselymobile.R
import com.galratra.android.BuildConfig
import com.galratra.android.EndpointConfig
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.auth.AuthListener
import com.galratra.android.auth.AuthManager
import com.galratra.android.auth.AuthView
import com.galratra.android.auth.UserSessionProxy
import com.galratra.android.auth.model.AuthModel
import com.galratra.android.exception.WizardInitializationException
import com.galratra.android.exception.WizardSlideFailureException
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.models.wizard.Slide
import com.galratra.android.models.wizard.targets.ActionPlugin
import com.galratra.android.models.wizard.targets.AlertView
import com.galratra.android.models.wizard.targets.PrivacyPage
import com.galratra.android.selrator.ui.SelraTorActivity
import com.galratra.android.session.SessionService
import com.galratra.android.sso.ADPNativeSSOManager
import com.galratra.android.sso.FederatedFlowInterface
import com.galratra.android.sso.LoginType
import com.galratra.android.ui.BaseActivity
import com.galratra.android.ui.WizardFragment
import com.galratra.android.webview.ADPWebView
import com.google.gson.JsonObject
import app.auth.di.AuthComponent
import interfaces.AppEventInterface
import interfaces.BackButtonListener
import injection.ComponentProvider
import java.net.URISyntaxException
import javax.crypto.Cipher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import localization.LocalizationManager.LocalizationUtils
import navigation.AppNavigator
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import perf.PerformanceTraces
import cookie.SessionCookieHolder
import app.security.prefs.SplitSharedPreferences
import app.util2.AppLog
import app.util2.openMarket
import app.util2.PreferenceHelper
import app.util2.ViewAnimations
import wizard.TargetHandler
import wizard.WizardFlow
import wizard.WizardHost
import wizard.WizardType

class AuthAppActivity : BaseActivity(), WizardHost, AppEventInterface, UserSessionProxy, BackButtonListener,
    FederatedFlowInterface, AuthView {

  /**
   * Presenter that drives this view. It is injected in onCreate before super.onCreate, and
   * attachView starts it.
   */
  @Inject
  lateinit var mPresenter: AuthManager

  /**
   * Exposes the same presenter instance under the interface's name.
   */
  override val oneLoginHelper: AuthManager
    get() = mPresenter

  @Inject
  lateinit var mADPNativeSSOManager: ADPNativeSSOManager

  @Inject
  lateinit var mSharedPreferences: SplitSharedPreferences

  @Inject
  lateinit var featureFlags: EndpointConfig

  @Inject
  lateinit var mWizardFlowFactory: WizardFlow.WizardFactory

  @Inject
  lateinit var mBiometricManager: BiometricManager

  /**
   * Cipher handed to the biometric prompt in displayBiometricPrompt when the login is not
   * federated.
   */
  @Inject
  lateinit var mCipher: Cipher

  /**
   * Scope used to launch the sign-in SDK fingerprint prompt and the realm migration dialog.
   */
  @Inject
  lateinit var mCoroutineScope: CoroutineScope

  @Inject
  lateinit var authModel: AuthModel

  /**
   * Reassigned by initWizard, initOLPWizard and both terms-and-conditions checks, so a new wizard
   * replaces the old one with its handlers. Reading it before the first assignment throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var mWizardFlow: WizardFlow

  /**
   * Tracks what the frame shows. Only WebView makes processAppRenderedEvent fade the web view in.
   */
  private var contentMode = ContentMode.NONE

  private var pendingFlag = true

  private val selraTorReceiver = object : BroadcastReceiver() {
    override fun onReceive(
      context: Context,
      intent: Intent
    ) {
      if (intent.getStringExtra("action") == "offline-punch-event-type-availability-changed") {
        val isAvailable = intent.getBooleanExtra("isAvailable", false)
        selraTorAvailabilityDidChange(isAvailable)
      }
    }
  }

  /**
   * Registered in onResume and unregistered in onPause, so it receives only while the screen is in
   * the foreground. It recreates the activity only for the matching action extra.
   */
  private val appUpgradeReceiver = object : BroadcastReceiver() {
    override fun onReceive(
      context: Context,
      intent: Intent
    ) {
      if (intent.getStringExtra("action") == "AppUpgradeComplete") {
        AppLog.debug("AuthAppActivity", "Received AppUpgradeComplete signal, restarting AuthAppActivity")
        recreate()
      }
    }
  }

  /**
   * Slide fragment shown last by navigateToSlide. It lets navigation skip re-showing the same
   * fragment and remove the old one on the next move.
   */
  private var currentFragment: Fragment? = null

  /**
   * Holds the federated-path fingerprint targets from setupFingerprintTargets. initWizard and
   * checkTermsAndConditions attach it to every wizard they build.
   */
  private val fingerprintHandler = TargetHandler()

  /**
   * Holds the sign-in SDK fingerprint targets from setupBiometricsTargets. It is attached only
   * when showOLPLocalAuthPrompt shows the fingerprint slide.
   */
  private val fingerprintTargetHandler = TargetHandler()

  /**
   * Set true when browser login opens and cleared when a VIEW intent with data comes back. If it
   * is still true at onResume, the login is tracked as failed or cancelled.
   */
  private var federatedLoginPending = false

  /**
   * Holds the realm migration or force-upgrade dialog. A federated redirect dismisses it, and
   * showForceUpgrade does nothing while it is showing.
   */
  private var currentDialog: AlertDialog? = null

  /**
   * Started when the activity object is built. It is stopped by whichever comes first of the
   * network error, the offline clock dialog, the federated flow start or the web view render.
   */
  private val startupTrace = PerformanceTraces.startTrace("AuthAppActivity_startup_to_draw")

  /**
   * Passed to the presenter's handleLoginResult by the sign-in SDK targets. On error it sends the
   * user back to login; success only logs.
   */
  private val biometricsCallback = object : SignInCallback {
    override fun onError(e: SignInException?) {
      AppLog.debug("AIMSDK", "Enable Biometrics failure=${e?.error}")
      mPresenter.navigateToLogin()
    }

    override fun onResult(result: SessionCookieHolder?) {
      AppLog.debug("AIMSDK", "Enable Biometrics Login Success=${result?.sessionCookie}")
    }
  }

  /**
   * Registered for the FederatedLoginPage target type. The target's url may be null and is passed
   * on unchanged.
   */
  private val federatedLoginHandler = TargetHandler.Handler { _, flow, target ->
    analyticsTracker.trackFederatedLoginTarget(flow.wizard.startSlide.id, mADPNativeSSOManager.federatedVersion)
    AppLog.debug("AuthAppActivity", "Federated url = ${target?.url}")
    openFederatedLogin(target?.url)
  }

  /**
   * Target table for wizards built by initWizard, keyed either by target type or by target id.
   */
  private val localHandler = TargetHandler()
    .registerType("AlertView") { _, _, target ->
      showAlertView(target as AlertView)
    }
    .registerType("FederatedLoginPage", federatedLoginHandler)
    .registerType("FingerprintAuthDialog") { _, _, _ ->
      mPresenter.displayFingerprintAuthDialog()
    }
    .registerId("BiometricsLogin") { _, flow, _ ->
      val userId = PreferenceHelper.getStoredUserId(mSharedPreferences) ?: authService.getServerSession()?.userID
      // The user id comes from saved preferences, else from the server session. Without
      // fingerprint for that user, the flag is marked pending and federated login opens;
      // checkTermsAndConditions later sees the pending flag and enables fingerprint after login.
      if (!mADPNativeSSOManager.isFingerprintEnabledFor(userId)) {
        mADPNativeSSOManager.setFingerprintPending(true)
        mWizardFlow.executeTarget(this@AuthAppActivity, "FederatedLoginPage")
      } else {
        mPresenter.displayFingerprintAuthDialog()
      }
      analyticsTracker.trackBiometricsLogin(flow.wizard.startSlide.id, mADPNativeSSOManager.federatedVersion)
    }
    .registerId("AccessClock") { _, flow, _ ->
      mPresenter.displaySelraTor(true)
      analyticsTracker.trackAccessClock(flow.wizard.startSlide.id, mADPNativeSSOManager.federatedVersion)
    }
    .registerType("ActionPlugin") { _, _, target ->
      try {
        // Forwards the command to the Action plugin of the fragment tagged webview_fragment.
        // Without that fragment nothing happens. The string round trip turns the Gson object into
        // an org.json JSONObject.
        val command = (target as ActionPlugin).getCommand()
        AppLog.debug("AuthAppActivity", "Action Plugin Target Handler jsonObject = $command")
        val authAppFragment = supportFragmentManager.findFragmentByTag("webview_fragment")
        if (authAppFragment != null) {
          val pluginManager = (authAppFragment as AuthAppFragment).mADPWebView.getPluginManager()
          val plugin = pluginManager?.getPlugin("Action")
          (plugin as com.galratra.android.plugins.ActionPlugin).processAction(JSONObject(command.toString()), null)
        }
      } catch (exception: JSONException) {
        AppLog.error("AuthAppActivity", "ActionPlugin exception!", exception)
      } catch (exception: URISyntaxException) {
        AppLog.error("AuthAppActivity", "ActionPlugin exception!", exception)
      }
    }
    .registerType("PrivacyPage") { _, _, target ->
      try {
        // Opens the external resource named by the privacy page command. A bad URI is logged and
        // ignored.
        val jsonObject = (target as PrivacyPage).getCommand()
        AppLog.debug("AuthAppActivity", "PrivacyPageTarget Handler jsonObject = $jsonObject")
        openExternalResource(jsonObject, this@AuthAppActivity)
      } catch (exception: URISyntaxException) {
        AppLog.error("AuthAppActivity", "PrivacyPage exception!", exception)
      }
    }
    .registerId("ResetWizard") { _, flow, _ ->
      mPresenter.clearAuthState()
      // Auth state is cleared before the restart, so the new screen starts without the old
      // session.
      analyticsTracker.trackResetWizard(flow.wizard.startSlide.id, mADPNativeSSOManager.federatedVersion)
      AppNavigator.restart(this@AuthAppActivity)
    }
    .registerId("back") { _, _, _ ->
      onBackPressed()
    }

  /**
   * Target table for the sign-in SDK path. It has no FederatedLoginPage or FingerprintAuthDialog
   * entries, and it adds NativeSSO. Analytics get a fixed label instead of the federated version.
   */
  private val olpTargetHandler = TargetHandler()
    .registerType("AlertView") { _, _, target ->
      showAlertView(target as AlertView)
    }
    .registerId("BiometricsLogin") { _, flow, _ ->
      if (mPresenter.isTokenExpired()) {
        // Fingerprint is marked pending only when the token has expired. The presenter is then
        // called with false, while NativeSSO below calls it with true.
        mADPNativeSSOManager.setFingerprintPending(true)
      }
      mPresenter.handleLoginResult(biometricsCallback, false)
      analyticsTracker.trackBiometricsLogin(flow.wizard.startSlide.id, "AIMSDK")
    }
    .registerId("AccessClock") { _, flow, _ ->
      mPresenter.displaySelraTor(true)
      analyticsTracker.trackAccessClock(flow.wizard.startSlide.id, "AIMSDK")
    }
    .registerType("ActionPlugin") { _, _, target ->
      try {
        val command = (target as ActionPlugin).getCommand()
        AppLog.debug("AuthAppActivity", "Action Plugin Target Handler jsonObject = $command")
        val authAppFragment = supportFragmentManager.findFragmentByTag("webview_fragment")
        if (authAppFragment != null) {
          val pluginManager = (authAppFragment as AuthAppFragment).mADPWebView.getPluginManager()
          val plugin = pluginManager?.getPlugin("Action")
          (plugin as com.galratra.android.plugins.ActionPlugin).processAction(JSONObject(command.toString()), null)
        }
      } catch (exception: JSONException) {
        AppLog.error("AuthAppActivity", "ActionPlugin exception!", exception)
      } catch (exception: URISyntaxException) {
        AppLog.error("AuthAppActivity", "ActionPlugin exception!", exception)
      }
    }
    .registerType("PrivacyPage") { _, _, target ->
      try {
        val jsonObject = (target as PrivacyPage).getCommand()
        AppLog.debug("AuthAppActivity", "PrivacyPageTarget Handler jsonObject = $jsonObject")
        openExternalResource(jsonObject, this@AuthAppActivity)
      } catch (exception: URISyntaxException) {
        AppLog.error("AuthAppActivity", "PrivacyPage exception!", exception)
      }
    }
    .registerId("ResetWizard") { _, flow, _ ->
      mPresenter.clearAuthState()
      analyticsTracker.trackResetWizard(flow.wizard.startSlide.id, "AIMSDK")
      AppNavigator.restart(this@AuthAppActivity)
    }
    .registerId("back") { _, _, _ ->
      onBackPressed()
    }
    .registerId("NativeSSO") { _, _, _ ->
      mPresenter.handleLoginResult(biometricsCallback, true)
    }

  /**
   * Bridge from the wizard flow to the fragments. An unknown slide id is run as a target. A slide
   * change navigates with forward=false, so the left-to-right animations play. A preload adds a
   * hidden fragment ahead of time.
   */
  private val wizardActionListener = object : WizardFlow.WizardActionListener {
    override fun onSlideNotFound(flow: WizardFlow, targetId: String) {
      mWizardFlow.executeTarget(this@AuthAppActivity, targetId)
      AppLog.debug("AuthAppActivity", "WizardActionListener loadExternalTarget called with targetId: $targetId")
    }

    override fun onSlideChanged(flow: WizardFlow, slide: Slide) {
      AppLog.debug("AuthAppActivity", "WizardActionListener nextView called")
      navigateToSlide(slide.id, false)
    }

    override fun onPreloadSlide(slide: Slide) {
      preloadSlide(slide.id)
    }
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    val trace = PerformanceTraces.start("AuthAppActivity_onCreate")
    AppLog.debug("AuthAppActivity", "onCreate: ${System.identityHashCode(this)}")
    // Injection runs before super.onCreate. The saved fragments are not restored: the presenter
    // builds the screen anew, and a restored WizardFragment would ask for mWizardFlow before
    // initWizard sets it.
    AuthComponent.builder().create(ComponentProvider.appComponent(this), this).inject(this)
    super.onCreate(null)

    setContentView(R.layout.activity_auth_wizard)

    // A launcher start into a task that already holds activities finishes at once, which brings
    // that task's existing stack back to the front.
    if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action == Intent.ACTION_MAIN) {
      finish()
      trace.stop()

      return
    }
    val intent = intent
    handleIntent(intent)
    // handleIntent has already run, so a federated redirect is handled even here. Only a VIEW
    // intent with data keeps this screen when the flutter login flag hands off to the main
    // activity.
    if (featureManager.isFlutterLoginEnabled() && !(Intent.ACTION_VIEW == intent.action && intent.data != null)) {
      if (BuildConfig.LOG_DEBUG)
        AppLog.debug("AuthAppActivity", "useFlutterLogin flag is true, staring MainActivity")
      this.openMainActivity()
      finish()
    } else {
      // Starts the presenter, which then calls back into the AuthView methods below.
      mPresenter.attachView(this)
    }
    trace.stop()
  }

  override fun onDestroy() {
    // The custom tab service and presenter subscriptions are released before super.onDestroy tears
    // the activity down.
    mADPNativeSSOManager.unbindCustomTabService()
    mPresenter.unsubscribe()
    super.onDestroy()
  }

  override fun onNewIntent(newIntent: Intent) {
    super.onNewIntent(newIntent)
    AppLog.debug("AuthAppActivity", "onNewIntent: ${System.identityHashCode(this)}")
    handleIntent(newIntent)
  }

  override fun onPause() {
    AppLog.debug("AuthAppActivity", "onPause: ${System.identityHashCode(this)}")
    // Pairs with the registration in onResume.
    LocalBroadcastManager.getInstance(this).unregisterReceiver(appUpgradeReceiver)
    super.onPause()
  }

  /**
   * A Deeplink extra takes priority over VIEW data. Only the VIEW-with-data case is treated as a
   * federated redirect.
   */
  private fun handleIntent(intent: Intent) {
    val action = intent.action
    val data: Uri? = intent.data
    AppLog.debug("AuthAppActivity", "handleIntent() action = $action | data = $data")
    if (intent.hasExtra("Deeplink")) {
      val deeplink = intent.getStringExtra("Deeplink") ?: ""
      handleDeeplinkLogin(deeplink)
    } else if (Intent.ACTION_VIEW == action && data != null) {
      // handle federated login deeplink
      federatedLoginPending = false
      // The realm migration dialog is closed because the federated login its button opened has now
      // returned.
      currentDialog?.let {
        if (it.isShowing) {
          it.dismiss()
        }
      }
      mADPNativeSSOManager.handleFederatedIntent(data)
    }
  }

  /**
   * Matching is by substring, and punch.create is tested first, so a link containing both markers
   * adds a punch. Other links only get stored.
   */
  private fun handleDeeplinkLogin(deeplink: String) {
    if (deeplink.contains("punch.create")) {
      mPresenter.addPunchFromDeepLink(deeplink)
    } else if (deeplink.contains("clockOffline.punch")) {
      mPresenter.displaySelraTor(deeplinkUrl = deeplink)
    }
    // Writes to the activity's intent property. onNewIntent does not call setIntent here, so that
    // may still be the launch intent.
    intent.putExtra("Deeplink", deeplink)
  }

  override fun onRestart() {
    super.onRestart()
    mPresenter.handleOnRestart()
  }

  override fun onResume() {
    super.onResume()
    AppLog.debug("AuthAppActivity", "onResume: ${System.identityHashCode(this)}")
    // finish() does not return, so the service stop and receiver registration below still run.
    if (mPresenter.isOfflineModeEnabled()) {
      finish()
    }
    // Stops SessionService each time this screen comes to the foreground.
    stopService(Intent(this, SessionService::class.java))
    if (federatedLoginPending) {
      AppLog.debug("AuthAppActivity", "Federated login failed or cancelled")
      analyticsTracker.trackFederatedLogin(false, false, mADPNativeSSOManager.federatedVersion)
    }

    LocalBroadcastManager.getInstance(this).registerReceiver(appUpgradeReceiver, IntentFilter("AppUpgradeEvent"))
  }

  /**
   * Adds a hidden WizardFragment tagged with the slide name and carrying a preloadSlide argument.
   * navigateToSlide later finds it by that tag, shows it and calls enterSlide.
   */
  private fun preloadSlide(
    name: String
  ) {
    try {
      val wizardFragment = WizardFragment()
      val args = Bundle()
      args.putString("preloadSlide", name)
      wizardFragment.arguments = args

      val existingFragment = supportFragmentManager.findFragmentByTag(name)
      // Any old fragment with the same tag is removed in its own commit first, so a tag lookup
      // finds the new one.
      if (existingFragment != null) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.remove(existingFragment)
        AppLog.debug("AuthAppActivity", "Removing in preload fragment with name: $name")
        transaction.commit()
      }

      val transaction = supportFragmentManager.beginTransaction()
      AppLog.debug("AuthAppActivity", "Adding preload fragment with name: $name")
      transaction.add(R.id.frame, wizardFragment, name)
      transaction.hide(wizardFragment)

      transaction.commit()
    } catch (e: WizardSlideFailureException) {
      AppLog.logException("AuthAppActivity", e)
      // On failure a fresh instance of this activity is started.
      startActivity(Intent(this, AuthAppActivity::class.java))
    }
  }

  /**
   * close() cancels the dialog and navigates only when dest is non-empty. For example, a null dest
   * becomes "" and gives no navigation with hasDestination false. The button title is localized,
   * falling back to the raw title, before it is tracked.
   */
  private fun showAlertView(target: AlertView) {
    val builder = AlertDialog.Builder(this)
    val wizardAlertBuilder = WizardAlertBuilder()
    val wizardAlert = wizardAlertBuilder.createView(this, target)
    builder.setView(wizardAlert)
    val dialog = builder.create()
    wizardAlertBuilder.setListener(object : WizardAlertBuilder.AlertActionListener {
      override fun close() {
        dialog.cancel()
        val dest = target.dest.orEmpty()
        val hasDestination = dest.isNotEmpty()
        if (hasDestination) {
          currentWizardFlow().navigateTo(dest)
        }
        val buttonTitle = localizedStrings.getLocalizedString(target.getButtonTitle(), target.getButtonTitle())
        analyticsTracker.trackAlertButton(target.getId(), buttonTitle, hasDestination)
      }

      override fun cancel() {
        dialog.cancel()
      }
    })
    dialog.show()
  }

  /**
   * Replaces whatever the frame holds with a new web view fragment, unlike showWebView, which
   * reuses the tagged one.
   */
  fun showAuthWebView() {
    showProgress(false)
    val frag = AuthAppFragment.newInstance(false)
    supportFragmentManager.beginTransaction().replace(R.id.frame, frag, "webview_fragment").commit()
  }

  /**
   * Three routes: a logged-in federated user goes to terms and conditions, and another logged-in
   * user goes to the main screen. With no login, a server session is fetched.
   */
  fun checkSessionStillActive() {
    // only check for session if user has somewhere already logged in
    if (authService.isLoggedIn()) {
      if (authService.isFederatedLogin()) {
        checkTermsAndConditions()
      } else {
        AppLog.debug("AuthAppActivity", "checkSessionStillActive - detected active session, opening main activity")
        openMainActivity() // Return to MainActivity
      }
    } else {
      // A sign-in SDK cookie and no session yet: the server session it opens, as after a federated redirect.
      mADPNativeSSOManager.fetchServerSession(null)
    }
  }

  /**
   * Rebuilds mWizardFlow as the terms wizard with only fingerprintHandler, not localHandler.
   * refreshBlob is read at the start so the accept handler stores the session with it.
   */
  override fun checkTermsAndConditions() {
    val session = authService.getServerSession()
    val refreshBlob = authService.pendingAction
    try {
      val wizard = mWizardFlowFactory.createWizard(WizardType.TermsAndConditionsWizard, wizardActionListener)
      wizard.addTargetHandler(fingerprintHandler)
      mWizardFlow = wizard
    } catch (e: WizardInitializationException) {
      AppLog.logException("AuthAppActivity", e)
      finish()
    }
    if (session != null && session.tncAccepted) {
      // After acceptance, the order is: pending fingerprint gets enabled; else the fingerprint
      // slide is offered when the manager says so; else login completes.
      if (mADPNativeSSOManager.isFingerprintPending()) {
        this.showProgress(false)
        mADPNativeSSOManager.enableFederatedFingerprint()
        analyticsTracker.trackFingerprintAction(true, "ENABLE FINGERPRINT", mADPNativeSSOManager.federatedVersion)
      } else if (mADPNativeSSOManager.shouldPromptFingerprint(session.userID?.let { PreferenceHelper.getStoredUserId(mSharedPreferences) })) {
        // Posted to the main looper so showWizard runs on the UI thread in a later message.
        Handler(Looper.getMainLooper()).post {
          AppLog.debug("AuthAppActivity", "showing Fingerprint slide: ${System.identityHashCode(this)}")
          showWizard("FingerPrintSlide", true)
        }
      } else {
        completeLogin()
      }
    } else {
      val targetHandler = TargetHandler()
      targetHandler.registerId("AcceptTerms") { _, _, _ ->
        this@AuthAppActivity.showProgress(false)
        // Accepting reports the flag to the server, marks the local session accepted and stores it
        // with the blob captured above.
        val url = "${authService.getApiServerUrl()}/auth/v1/tncAccepted"
        networkClient.updateTermsAndConditionsFlag(url)
        session?.tncAccepted = true
        session?.let { onSessionRefreshed(it, refreshBlob) }
        analyticsTracker.trackTermsAndConditions(true, mADPNativeSSOManager.federatedVersion)
      }
      targetHandler.registerId("DeclineTerms") { _, _, _ ->
        analyticsTracker.trackTermsAndConditions(false, mADPNativeSSOManager.federatedVersion)
        AppNavigator.restart(this@AuthAppActivity)
      }
      mWizardFlow.addTargetHandler(targetHandler)
      runOnUiThread {
        // An empty name makes showWizard open the wizard's start slide.
        showWizard("", true)
      }
    }
  }

  /**
   * Sign-in SDK variant of the terms check. Fingerprint is enabled before the terms check whenever
   * the token has expired. Acceptance saves the session through onSessionCreated instead of
   * onSessionRefreshed.
   */
  override fun checkOLPTermsAndConditions() {
    val session = authService.getServerSession()
    try {
      mWizardFlow = mWizardFlowFactory.createWizard(WizardType.TermsAndConditionsWizard, wizardActionListener)
    } catch (e: WizardInitializationException) {
      AppLog.logException("AuthAppActivity", e)
      finish()
    }
    val fingerprintActive = mPresenter.isTokenExpired()
    if (fingerprintActive) {
      mADPNativeSSOManager.enableOLPFederatedFingerprint()
      analyticsTracker.trackFingerprintAction(true, "ENABLE FINGERPRINT", mADPNativeSSOManager.federatedVersion)
    }

    if (session != null && session.tncAccepted) {
      AppLog.debug("AIMSDK", "tncA userId=${session.userID} shouldShow=${mADPNativeSSOManager.shouldPromptOneLogin(session.userID)}")

      // Each SDK call returns a pair whose second value is read here. A missing SDK manager counts
      // as false.
      val biometricsLoginEnabled = authModel.getAimSdkManager()?.getLocalAuthStatus()?.second ?: false
      // The education slide appears only when biometrics is not yet enabled, an authenticator is
      // available and the manager allows a prompt for this user.
      val showEducationSlide = !biometricsLoginEnabled &&
        (authModel.getAimSdkManager()?.getLocalAuthenticators()?.second ?: false) &&
        mADPNativeSSOManager.shouldPromptOneLogin(session.userID)

      if (showEducationSlide) {
        // Launched in a coroutine because showOLPLocalAuthPrompt is a suspend function.
        mCoroutineScope.launch {
          showOLPLocalAuthPrompt()
        }
      } else {
        finishOLPLogin()
      }
    } else {
      val targetHandler = TargetHandler()
      targetHandler.registerId("AcceptTerms") { _, _, _ ->
        this@AuthAppActivity.showProgress(false)
        val url = "${authService.getApiServerUrl()}/auth/v1/tncAccepted"
        networkClient.updateTermsAndConditionsFlag(url)
        session?.tncAccepted = true
        session?.let { onSessionCreated(it) }
        analyticsTracker.trackTermsAndConditions(true, mADPNativeSSOManager.federatedVersion)
      }
      targetHandler.registerId("DeclineTerms") { _, _, _ ->
        analyticsTracker.trackTermsAndConditions(false, mADPNativeSSOManager.federatedVersion)
        AppNavigator.restart(this@AuthAppActivity)
      }
      mWizardFlow.addTargetHandler(targetHandler)
      runOnUiThread {
        showWizard("", true)
      }
    }
  }

  /**
   * The slide and its handler are set up on the main thread, then the prompt counter is bumped.
   * For example, a stored 2 becomes 3, and a missing value becomes 1.
   */
  private suspend fun showOLPLocalAuthPrompt() {
    withContext(Dispatchers.Main) {
      AppLog.debug("AuthAppActivity", "showing Fingerprint slide: ${System.identityHashCode(this@AuthAppActivity)}")
      showWizard("FingerPrintSlide", true)
      mWizardFlow.addTargetHandler(fingerprintTargetHandler)
    }
    val promptCount = mSharedPreferences.getLong("one_login_prompt_count_long", 0L) + 1L
    mSharedPreferences.putLong("one_login_prompt_count_long", promptCount)
  }

  /**
   * Only logs the availability change.
   */
  fun selraTorAvailabilityDidChange(available: Boolean) {
    AppLog.debug("AuthAppActivity", "selraTorAvailabilityDidChange: $available")
  }

  override fun onFederationFailed() {
    hideProgress()
    // Reopens federated login by running the target on the current wizard.
    mWizardFlow.executeTarget(this, "FederatedLoginPage")
  }

  /**
   * Always records the last login type as FEDERATED. A failure to read or track the realm id is
   * logged and does not stop postLoginSetup.
   */
  fun finishOLPLogin() {
    val authScheme = authService.getAuthMode() ?: ""
    PreferenceHelper.saveLastLoginUserType(mSharedPreferences, PreferenceHelper.LoginType.FEDERATED)

    AppLog.debug("AuthAppActivity", "authScheme = $authScheme")
    try {
      val newRealmID = authService.getRealmId()
      analyticsTracker.trackEvent("RealmID", "Changed", newRealmID)
    } catch (e: Exception) {
      AppLog.error("AuthAppActivity", "Error tracking user RealmID", e)
    }
    mPresenter.postLoginSetup()
  }

  /**
   * Registers the sign-in SDK fingerprint targets. With a null SDK, FingerprintEnable only hides
   * progress and tracks analytics. Otherwise BiometricEnableListener receives the outcome, and an
   * IllegalStateException records No Thanks.
   */
  override fun setupBiometricsTargets(aimSdk: AimSdk?) {
    fingerprintTargetHandler.registerId("FingerprintEnable") { _, _, _ ->
      this@AuthAppActivity.showProgress(false)
      if (aimSdk != null) {
        try {
          aimSdk.enableLocalAuth(BiometricEnableListener(this@AuthAppActivity))
        } catch (e: IllegalStateException) {
          AppLog.logException("AuthAppActivity", e)
          mADPNativeSSOManager.setFingerprintNoThanks()
        }
      }
      analyticsTracker.trackFingerprintAction(true, "ENABLE FINGERPRINT", "AIMSDK")
    }
    // Later finishes login without recording a decline; No Thanks records the decline first.
    fingerprintTargetHandler.registerId("FingerprintLater") { _, _, _ ->
      finishOLPLogin()
      analyticsTracker.trackFingerprintAction(false, "REMIND ME LATER", "AIMSDK")
    }
    fingerprintTargetHandler.registerId("FingerprintNoThanks") { _, _, _ ->
      mADPNativeSSOManager.setFingerprintNoThanks()
      finishOLPLogin()
      analyticsTracker.trackFingerprintAction(false, "No Thanks", "AIMSDK")
    }
  }

  override fun showAlert(title: String, message: String, closeText: String) {
    // Non-cancelable, so only the close button dismisses it.
    AlertDialog.Builder(this)
      .setTitle(title)
      .setMessage(message)
      .setCancelable(false)
      .setPositiveButton(closeText) { dialog, _ ->
        dialog.dismiss()
      }.create().show()
  }

  override fun showNetworkError(
    showSelraTor: Boolean,
    retryAction: () -> Unit,
    showSelraTorAction: () -> Unit
  ) {
    if ("wiselyGoogle".contains("runmobile")) {
      return
    }
    // Marks the startup trace as offline before stopping it.
    startupTrace?.putAttribute("deviceOffline", "true")
    startupTrace?.stop()
    // Localizations are loaded first when missing; each lookup still falls back to its resource
    // string.
    if (!localizedStrings.hasLocalizations()) {
      localizedStrings.initialize()
    }
    val title = localizedStrings.getLocalizedStringById("AND_NetworkError", R.string.Network_Error)
    val message = localizedStrings.getLocalizedStringById("AND_noNetworkConnection", R.string.no_valid_network_connection)
    val builder = AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
      .setNeutralButton(localizedStrings.getLocalizedStringById("AND_retry", R.string.Retry)) { _, _ ->
        retryAction()
      }
    // The offline punch button is added only when the caller allows it; Retry is always offered.
    if (showSelraTor) {
      builder.setNegativeButton(
        localizedStrings.getLocalizedStringById("AND_offline_punch_message_dialog_title", R.string.offline_punch_message_dialog_title)
      ) { _, _ ->
        showSelraTorAction()
      }
    }
    builder.create().show()
    analyticsTracker.trackEvent("Alert", title, message)
  }

  /**
   * Shows a non-cancelable alert with localized title, message and close text.
   */
  fun showQuickClockUnavailable() {
    val title = localizedStrings.getLocalizedStringById("AND_QuickClockUnavailable", R.string.quick_clock_unavailable)
    val message = localizedStrings.getLocalizedStringById("AND_QuickClockUnavailableMessage", R.string.quick_clock_unavailable_message)
    val closeText = localizedStrings.getLocalizedStringById("AND_Close", R.string.close)
    AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false)
      .setPositiveButton(closeText) { dialog, _ ->
        dialog.dismiss()
      }.create().show()
  }

  /**
   * Opens the offline clock screen with request code 530; onActivityResult finishes this activity
   * when that code returns. A blank deeplink is not attached.
   */
  override fun showSelraTorDialog(deeplinkUrl: String) {
    startupTrace?.putAttribute("selraTor", "forced")
    startupTrace?.stop()
    AppLog.debug("AuthAppActivity", "showSelraTorDialog")
    val intent = Intent(this, SelraTorActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    if (!deeplinkUrl.isBlank()) {
      intent.putExtra("Deeplink", deeplinkUrl)
    }
    startActivityForResult(intent, 530)
  }

  /**
   * fingerprintHandler is attached before localHandler. On failure the activity finishes and
   * returns early, so localHandler is not added and mWizardFlow keeps its earlier value.
   */
  override fun initWizard(wizardType: WizardType) {
    try {
      val wizard = mWizardFlowFactory.createWizard(wizardType, wizardActionListener)
      wizard.addTargetHandler(fingerprintHandler)
      mWizardFlow = wizard
    } catch (e: WizardInitializationException) {
      AppLog.logException("AuthAppActivity", e)
      finish()
      return
    }
    mWizardFlow.addTargetHandler(localHandler)
  }

  /**
   * Reuses the tagged web view fragment when present. commitAllowingStateLoss lets this run even
   * after state is saved. The WebView mode lets processAppRenderedEvent fade the view in.
   */
  fun showWebView() {
    val webViewFragment = supportFragmentManager.findFragmentByTag("webview_fragment")
    val transaction = supportFragmentManager.beginTransaction()
    if (webViewFragment != null) {
      transaction.show(webViewFragment)
    } else {
      transaction.add(R.id.frame, AuthAppFragment.newInstance(false), "webview_fragment")
    }
    transaction.commitAllowingStateLoss()
    contentMode = ContentMode.WebView
    runOnUiThread {
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
  }

  /**
   * Shows the realm migration dialog; its button opens the federated login.
   */
  override fun handleAdpRealmUser(openFedLogin: () -> Unit) {
    val title = localizedStrings.getLocalizedStringById("WZD_Realm_Migration_Title", R.string.realm_migration_title)
    val message = localizedStrings.getLocalizedStringById("WZD_Realm_Migration_Message", R.string.realm_migration_message)
    val buttonTitle = localizedStrings.getLocalizedStringById("WZD_Realm_Migration_Button", R.string.realm_migration_button)
    mCoroutineScope.launch(Dispatchers.Main) {
      val dialog = AlertDialog.Builder(this@AuthAppActivity).setTitle(title).setMessage(message)
        .setNeutralButton(buttonTitle, null).setCancelable(false).create()
      // The button's listener is set once the dialog is shown, replacing the null listener.
      // Clicking therefore opens federated login without the default auto-dismiss.
      dialog.setOnShowListener {
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
          .setOnClickListener {
            openFedLogin()
          }
      }
      dialog.show()
      // Stored so a federated redirect dismisses it and showForceUpgrade does not stack on it.
      currentDialog = dialog
    }
  }

  override fun startFederatedFlow(fedLoginType: LoginType) {
    startupTrace?.putAttribute("wizard", "true")
    startupTrace?.stop()
    // Records the login type on the SSO manager and stops the startup trace, tagged as a wizard
    // start.
    mADPNativeSSOManager.setLoginType(fedLoginType)
  }

  override fun showForceUpgrade() {
    // Any dialog already showing, including the realm dialog, stops the force-upgrade dialog from
    // being shown.
    val dialog = currentDialog
    if (dialog != null && dialog.isShowing) {
      return
    }
    val message = localizedStrings.getLocalizedStringById("WZD_forceUpgradeText", R.string.wizard_force_upgrade_message)
    val buttonTitle = localizedStrings.getLocalizedStringById("WZD_forceUpgradeButtons", R.string.wizard_force_upgrade_now_button)
    // Non-cancelable; the only button opens the store listing and tracks acceptance.
    val upgradeDialog = AlertDialog.Builder(this).setMessage(message)
      .setCancelable(false).setPositiveButton(buttonTitle) { di, _ ->
        openMarket(this, "com.welnolor.wiselymobile")
        analyticsTracker.trackForceUpgradeAccepted(authService.isFederatedLogin(), authService.isLoggedIn())
        di.dismiss()
      }.create()
    currentDialog = upgradeDialog
    upgradeDialog?.show()
    analyticsTracker.trackForceUpgradeShown(authService.isFederatedLogin(), authService.isLoggedIn())
  }

  /**
   * Attaches only olpTargetHandler. fingerprintTargetHandler is added later by
   * showOLPLocalAuthPrompt.
   */
  override fun initOLPWizard(wizardType: WizardType) {
    try {
      mWizardFlow = mWizardFlowFactory.createWizard(wizardType, wizardActionListener)
    } catch (e: WizardInitializationException) {
      AppLog.logException("AuthAppActivity", e)
      finish()
      return
    }
    mWizardFlow.addTargetHandler(olpTargetHandler)
  }

  override fun openMainActivity() {
    // Main launch state is prepared before the base class opens the main activity.
    BaseActivity.prepareMainLaunch(this)
    super.openMainActivity()
  }

  /**
   * An empty slideName means the start slide, passed with isStartSlide true. For example,
   * showWizard("", true) navigates to startSlide.id as a start slide. A name with an existing
   * tagged fragment, such as a preloaded one, first removes the current fragment and hides the
   * rest.
   */
  fun showWizard(
    slideName: String,
    forward: Boolean
  ) {
    hideProgress()
    contentMode = ContentMode.Wizard
    val slideId: String
    val isStartSlide: Boolean
    if (slideName.isEmpty()) {
      slideId = mWizardFlow.wizard.startSlide.id
      isStartSlide = true
    } else {
      slideId = slideName
      isStartSlide = false
    }
    // A finishing or destroyed activity cannot host fragments, so a new instance is started with
    // the slide id in a launchSlide extra.
    if (!isFinishing && !isDestroyed) {
      var fragment: Fragment? = null
      if (slideName.isNotEmpty()) {
        fragment = supportFragmentManager.findFragmentByTag(slideName)
      }
      if (fragment != null && fragment != currentFragment) {
        val transaction = supportFragmentManager.beginTransaction()
        currentFragment?.let {
          transaction.remove(it)
        }
        hideAllFragments(transaction, true)
        transaction.commit()
      }
      mWizardFlow.navigateTo(slideId, isStartSlide)
    } else {
      val intent = Intent(this, AuthAppActivity::class.java)
      intent.putExtra("launchSlide", slideId)
      startActivity(intent)
    }
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    intent: Intent?
  ) {
    AppLog.debug("AuthAppActivity", "onActivityResult")
    // 530 is the offline clock request from showSelraTorDialog. 531 is forwarded to the web view
    // fragment after progress is hidden.
    when (requestCode) {
      530 -> {
        finish()
      }
      531 -> {
        hideProgress()
        val authAppFragment = supportFragmentManager.findFragmentByTag("webview_fragment")
        authAppFragment?.onActivityResult(requestCode, resultCode, intent)
      }
    }
    super.onActivityResult(requestCode, resultCode, intent)
  }

  /**
   * Hides every visible fragment, the web view included, and leaves contentMode at NONE. The
   * forward argument is not read.
   */
  private fun hideAllFragments(
    transaction: FragmentTransaction,
    forward: Boolean
  ) {
    val activeFragments = supportFragmentManager.fragments
    for (existingFragment in activeFragments) {
      if (existingFragment.isVisible) {
        transaction.hide(existingFragment)
      }
    }
    contentMode = ContentMode.NONE
  }

  // Back button
  override fun onBackPressed() {
    AppLog.debug("AuthAppActivity", "onBackPressed()")
    val eventWith: String
    // popSlide decides the order: a wizard slide goes back first, then the web view fragment
    // handles it, and only then the default back.
    if (mWizardFlow.popSlide()) {
      val currentSlide = mWizardFlow.currentSlide()
      analyticsTracker.trackWizardBack(currentSlide!!.id)
      // An empty name makes navigateToSlide log and show the wizard's current slide after the pop.
      navigateToSlide("", true)
      eventWith = "wizard"
    } else {
      val webViewFragment = supportFragmentManager.findFragmentByTag("webview_fragment")
      if (webViewFragment != null) {
        (webViewFragment as AuthAppFragment).isWebViewReady()
        eventWith = "webViewListener"
      } else {
        super.onBackPressed()
        eventWith = "default"
      }
    }
    analyticsTracker.trackBackPressed(AuthAppActivity::class.java.simpleName, eventWith)
  }

  /**
   * Returns early when the named fragment is already current. Otherwise it hides all fragments and
   * removes the previous fragment in its own commit. It then adds a new WizardFragment under the
   * name, or shows the existing one and calls enterSlide.
   */
  override fun navigateToSlide(slideName: String, forward: Boolean) {
    val fragment: Fragment? = if (slideName.isNotEmpty()) {
      supportFragmentManager.findFragmentByTag(slideName)
    } else {
      null
    }
    if (fragment != null && currentFragment == fragment) {
      return
    }
    // Analytics and the soft-input mode touch the window, so they run on the UI thread.
    runOnUiThread {
      if (slideName.isEmpty()) {
        val slide = mWizardFlow.currentSlide()
        analyticsTracker.trackSlideView(slide!!.id)
      } else {
        analyticsTracker.trackSlideView(slideName)
      }
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
    contentMode = ContentMode.Wizard
    try {
      // forward picks right-to-left animations; backward picks left-to-right.
      var transaction: FragmentTransaction = if (forward) {
        supportFragmentManager.beginTransaction()
          .setCustomAnimations(R.animator.slide_in_right, R.animator.slide_out_left)
      } else {
        supportFragmentManager.beginTransaction()
          .setCustomAnimations(R.animator.slide_in_left, R.animator.slide_out_right)
      }
      hideAllFragments(transaction, true)
      val previousFragment = currentFragment
      if (previousFragment != null && previousFragment != fragment) {
        AppLog.debug("AuthAppActivity", "Removing fragment with name: $slideName")
        transaction.remove(previousFragment)
        // The removal is committed alone, and a new transaction is started for the add or show
        // below.
        transaction.commitAllowingStateLoss()
        transaction = supportFragmentManager.beginTransaction()
      }
      if (fragment == null) {
        val wizardFragment = WizardFragment()
        AppLog.debug("AuthAppActivity", "Adding new fragment with name: $slideName")
        transaction.add(R.id.frame, wizardFragment, slideName)
        currentFragment = wizardFragment
      } else {
        transaction.show(fragment)
        currentFragment = fragment
        mWizardFlow.enterSlide(slideName)
      }
      transaction.commit()
      // Executes the commit now, so the fragment is attached before progress hides.
      supportFragmentManager.executePendingTransactions()
      hideProgress()
    } catch (e: WizardSlideFailureException) {
      AppLog.logException("AuthAppActivity", e)
      startActivity(Intent(this, AuthAppActivity::class.java))
    }
  }

  override fun onSessionCreated(serverSession: ServerSession) {
    // A new session is saved through the presenter.
    mPresenter.saveSession(serverSession)
  }

  override fun onSessionRefreshed(
    serverSession: ServerSession,
    refreshBlob: String
  ) {
    // A refreshed session is stored together with its refresh blob.
    mPresenter.storeSession(serverSession, refreshBlob)
  }

  suspend fun displayBiometricPrompt(
    orgOID: String,
    realmBaseUri: String?,
    userID: String?,
    password: String?
  ): String {
    // A federated login opens the native fingerprint dialog and returns an empty string. Otherwise
    // the biometric prompt's result is returned.
    if (authService.isFederatedLogin()) {
      nativeSignIn(realmBaseUri, userID, password)
      return ""
    }
    return try {
      mBiometricManager.displayBiometricAuthPrompt(this, mCipher, orgOID, "PWD", false, realmBaseUri, userID, password)
    } catch (e: BiometricAuthException) {
      AppLog.debug("AuthAppActivity", "Caught Biometric auth error")
      mPresenter.navigateToHome()
      hideProgress()
      ""
    }
  }

  suspend fun nativeSignIn(realmBaseUri: String?, userID: String?, password: String?) {
    mADPNativeSSOManager.openFingerprintAuthenticationDialog(realmBaseUri, userID, password)
  }

  override fun currentWizardFlow(): WizardFlow {
    // Throws if no wizard has been built yet.
    return mWizardFlow
  }

  // AuthView's names for this screen's members, as AuthAppPresenter calls them.
  override fun loadWizardFragment(str: String, allowNavigate: Boolean) = showWizard(str, allowNavigate)

  /**
   * Forwards message as the slide name and loading as the forward flag.
   */
  override fun setLoading(message: String, loading: Boolean) = showWizard(message, loading)

  override suspend fun fetchToken(clientId: String, orgCode: String?, socialId: String?, assertion: String?): String =
    displayBiometricPrompt(clientId, orgCode, socialId, assertion)

  override fun showToast(message: String?) = openFederatedLogin(message)

  override fun logout() = setupFingerprintTargets()

  override fun dismissDialogs() = showWebView()

  override fun dismiss() = completeLogin()

  override fun reloadWizard() = checkSessionStillActive()

  override fun onFederationCancelled() {
    // Clearing the login type ends the pending federated flow.
    mADPNativeSSOManager.setLoginType(null)
  }

  fun launchMainFlow() {
    // Asks the presenter for the offline clock with both flags false and no deeplink.
    mPresenter.displaySelraTor(false, false, "")
  }

  override fun dismissProgress() {
    hideProgress()
  }

  override fun showLoading(show: Boolean) = showProgress(show)

  override fun onFingerprintStateChanged() = completeLogin()

  override fun onFingerprintCompleted() = dismissProgress()

  override fun getLocalizedString(key: String, resId: Int): String {
    // Returns an empty string when localizedStrings is null.
    return localizedStrings?.getLocalizedStringById(key, resId) ?: ""
  }

  fun showProgress(show: Boolean) {
    super.setBusy(show)
  }

  override fun onCreateThumbnail(outBitmap: Bitmap, canvas: Canvas): Boolean {
    // Paints the recents thumbnail black; returning true tells the system the thumbnail was drawn.
    canvas.drawColor(Color.BLACK)
    return true
  }

  override fun processAppReadyEvent(
    cordovaWebView: ADPWebView,
    jsonObject: JSONObject
  ) {
    AppLog.debug("AuthAppActivity", "in processAppReadyEvent() - nothing to do in the AuthApp")
  }

  override fun processAppRenderedEvent(webView: ADPWebView, jsonObject: JSONObject) {
    AppLog.debug("AuthAppActivity", "processAppRenderedEvent()")
    // Progress hides and the trace stops for every render. The fade-in and reportFullyDrawn happen
    // only in WebView mode.
    hideProgress()
    if (contentMode == ContentMode.WebView) {
      AppLog.debug("AuthAppActivity", "processAppRenderedEvent() - showing the WebView")
      val v = webView.view
      ViewAnimations.fadeIn(v, this)

      reportFullyDrawn()
    }
    startupTrace?.stop()
  }

  @SuppressLint("InflateParams")
  override fun setContentView(layoutResID: Int) {
    super.setContentView(layoutResID)
  }

  override fun setClientInfo(
    version: String,
    clientUrl: String,
    clientId: String
  ) {
    mADPNativeSSOManager.federatedVersion = version
    mADPNativeSSOManager.clientUrl = clientUrl
    mADPNativeSSOManager.clientId = clientId
  }

  /**
   * Timeout needs no action here.
   */
  override fun onFederationTimeout() {
  }

  fun openFederatedLogin(fedLoginUrl: String?) {
    // Sets the pending flag before the browser opens, so a return through onResume without a
    // redirect counts as failed or cancelled.
    mADPNativeSSOManager.setLoginType(LoginType.LOGIN)
    federatedLoginPending = true
    mADPNativeSSOManager.openOAuthLoginChrome(this, fedLoginUrl)
  }

  fun handlesRedirect(uri: Uri): Boolean {
    // Reports whether the SSO manager consumed the custom tab redirect.
    return mADPNativeSSOManager.handleCustomTabRedirect(uri)
  }

  /**
   * Only the first array element's miniappHandled flag counts. An empty array or a missing key
   * gives false, and the base back handling runs, skipping this class's wizard pop.
   */
  override fun handleNativeBack(jsonArray: JSONArray) {
    if (jsonArray != null) {
      AppLog.info("AuthAppActivity", "onBackPressed miniapp $jsonArray")
      var miniappHandled = false
      if (jsonArray.length() > 0) {
        val firstResult = jsonArray.optJSONObject(0)
        if (firstResult != null) {
          miniappHandled = firstResult.optBoolean("miniappHandled")
        }
      }
      if (miniappHandled) {
        AppLog.info("AuthAppActivity", "onBackPressed miniapp handled it, container not doing anything")
        return
      }
    }
    super.onBackPressed()
  }

  /**
   * Registers the federated fingerprint targets and attaches fingerprintHandler to the current
   * wizard. Enable falls back to a decline on IllegalStateException. Later completes login, while
   * No Thanks only records the decline.
   */
  fun setupFingerprintTargets() {
    fingerprintHandler.registerId("FingerprintEnable") { _, _, _ ->
      this@AuthAppActivity.showProgress(false)
      try {
        mADPNativeSSOManager.enableFederatedFingerprint()
      } catch (e: IllegalStateException) {
        AppLog.logException("AuthAppActivity", e)
        mADPNativeSSOManager.declineFingerprint()
      }
      analyticsTracker.trackFingerprintAction(true, "ENABLE FINGERPRINT", mADPNativeSSOManager.federatedVersion)
    }
    fingerprintHandler.registerId("FingerprintLater") { _, _, _ ->
      completeLogin()
      analyticsTracker.trackFingerprintAction(false, "REMIND ME LATER", mADPNativeSSOManager.federatedVersion)
    }
    fingerprintHandler.registerId("FingerprintNoThanks") { _, _, _ ->
      mADPNativeSSOManager.declineFingerprint()
      analyticsTracker.trackFingerprintAction(false, "No Thanks", mADPNativeSSOManager.federatedVersion)
    }
    mWizardFlow.addTargetHandler(fingerprintHandler)
  }

  /**
   * An active federated session saves FEDERATED plus the session's user id and turns on id saving.
   * Otherwise DIRECT is saved. Realm tracking failures are logged, and postLoginSetup always runs.
   */
  fun completeLogin() {
    val authScheme = authService.getAuthMode() ?: ""
    if (mADPNativeSSOManager.isFederatedSessionActive()) {
      authService.getServerSession()?.let {
        it.userID?.let { userId ->
          PreferenceHelper.saveLastLoginUserType(mSharedPreferences, PreferenceHelper.LoginType.FEDERATED)
          PreferenceHelper.saveUserId(mSharedPreferences, userId)
          PreferenceHelper.setSaveUserIdEnabled(this, true)
        }
      }
      // A federated session without a userID only logs a warning; login still proceeds.
      if (authService.getServerSession()?.userID == null) {
        AppLog.warn("AuthAppActivity", "UserId in server session is null for federated user, this is bad and will likely cause bad things to happen")
      }
    } else {
      PreferenceHelper.saveLastLoginUserType(mSharedPreferences, PreferenceHelper.LoginType.DIRECT)
    }
    AppLog.debug("AuthAppActivity", "authScheme = $authScheme")
    try {
      val newRealmID = authService.getRealmId()
      analyticsTracker.trackEvent("RealmID", "Changed", newRealmID)
    } catch (e: Exception) {
      AppLog.error("AuthAppActivity", "Error tracking user RealmID", e)
    }
    mPresenter.postLoginSetup()
  }

  companion object {
    /**
     * Opens the external resource named in a privacy page command in the browser.
     */
    private fun openExternalResource(jsonObject: JsonObject, activity: Activity) {
      val resourceAction = jsonObject.get("ExternalResourceAction")
      if (resourceAction != null) {
        val resourceUri = resourceAction.asJsonObject.get("resourceURI").asString
          .takeIf { it.isNotEmpty() }
          ?.replace("<ADPLangLocale>", LocalizationUtils.currentLocale())
        AppLog.info("AuthAppActivity", "externalResourceAction :$resourceUri")
        resourceUri?.let { Uri.parse(it) }?.let {
          val browserIntent = Intent(Intent.ACTION_VIEW, it)
          activity.runOnUiThread {
            activity.startActivity(browserIntent)
          }
        }
      }
    }

    /**
     * NONE after hideAllFragments, WebView after showWebView, Wizard while slides show.
     */
    enum class ContentMode {
      NONE,
      WebView,
      Wizard
    }
  }
}
