/*
 * Runs the signed-in home screen. onCreate injects the services, finds the views, builds the
 * springboard from the session's journey and registers for push, and only then routes the launch
 * intent's deep link. Springboard items, list items and deep links invoke controllers with this
 * screen as their ActivityInterface. Those controllers call back to either load a URL into a keyed
 * Cordova web view or fetch a navigation journey and build native tab, list or My Team controls in
 * journeyContainer; showing one kind hides the other. Several paths share state: the current
 * controller, the current web view key, pending redbox actions and a pending QR scan callback.
 */
package com.galratra.android.ui

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.nfc.NdefMessage
import android.nfc.Tag
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.di.DependencyGraph
import app.flutter.FlutterManager
import app.journey.ActivityInterface
import app.util2.AppLog
import app.util2.GsonConfig
import bottomsheets.ModalBottomPresenter
import com.galratra.android.analytics.LoginAnalytics
import com.galratra.android.auth.model.OneLoginHelper
import com.galratra.android.controlgenerators.ListControlGenerator
import com.galratra.android.controlgenerators.MyTeamControlGenerator
import com.galratra.android.controlgenerators.SpringboardControlGenerator
import com.galratra.android.controlgenerators.TabControlGenerator
import com.galratra.android.models.journey.GroupControl
import com.galratra.android.models.journey.ListControl
import com.galratra.android.models.journey.ListItem
import com.galratra.android.models.journey.SpringboardControl
import com.galratra.android.models.journey.SpringboardItem
import com.galratra.android.models.journey.controllers.Controller
import com.galratra.android.models.journey.controllers.JourneyController
import com.galratra.android.models.journey.controllers.NavigationJourney
import com.galratra.android.networking.BitmapCallback
import com.galratra.android.networking.NetworkConnectivityManager
import com.galratra.android.nfc.NfcAlertDialog
import com.galratra.android.nfc.NfcController
import com.galratra.android.nfc.NfcListener
import com.galratra.android.notificationcenter.NotificationRepository
import com.galratra.android.notificationcenter.ui.NotificationCenterActivity
import com.galratra.android.plugins.PluginEventListener
import com.galratra.android.push.PushBackendRegistration
import com.galratra.android.qr.ui.QrActivity
import com.galratra.android.rating.RatingSolicitationManager
import com.galratra.android.selrator.PunchManager
import app.shortcuts.DynamicShortcutStore
import com.galratra.android.sso.ADPNativeSSOManager
import com.galratra.android.sso.FederatedFlowInterface
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.sso.OutboundSsoManager
import com.galratra.android.ui.bottomsheets.ModalBottomSheet
import com.galratra.android.webview.ADPWebView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.welnolor.wiselymobile.R
import components.BottomSheetComponent
import app.di.activityComponent
import interfaces.AppEventInterface
import interfaces.BackButtonListener
import interfaces.CordovaCloseInterceptor
import interfaces.DeeplinkInvokerInterface
import journey.ControlHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import qr.QrPluginInterface
import qr.ScanCallback
import javax.inject.Provider

/**
 * The home screen after sign-in. The journey of the server session (its springboard) fills the
 * bar of controls; a control's controller opens what it names in the screen's Cordova web views
 * (a mini-app, a page) or as native controls (tabs, lists) from the journey JSON. It hosts the
 * plugins' native parts: QR scan and show, NFC, the modal bottom sheet, deep links.
 */
class MainActivity : CordovaAbstractActivity(), ActivityInterface, ControlHost, QrPluginInterface,
    NfcController, ModalBottomPresenter, DeeplinkInvokerInterface, CordovaCloseInterceptor,
    BackButtonListener, ActivityLifecycleCallbacks, FederatedFlowInterface, PluginEventListener {

    // Injected (MainActivityInjector)
    lateinit var flutterManager: FlutterManager
    lateinit var sharedPreferences: SharedPreferences
    lateinit var analyticsManager: LoginAnalytics
    lateinit var networkConnectivityManager: NetworkConnectivityManager
    lateinit var selraTorManager: PunchManager
    lateinit var nativeSSOManager: ADPNativeSSOManager
    /**
     * A javax.inject Provider, so an OutboundSsoManager is obtained through get() rather than at
     * injection time.
     */
    lateinit var outboundSSOManagerProvider: Provider<OutboundSsoManager>
    lateinit var authModel: OneLoginHelper
    lateinit var ratingManager: RatingSolicitationManager
    lateinit var gson: Gson
    lateinit var accountStore: DynamicShortcutStore
    lateinit var notificationCenter: NotificationRepository

    // NfcController
    override val tag: Tag? get() = currentTag
    /**
     * Set by onTagDiscovered; the tag property exposes it to the NfcController side as read-only.
     */
    private var currentTag: Tag? = null
    /**
     * While this is non-null, a newly discovered tag is written at once in onTagDiscovered.
     */
    override var ndefMessage: NdefMessage? = null
    override var nfcListener: NfcListener? = null
    override var dialog: NfcAlertDialog? = null

    private lateinit var toolbar: Toolbar
    private lateinit var progressBar: ProgressBar
    private lateinit var springboardContainer: ViewGroup
    private lateinit var journeyContainer: ViewGroup
    private lateinit var modalSheet: ModalBottomSheet
    private lateinit var modalBehavior: BottomSheetBehavior<ModalBottomSheet>

    private var springboard: SpringboardControlGenerator? = null
    private var springboardControl: SpringboardControl? = null
    private var currentController: Controller? = null
    private var pendingScan: ScanCallback? = null
    /**
     * loadBitmap checks this map before asking the network client for an image.
     */
    private val bitmapCache = HashMap<String, Bitmap>()
    /**
     * Maps a web view key to the action that page should receive once it reports ready;
     * processAppReadyEvent removes the entry, so each action is delivered at most once.
     */
    private val redboxActions = HashMap<String, JsonObject?>()
    /**
     * These two fields are read only in onCreateOptionsMenu, so a change appears the next time the
     * menu is built.
     */
    private var notificationIconVisible = false
    private var notificationBadge: String? = null

    override val activity: Activity
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        // The activity graph is built from the app's activity component and fills the lateinit
        // fields before super.onCreate runs, so they are set before anything reached from the
        // super call reads them.
        DependencyGraph.factory().create(activityComponent(), this).injectMainActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        toolbar = findViewById(R.id.main_toolbar)
        setSupportActionBar(toolbar)
        progressBar = findViewById(R.id.loading_spinner)
        springboardContainer = findViewById(R.id.springboard_container)
        journeyContainer = findViewById(R.id.journey_container)
        modalSheet = findViewById(R.id.modal_bottom_sheet)
        modalBehavior = BottomSheetBehavior.from(modalSheet)
        // The sheet must be hideable first, or BottomSheetBehavior refuses STATE_HIDDEN; the sheet
        // therefore starts hidden.
        modalBehavior.isHideable = true
        modalBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        // Runs after the views are found because it binds into springboardContainer. With no
        // journey on a first load it calls openDefault, which does nothing while springboard is
        // still null.
        loadSpringboard()
        // The device's FCM token is registered for the signed-in user.
        PushBackendRegistration.registerWithNotificationServices(this, coroutineScope, authService, networkClient,
            userPreferences, analyticsTracker, gson)
        // Handled last because invokeDeeplink looks the link up among the springboard's items,
        // which exist only after loadSpringboard.
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // The home screen at the front: a user whose prompt date has come is asked for a rating.
        coroutineScope.launch { ratingManager.promptEligibleUsers(RatingSolicitationManager.PROMPT_DELAY_SECONDS) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() pointing at the newest intent for any later reader.
        setIntent(intent)
        // When handleNfcIntent returns true the intent goes no further; otherwise any deep link it
        // carries is opened.
        if (!handleNfcIntent(intent)) {
            handleIntent(intent)
        }
    }

    /** A deep link (push tap, wisadp: link) in the intent opens where it points. */
    private fun handleIntent(intent: Intent) {
        // The Deeplink extra takes precedence over the intent's data URI; if both are null or the
        // value is empty, nothing happens.
        val deeplink = intent.getStringExtra(EXTRA_DEEPLINK) ?: intent.dataString
        if (!deeplink.isNullOrEmpty()) {
            invokeDeeplink(deeplink)
        }
    }

    /** The springboard of the server session's journey; its selected control opens at once. */
    private fun loadSpringboard() {
        val journey = authService.getSpringboardJourney()
        // If the session has no journey, this only logs and calls openDefault, which acts only
        // when a springboard generator remains from an earlier load.
        if (journey == null) {
            AppLog.warning(TAG, "No springboard journey in the session")
            openDefault()
            return
        }
        val generator = SpringboardControlGenerator(this, this, springboardContainer, analyticsTracker, localizedStrings)
        springboard = generator
        generator.bind(journey.springboardController)
        // Only the first displayed control is kept, and only when it is a SpringboardControl;
        // otherwise this stays null and getSpringboard throws.
        springboardControl = journey.springboardController.controlsToDisplay?.firstOrNull()?.control as? SpringboardControl
    }

    // ActivityInterface

    override fun handleController(controller: Controller) {
        // Records the controller and hides both the web views and the native journey area; nothing
        // new is opened here.
        currentController = controller
        hideAllWebViews()
        journeyContainer.visibility = View.GONE
    }

    override fun onControllerInvoked(controller: Controller) {
        // Both invoke the controller with this screen as the ActivityInterface it works through.
        controller.invoke(this)
    }

    override fun showController(controller: Controller) {
        controller.invoke(this)
    }

    override fun setCurrentController(controller: Controller) {
        currentController = controller
    }

    override fun onListItemSelected(listItem: ListItem?) {
        // A null item, or one without a controller, is ignored.
        listItem?.controllerToInvoke?.controller?.invoke(this)
    }

    override fun setSelectedSpringboardItem(item: SpringboardItem) {
        // The item's title token is localized, and its title is the fallback text.
        setTitle(item.titleToken, item.title)
    }

    override fun openWebpage(url: String, appIdentifier: String, redboxNavigation: String?, identifier: String) {
        // The web view is keyed by appIdentifier, so opening the same app again uses the same key.
        initWebViewWithURL(appIdentifier, absoluteUrl(url))
        showWebView(appIdentifier)
    }

    override fun openWebpageUrl(identifier: String, url: String) {
        initWebViewWithURL(identifier, absoluteUrl(url))
        showWebView(identifier)
    }

    override fun openMiniApp(identifier: String, url: String) {
        // Every mini-app opens in the one DEFAULT web view, whatever its identifier, and the key
        // is set before doMaffRequest starts.
        currentWebViewKey = DEFAULT_WEB_VIEW
        doMaffRequest(coroutineScope, absoluteUrl(url))
        showWebView(DEFAULT_WEB_VIEW)
    }

    override fun openChat(
        resourceURI: String,
        chatProfile: String,
        chatLabel: String,
        chatURI: String,
        replaceChatBaseURL: String,
        chatBaseURL: String?,
        additionalParams: Map<Any, Any>?
    ) {
        // The base is a non-empty replaceChatBaseURL, else chatBaseURL, else the API server URL.
        // For example, an empty replace value and a null chatBaseURL give the API server URL
        // followed by chatURI. chatProfile becomes the web view key.
        val base = if (replaceChatBaseURL.isNotEmpty()) replaceChatBaseURL else chatBaseURL ?: authService.getApiServerUrl()
        openWebpageUrl(chatProfile, "$base$chatURI")
    }

    override fun openJourney(controller: JourneyController) {
        // Only records the controller; nothing is shown here.
        currentController = controller
    }

    /** Loads the journey JSON and shows its navigation controller's first control natively. */
    override fun openJourneyUrl(identifier: String, url: String?, deeplink: String?, navTitle: String) {
        // A null or empty URL returns before the title or the spinner is touched.
        if (url.isNullOrEmpty()) {
            return
        }
        setToolbarTitle(null, navTitle)
        setProgressVisible(true)
        // Runs on Main so the views can be touched; only the request goes to IO. A failed load is
        // only logged, and finally hides the spinner on both paths.
        coroutineScope.launch(Dispatchers.Main) {
            try {
                val response = withContext(Dispatchers.IO) { networkClient.executeJourneyRequest(absoluteUrl(url)) }
                // Kotlin's String(ByteArray) decodes the body as UTF-8 before Gson parses it.
                val journey = GsonConfig.createGson().fromJson(String(response.bodyBytes), NavigationJourney::class.java)
                showJourney(journey, deeplink)
            } catch (e: Exception) {
                AppLog.errorWithThrowable(TAG, "Journey $url could not be loaded", e)
            } finally {
                setProgressVisible(false)
            }
        }
    }

    private fun showJourney(journey: NavigationJourney, deeplink: String?) {
        // Web views are hidden before the container appears, so the two never show together.
        hideAllWebViews()
        journeyContainer.visibility = View.VISIBLE
        // A journey with MINIAPP_CONTROLLER definitions is the My Team navigation.
        if (journey.definitions?.miniappcontroller != null) {
            // The generator is built for its effect on journeyContainer; no reference to it is
            // kept.
            MyTeamControlGenerator(this, this, localizedStrings, journeyContainer, journey.navigationController, journey.definitions)
            return
        }
        // Only the first displayed control decides the view: a GroupControl becomes tabs and a
        // ListControl a list. Anything else, null included, is only logged, and the container
        // stays visible but empty.
        when (val control = journey.navigationController.controlsToDisplay?.firstOrNull()?.control) {
            is GroupControl -> TabControlGenerator(this, this, journeyContainer, control, deeplink, HashMap())
            is ListControl -> ListControlGenerator(
                this, this, localizedStrings, analyticsTracker, journeyContainer, control, deeplink, HashMap()
            )
            else -> AppLog.warning(TAG, "Journey has no control this screen shows: $control")
        }
    }

    /**
     * The journey's offline clock: its meta URL goes to the punch manager (SelraTorActivity reads
     * no extras), which downloads the user's offline meta and schedules its jobs; the clock itself
     * opens from the sign-in screen when the user punches without signing in.
     */
    override fun openSelraTor(metaUrl: String, multiPosition: Boolean) {
        // Without a session associate OID nothing starts.
        val aoid = authService.getServerSession()?.associateOID ?: return
        selraTorManager.scope.launch {
            // the clock's token first: the jobs the manager schedules need it stored
            selraTorManager.tokenAuth.getTokenForScope("mobile_clock")
            // The meta URI is stored before initialize runs with the OID, in the order the
            // coroutine runs them.
            selraTorManager.setSelraTorMetaUri(metaUrl, multiPosition)
            selraTorManager.initialize(aoid)
        }
    }

    /**
     * The journey's online clock: the clock token is fetched before the meta URL is handed over
     * (the online check needs it stored), then the clock screen opens once the check has answered.
     */
    override fun openOnlinePunch(metaUrl: String, multiPosition: Boolean) {
        // Without a session associate OID nothing starts.
        val aoid = authService.getServerSession()?.associateOID ?: return
        selraTorManager.scope.launch {
            selraTorManager.tokenAuth.getTokenForScope("mobile_clock")
            selraTorManager.setOnlinePunchMetaUri(metaUrl, aoid, multiPosition)
            // The callback's three arguments are not read, so the clock screen opens whatever the
            // check reports. startActivity is posted to the UI thread because nothing here fixes
            // the thread the callback runs on.
            selraTorManager.checkForOnlinePunch { _, _, _ ->
                runOnUiThread { startActivity(Intent().setClassName(this@MainActivity, SELRATOR_ACTIVITY)) }
            }
        }
    }

    override fun openUri(uri: String?) {
        // A null or empty URI does nothing; any other goes through the same lookup as a deep link.
        if (!uri.isNullOrEmpty()) {
            invokeDeeplink(uri)
        }
    }

    /** The springboard's first control. */
    override fun openDefault() {
        // Invokes the first item that has a springboardItem. With no springboard, no such item or
        // no controller, nothing happens.
        springboard?.items?.firstNotNullOfOrNull { it.springboardItem }?.controllerToInvoke?.controller?.invoke(this)
    }

    override fun loadUrl(identifier: String, url: String) {
        openWebpageUrl(identifier, url)
    }

    /** The page's processAction, once its web view exists. */
    override fun processAction(appIdentifier: String, action: JsonObject?) {
        // A null action is dropped. The web view is fetched on Main, and the action is passed as
        // JSON text.
        action ?: return
        coroutineScope.launch(Dispatchers.Main) {
            getCordovaWebView(appIdentifier).invokeProcessAction(action.toString())
        }
    }

    override fun setRedboxAction(appIdentifier: String, action: JsonObject?) {
        // Held until that app's page reports ready. A second call replaces the first, and a stored
        // null is later removed without anything being sent.
        redboxActions[appIdentifier] = action
    }

    /** Through the activity's title, as the Action plugin's UpdateTitleAction sets it too. */
    override fun setTitle(titleToken: String?, title: String?) {
        // Resolves to Activity.setTitle(CharSequence) with the localized text, which
        // setSupportActionBar shows on the toolbar.
        setTitle(localizedStrings.getLocalizedString(titleToken, title))
    }

    override fun setToolbarTitle(titleToken: String?, title: String?) {
        setTitle(titleToken, title)
    }

    override fun setHeaderVisible(visible: Boolean) {
        // The springboard container serves as this screen's header.
        springboardContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setToolbarVisible(visible: Boolean) {
        toolbar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setProgressVisible(visible: Boolean) {
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setFullScreen(fullScreen: Boolean) {
        // Full screen only hides the toolbar; the header is left as it is.
        setToolbarVisible(!fullScreen)
    }

    override fun trackController(name: String, type: String, identifier: String, value: Int) {
        analyticsTracker.sendEvent(name, type, "controllerInvoked", identifier, value, true)
    }

    override fun trackScreen(name: String, type: String, identifier: String, value: Int) {
        // The screen name is name and identifier joined by a colon; for example, Pay and payApp
        // give Pay:payApp.
        analyticsTracker.trackScreenView("$name:$identifier")
    }

    override fun logEvent(name: String, type: String, identifier: String, value: Int) {
        analyticsTracker.sendEvent(name, type, "event", identifier, value, true)
    }

    override fun finishLoading() {
        // Clears both the inline spinner and BaseActivity's busy dialog, whichever is showing.
        setProgressVisible(false)
        setBusy(false)
    }

    private fun showWebView(key: String) {
        // The native area is hidden and the key set at once, while the web view is made visible
        // later in a Main coroutine.
        journeyContainer.visibility = View.GONE
        currentWebViewKey = key
        coroutineScope.launch(Dispatchers.Main) {
            getCordovaWebView(key).getView().visibility = View.VISIBLE
        }
    }

    /**
     * http, https and file: URLs pass unchanged. Anything else is appended to the API server URL
     * with no slash added, so /journey/x becomes the server URL plus /journey/x.
     */
    private fun absoluteUrl(url: String): String =
        if (url.startsWith("http") || url.startsWith("file:")) url else authService.getApiServerUrl() + url

    // AppEventInterface (through CordovaAbstractActivity)

    override fun processAppReadyEvent(webView: ADPWebView, jsonObject: JSONObject) {
        // A web view's view tag holds its key; an untagged view is ignored.
        val key = webView.getView().tag as? String ?: return
        // remove both reads and clears the entry, so a pending action goes out once, and a stored
        // null is simply dropped.
        redboxActions.remove(key)?.let { webView.invokeProcessEvent(it.toString()) }
    }

    override fun processAppRenderedEvent(webView: ADPWebView, jsonObject: JSONObject) {
        setProgressVisible(false)
        webView.getView().visibility = View.VISIBLE
    }

    override fun onJsonEvent(jsonObject: JSONObject) {
        AppLog.debug(TAG, "Browser configuration: $jsonObject")
    }

    /** The Action plugin's OpenAppAction: the app's page in the current web view. */
    fun openAppUrl(url: String) {
        // Loads into whichever web view is current, replacing its page under the same key.
        openWebpageUrl(currentWebViewKey, url)
    }

    /** The Action plugin's UpdateTitleAction colour, applied once the toolbar is laid out. */
    fun postDelayedOperation(color: Int) {
        toolbar.post { toolbar.setTitleTextColor(color) }
    }

    // PluginEventListener (the Extension plugin): the page shows or hides the notification icon and
    // sets its badge; a tap on the icon opens the notification centre.

    override fun setLoading(loading: Boolean) {
        // Takes effect only when the options menu is next built.
        notificationIconVisible = loading
    }

    override fun notifySuccess(message: String?) {
        // The message becomes the badge text; a null clears it.
        notificationBadge = message
    }

    override fun notifyFailure(error: String?) {
        // The icon call's callback id: the page is not answered, the tap opens the notification centre.
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_main, menu)
        val item = menu.findItem(R.id.notification_center_icon)
        // Visibility and badge come from the fields the Extension plugin last set.
        item.isVisible = notificationIconVisible
        (item.actionView as TextView).apply {
            text = notificationBadge
            setOnClickListener { startActivity(Intent(this@MainActivity, NotificationCenterActivity::class.java)) }
        }
        return true
    }

    // ControlHost

    override fun loadBitmap(url: String, callback: BitmapCallback) {
        // A hit answers at once on the calling thread without any request.
        val cached = bitmapCache[url]
        if (cached != null) {
            callback.onBitmapLoaded(cached)
        } else {
            networkClient.executeImageRequest(url, callback)
        }
    }

    override fun cacheBitmap(bitmap: Bitmap) {
        bitmapCache[bitmap.generationId.toString()] = bitmap
    }

    /**
     * Throws IllegalStateException until loadSpringboard has found a SpringboardControl as the
     * first displayed control.
     */
    override fun getSpringboard(): SpringboardControl =
        springboardControl ?: throw IllegalStateException("No springboard loaded")

    override fun activeIdentifier(): String? = currentController?.identifier

    override fun refreshMasterJourney() = runOnUiThread {
        // The old views are removed first, so the rebuilt generator binds into an empty container;
        // the work runs on the UI thread because it touches views.
        springboardContainer.removeAllViews()
        loadSpringboard()
    }

    // QrPluginInterface

    override fun scan(activity: Activity, displayText: String, callback: ScanCallback) {
        // Only one scan can be pending: a second scan replaces this callback, and the first is
        // never answered.
        pendingScan = callback
        startActivityForResult(
            Intent(activity, QrActivity::class.java).putExtra("action", "read").putExtra("displayText", displayText),
            REQUEST_QR_SCAN
        )
    }

    override fun write(activity: Activity, text: String) {
        startActivity(Intent(activity, QrActivity::class.java).putExtra("action", "write").putExtra("value", text))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A QR result ends here. The callback hears only of success with text; a cancel or missing
        // text just clears it, and other request codes go to super.
        if (requestCode == REQUEST_QR_SCAN) {
            val text = intent?.getStringExtra("text")
            if (resultCode == Activity.RESULT_OK && text != null) {
                pendingScan?.onScanned(text)
            }
            pendingScan = null
            return
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    // NfcController

    override fun onTagDiscovered(tag: Tag) {
        currentTag = tag
        // If a message is already waiting, writing starts as soon as a tag appears.
        if (ndefMessage != null) {
            writeTag()
        }
    }

    override fun enableForeground(activity: Activity, displayText: String?) {
        enableNfcForeground(activity, displayText)
    }

    override fun setDisplayText(activity: Activity, displayText: String) {
        showScanDialog(activity, displayText)
    }

    override fun enableWriting(activity: Activity, content: String, displayText: String) {
        enableTagWriting(activity, content, displayText)
    }

    // ModalBottomPresenter

    override fun bottomSheetBehavior(): BottomSheetBehavior<ModalBottomSheet> = modalBehavior

    override fun setBottomSheetContent(component: BottomSheetComponent) {
        // Any attached component is dismissed before the new one is attached, so the sheet holds
        // one at a time.
        modalSheet.dismissComponent()
        modalSheet.attachComponent(component)
    }

    override fun showBottomSheet() {
        // A sheet with no content is not expanded.
        if (modalSheet.hasContent()) {
            modalBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    // DeeplinkInvokerInterface

    /**
     * A wisadp:/ link (or another deep link the session's journey names) selects the springboard
     * control its journey entry names and invokes that control's controller with the link.
     */
    override fun invokeDeeplink(url: String) {
        val deeplinks = authService.getDeeplinkMap()
        // The exact key is tried first; otherwise the first entry whose key ends the URL wins, so
        // wisadp:/pay matches the key /pay. Iteration order decides between several suffix
        // matches.
        val identifiers = deeplinks[url] ?: deeplinks.entries.firstOrNull { url.endsWith(it.key) }?.value
        val item = springboard?.findSpringboardItem(identifiers)
        val controller = item?.controllerToInvoke?.controller
        if (controller != null) {
            // Counted for the launcher's shortcuts, which the app publishes when it pauses.
            accountStore.updateDeepLinkShortcut(url, item.title, item.title, item.icon?.iconWithName?.name.orEmpty())
            // Set before invoke, so the controller has the link when it runs.
            controller.deeplink = url
            // The title a tap on the springboard item gives it (SpringboardControlGenerator).
            if (controller is JourneyController) {
                controller.navTitle = localizedStrings.getLocalizedString(item.titleToken, item.title)
            }
            controller.invoke(this)
        } else {
            AppLog.warning(TAG, "No controller for deep link $url")
        }
    }

    // CordovaCloseInterceptor

    /** Closing a page of the home screen goes back to the springboard's control. */
    override fun close(): Boolean {
        // Always returns true, so the close is taken over here: the web views are hidden and the
        // default control reopens on the UI thread.
        runOnUiThread {
            hideAllWebViews()
            openDefault()
        }
        return true
    }

    // BackButtonListener

    override fun handleNativeBack(args: JSONArray) {
        // A back request from a page follows the same order as the hardware back key.
        onBackPressed()
    }

    override fun onBackPressed() {
        // An open bottom sheet is closed first and consumes the press.
        if (modalBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            modalSheet.dismissComponent()
            modalBehavior.state = BottomSheetBehavior.STATE_HIDDEN
            return
        }
        val current = webViews[currentWebViewKey]
        // Next, a visible current web view may handle back itself; a missing or hidden one is
        // skipped.
        if (current != null && current.getView().visibility == View.VISIBLE && current.handleBackButton()) {
            return
        }
        // The home screen stays; back leaves the app to the launcher.
        moveTaskToBack(true)
    }

    // ActivityLifecycleCallbacks (ViewPlugin)

    override fun onStart2() {
        // The View plugin's steps toggle the toolbar (start shows it, pause hides it) and the
        // header (resume shows it, stop hides it); destroy shows both again.
        setToolbarVisible(true)
    }

    override fun onResume2() {
        setHeaderVisible(true)
    }

    override fun onPause2() {
        setToolbarVisible(false)
    }

    override fun onStop2() {
        setHeaderVisible(false)
    }

    override fun onDestroy2() {
        setToolbarVisible(true)
        setHeaderVisible(true)
    }

    override fun onActivityResultHandled() {
        // After a handled result the toolbar stays hidden.
        setToolbarVisible(false)
    }

    // FederatedFlowInterface (the SSO manager's callbacks): a renewed session replaces the
    // springboard's; a failed, timed-out or cancelled federation leaves the screen as it is.

    override fun onSessionCreated(serverSession: ServerSession) {
        // The session is stored before the rebuild, because loadSpringboard reads the journey from
        // the session.
        authService.setServerSession(serverSession)
        refreshMasterJourney()
    }

    override fun onSessionRefreshed(serverSession: ServerSession, refreshBlob: String) {
        // A refreshed session is handled like a new one.
        onSessionCreated(serverSession)
    }

    override fun onFederationFailed() {
        AppLog.warning(TAG, "Federation failed")
    }

    override fun onFederationTimeout() {
        AppLog.warning(TAG, "Federation timed out")
    }

    override fun onFederationCancelled() {
        // Sets the SSO manager's login type to null, meaning neither LOGIN nor BIOMETRIC.
        nativeSSOManager.setLoginType(null)
    }

    override fun onFingerprintStateChanged() {
    }

    override fun onFingerprintCompleted() {
        setProgressVisible(false)
    }

    override fun showLoading(show: Boolean) = setProgressVisible(show)

    companion object {
        private const val TAG = "MainActivity"
        // The intent extra handleIntent reads first; it is public so callers can put a deep link
        // in the intent that opens this screen.
        const val EXTRA_DEEPLINK = "Deeplink"
        private const val DEFAULT_WEB_VIEW = "DEFAULT"
        // Marks QR results in onActivityResult; other request codes go to super.
        private const val REQUEST_QR_SCAN = 4100
        // The activity is started by class name, so renaming SelraTorActivity breaks this string
        // only at run time.
        private const val SELRATOR_ACTIVITY = "com.galratra.android.selrator.ui.SelraTorActivity"
    }
}
