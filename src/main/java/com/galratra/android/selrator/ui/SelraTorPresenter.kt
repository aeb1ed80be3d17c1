/*
 * Drives a clock-punch screen, turning punch-manager state into button models, clock text,
 * geofence display and sync dialogs on an attached view. subscribe attaches the view, starts a
 * one-second clock loop and builds the buttons. Location updates fill boundaryDetail, which
 * decides whether geofenced buttons are available. A tap goes from handlePunchClick to
 * processClockPunch, which submits the punch on one coroutine and animates on another.
 * punchResponseEndSequence ends the animation and reopens the punchHandlingEnabled gate. The sync
 * paths choose a token, biometric or password route and show the resulting status, and unsubscribe
 * cancels ioScope, removes the location listener and detaches the view.
 */
package com.galratra.android.selrator.ui

import android.location.Location
import android.os.Handler
import com.welnolor.wiselymobile.R
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.networking.tokenauth.TokenAuth
import com.galratra.android.selrator.SelraTorDataSource
import com.galratra.android.selrator.SelraTorError
import com.galratra.android.selrator.SelraTorPresenter as SelraTorPresenterContract
import com.galratra.android.selrator.SelraTorView
import com.galratra.android.selrator.PunchManager
import com.galratra.android.selrator.PunchMode
import com.galratra.android.selrator.RefreshMetaResult
import com.galratra.android.selrator.model.ClockPunch
import com.galratra.android.selrator.model.GeoFenceBoundaryDetail
import com.galratra.android.selrator.model.SelraTorException
import com.galratra.android.selrator.model.SelraTorManager
import com.galratra.android.selrator.model.SelraTorMetaFull
import com.galratra.android.selrator.model.PunchActionWithTransform
import com.galratra.android.selrator.model.PunchButton
import com.galratra.android.selrator.model.Recents
import com.galratra.android.selrator.model.TransferPunch
import com.galratra.android.sso.ADPNativeSSOManager
import app.analytics.OfflineTimeAnalytics
import app.analytics.QuickClockAnalytics
import app.geofence.GeoFenceListener
import app.geofence.toMapData
import app.geofence.LocationTracker
import app.session.SessionManager
import app.security.prefs.SplitSharedPreferences
import app.util2.AppLog
import app.util2.PreferenceHelper
import biometric.BiometricAuthException
import biometric.BiometricManager
import localization.LocalizationManager
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements the screen contract over injected collaborators. The view, the boundary detail, the
 * animation flag and the button list are kept across subscribe and unsubscribe cycles.
 */
class SelraTorPresenter(
    internal val mPunchManager: PunchManager,
    private val mAnalyticsManager: AnalyticsManager,
    internal val mLocalizationManager: LocalizationManager,
    private val mADPNativeSSOManager: ADPNativeSSOManager,
    private val mSessionManager: SessionManager,
    private val mBiometricManager: BiometricManager,
    private val mSelraTorModel: SelraTorDataSource,
    private val mHandler: Handler,
    private val mSharedPreferencesManager: SplitSharedPreferences,
    private val mQuickClockAnalytics: QuickClockAnalytics,
    private val mLocationManager: LocationTracker

) : SelraTorPresenterContract {

    /**
     * This is a var because subscribe puts a new scope here after unsubscribe cancels the old one,
     * and a cancelled scope cannot launch again. SupervisorJob keeps one failed child from
     * cancelling its siblings.
     */
    private var ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Created once and never replaced. The clock loop and the delayed button refresh run here, and
     * the clock loop ends on its own once view becomes null.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Null while no screen is attached. View calls go through ?., so calls made after unsubscribe
     * do nothing.
     */
    internal var view: SelraTorView? = null
    /**
     * Null until the first location fix or boundary event. While it is null, createPunchButton
     * treats the user as outside every boundary.
     */
    private var boundaryDetail: GeoFenceBoundaryDetail? = null
    /**
     * Loop condition for animatePunch. processClockPunch sets it to true; punchResponseEndSequence
     * or a failed submit sets it to false.
     */
    private var animating = true
    /**
     * Rebuilt by updatePunchButtons under synchronized(this). checkPunchClick reads it under the
     * same lock, so it never sees a half-built list.
     */
    private var punchButtons = mutableListOf<PunchButton>()
    /**
     * True while a delayed refresh is waiting, so at most one delay coroutine is pending at a
     * time.
     */
    private val punchButtonsUpdating = AtomicBoolean(false)
    /**
     * Kept so that a later start or unsubscribe can remove this exact listener from the location
     * tracker.
     */
    private var geoFenceListener: GeoFenceListener? = null

    /**
     * Shows the first non-OK error, checking availability before addPunchAvailability. If both are
     * OK it falls back to GENERIC_UNAVAILABLE. For example, availability OK and
     * addPunchAvailability PUNCH_FREQUENCY_EXCEEDED shows the frequency message, with reset
     * enabled.
     */
    private fun showPunchStatusError() {
        var error: SelraTorError = mPunchManager.availability
        if (error.id == SelraTorError.OK.id) {
            error = mPunchManager.addPunchAvailability
            if (error.id == SelraTorError.OK.id) {
                error = SelraTorError.GENERIC_UNAVAILABLE
            }
        }
        showStatusMessage(
            error.titleLocalizationKey,
            error.defaultTitleId,
            error.msgLocalizationKey,
            error.defaultMsgId,
            true
        )
    }

    /**
     * Single-punch gate: true means a tap may start a punch. It is closed by compareAndSet in
     * handlePunchClick and reopened on each exit path, or by punchResponseEndSequence.
     */
    internal val punchHandlingEnabled = AtomicBoolean(true)

    /**
     * Sets availabile to false on every model in the current list, without rebuilding it.
     */
    private fun disablePunchButtons() {
        punchButtons.forEach { button -> button.availabile = false }
    }

    /**
     * Also records the same title and message as an alert in analytics, so every dialog shown
     * through here is tracked.
     */
    private fun showMessage(title: String?, msg: String?, showReset: Boolean) {
        view?.showPunchRecordedDialog(title, msg, mLocalizationManager.okLabel, showReset)
        mAnalyticsManager.trackAlert(title, msg)
    }

    private fun startGeofenceTracking(){
        // Tracking starts only when a view is attached and reports location enabled. The listener
        // of an earlier start is removed first, so one listener is registered at a time.
        view?.takeIf { it.isLocationEnabled() }?.let {
            geoFenceListener?.let { listener -> mLocationManager.removeListener(listener) }
            mLocationManager.requestLocationUpdates(
                true,
                2000L,
                0f,
                object : GeoFenceListener {
                    // Held per listener instance and starts as false. onUserInBoundaryChanged
                    // writes it and isUserInBoundary reports it back to the tracker.
                    private var userInBoundary = false

                    override fun onLocationChanged(location: Location) {
                        // Only the first fix computes a boundary. Later fixes are ignored while
                        // boundaryDetail is non-null, and changes after that arrive through
                        // onGeoFenceDetail.
                        if (boundaryDetail == null) {
                            boundaryDetail =
                                mLocationManager.checkBoundary(location)
                            updatePunchButtons()
                            boundaryDetail?.let { view?.showGeoFenceBoundary(it) }
                        }
                    }

                    // The warning shows while the provider is off. onProviderEnabled hides it
                    // again and asks for the map, with no data, when geofenced actions exist.
                    override fun onProviderDisabled(provider: String) {
                        super.onProviderDisabled(provider)
                        AppLog.logger.debug(TAG, "Location provider $provider disabled")
                        view?.showLocationDisabledWarning(true)
                    }

                    override fun onProviderEnabled(provider: String) {
                        super.onProviderEnabled(provider)
                        view?.showLocationDisabledWarning(false)
                        if (hasGeofenceActions()) {
                            view?.showMap(null)
                        }
                    }

                    override fun onUserInBoundaryChanged(inBoundary: Boolean) {
                        userInBoundary = inBoundary
                    }

                    override fun isUserInBoundary() = userInBoundary

                    // Replaces the stored detail and rebuilds the buttons, so that availability
                    // follows the new boundary.
                    override fun onGeoFenceDetail(detail: GeoFenceBoundaryDetail) {
                        AppLog.logger.debug(TAG, "Boundary change detected")
                        boundaryDetail = detail
                        view?.showGeoFenceBoundary(detail)
                        updatePunchButtons()
                        boundaryDetail?.let { view?.showGeoFenceBoundary(it) }
                    }

                }.also { geoFenceListener = it }
            )
        }
    }

    /**
     * Decision order: without geofenced actions only the disabled state is shown. If the tracker
     * reports location off, offline mode is turned on and the method returns. If the view reports
     * location on, offline mode is turned off, and a user inside the geofence gets the current
     * meta pushed as map data and tracking started. Otherwise the punch list is cleared unless a
     * sync is running.
     */
    private fun refreshGeofenceState() {
        view?.showLocationDisabled()

        if (hasGeofenceActions()) {
            AppLog.logger.debug(TAG, "User has geo-fence actions")

            if (!mLocationManager.isLocationEnabled()) {
                view?.showLocationDisabled()
                view?.setShowOfflineMode(true)
                return
            }

            view?.showLocationDisabledWarning(false)

            if (view?.isLocationEnabled() == true) {
                view?.setShowOfflineMode(false)
                if (isUserInGeofence()) {
                    // No map data is set while currentMeta is null, but tracking still starts
                    // below.
                    mPunchManager.currentMeta?.let { meta ->
                        AppLog.logger.debug(
                            TAG,
                            "User has geo-fence actions, setting data in bottom sheet"
                        )
                        val mapData = toMapData(meta)
                        mLocationManager.setMapData(mapData)
                        view?.showMap(mapData)
                    }

                    startGeofenceTracking()
                } else {
                    view?.showLocationDisabled()
                }
            } else {
                view?.showLocationDisabled()
                // Keeps the list on screen during a sync, so pending entries are not wiped
                // mid-sync.
                if (view?.isSyncing() != true) {
                    view?.clearPunchList()
                }
            }
        }
    }

    /**
     * Uses adjusted time rather than device time. It splits that time into date, h:mm:ss, the
     * AM/PM marker and the weekday name, all in the user's time zone.
     */
    private fun updateClockDisplay(timeZone: TimeZone, adjustedTime: Long) {
        val selraTorMetaObjectForLastLoggedInUser =
            mPunchManager.selraTorManager.getOfflineMetaObjectForLastLoggedInUser()
        var payPeriod = ""
        // The pay period shows only while offline and when both bounds of the last user's offline
        // meta are positive. The result is two "MMM d" dates joined by " - "; otherwise it stays
        // empty.
        if (selraTorMetaObjectForLastLoggedInUser != null
            && mPunchManager.isOffline
            && selraTorMetaObjectForLastLoggedInUser.selraTorUserData.payPeriodStart > 0
            && selraTorMetaObjectForLastLoggedInUser.selraTorUserData.payPeriodEnd > 0
        ) {
            payPeriod = formatDate(
                "MMM d",
                timeZone,
                selraTorMetaObjectForLastLoggedInUser.selraTorUserData.payPeriodStart
            ) + " - " + formatDate(
                "MMM d",
                timeZone,
                selraTorMetaObjectForLastLoggedInUser.selraTorUserData.payPeriodEnd
            )
        }

        val connectivityText =
            if (mPunchManager.isOffline) mLocalizationManager.getLocalizedStringById(
                "AND_quickClockOffline", R.string.quick_clock_offline
            ) else mLocalizationManager.getLocalizedStringById(
                "AND_quickClockOnline", R.string.quick_clock_online
            )

        view?.updateClockDisplay(
            formatDate("MMM d", timeZone, adjustedTime),
            formatDate("h:mm:ss", timeZone, adjustedTime),
            formatDate("a", timeZone, adjustedTime),
            formatDate("EEEE", timeZone, adjustedTime),
            payPeriod,
            mPunchManager.isOffline,
            connectivityText
        )
    }

    /**
     * Offline punches have no server round trip to wait on, so this hands off to checkAndSync and
     * skips the loop.
     */
    suspend fun animatePunch() {
        if (mPunchManager.isOffline) {
            view?.checkAndSync()
            return
        }

        // Repeats until punchResponseEndSequence sets animating to false or the view detaches.
        // Each pass waits on the view for the sync duration estimate.
        while (animating && view != null) {
            view?.waitForFrequencyPeriod(getLastPunchTime())
        }
    }

    /**
     * Works out visibility, availability and geofence flags for one action. available requires
     * some punch to be available, no remaining wait, and either an action that is not geofenced or
     * a confirmed in-boundary position. For example, a geofenced action with an in-boundary detail
     * that reports mocked location gives inBoundary false. The button is then unavailable and its
     * description gets the need-location text.
     */
    fun createPunchButton(
        index: Int,
        punchAction: PunchActionWithTransform
    ): PunchButton {
        val button = PunchButton()
        val meta = mPunchManager.currentMeta
        val hasActions = meta?.haveAnyDefinedGeolocations ?: false

        // Only meta that defines geolocations is passed on. Otherwise metaV2 is null and geoFenced
        // falls to false.
        val metaV2 = if (hasActions) mPunchManager.currentMeta else null
        val geoFenced: Boolean = metaV2?.let { punchAction.isActionGeofenced(it) } ?: false
        val isPunch: Boolean = punchAction.action?.operationID == "clockOffline.punch"

        // Needs a boundary detail, location required and enabled (isUserInGeofence), an
        // in-boundary flag and no mocked data. A missing detail gives false.
        val inBoundary =
            boundaryDetail?.let {
                isUserInGeofence() &&
                        it.isUserInBoundary &&
                        !it.mockedLocationData
            } ?: false

        val available =
            mPunchManager.isAnyPunchAvailable &&
                getDurationUntilNextPunch() == 0L &&
                    (inBoundary || !geoFenced)

        button.actionIndex = index

        var title = mLocalizationManager.getLocalizedStringById(
            "AND_offline_punch_summary_title", R.string.offline_punch_summary_title
        )
        // Starts from the localized summary title and takes the title of the first link whose href
        // contains clockHrefPattern. A null href counts as no match.
        punchAction.action?.links
            ?.firstOrNull { it.href?.contains(mPunchManager.clockHrefPattern) ?: false }
            ?.title?.let {
                title = it
            }

        button.title = title
        // Offline, every button is shown. Online, the action's defaultIndicator decides, and a
        // null value counts as visible.
        button.visible = if (mPunchManager.isOffline) {
            true
        } else {
            punchAction.action?.defaultIndicator ?: true
        }

        // Hides the legacy punch button only when this is the punch operation with a "punch"
        // argument value and the current meta asks to hide it.
        if (isPunch && punchAction.actionHasArgumentValue("punch")) {
            val currentMeta = mPunchManager.currentMeta
            if (currentMeta != null && currentMeta.hideLegacyPunchButton()) {
                button.visible = false
            }
        }

        button.availabile = available
        button.isGeofenced = geoFenced
        button.isInGeofencedArea = inBoundary
        // Adds the location requirement to the accessibility text of geofenced buttons that the
        // user cannot use from where they are.
        if (geoFenced && !inBoundary) {
            val locationStatus = mLocalizationManager.getLocalizedStringById(
                "AND_offline_punch_need_location",
                R.string.offline_punch_need_location
            )
            button.contentDescription = "${button.title}, $locationStatus"
        }
        return button
    }

    /**
     * False when the tracker has location off or location is not required. Otherwise the attached
     * view's location flag decides, and false is returned when no view is attached.
     */
    override fun isUserInGeofence(): Boolean {
        return if (!mLocationManager.isLocationEnabled()
            || !mPunchManager.isLocationRequired
        ) {
            false
        } else {
            view?.isLocationEnabled() ?: false
        }
    }

    override fun checkPunchClick(index: Int): Boolean {
        // Reads under the same lock as the rebuild. An index outside the current list throws from
        // get.
        val punchButton: PunchButton = synchronized(this) { punchButtons.get(index) }

        if (mPunchManager.isAddPunchAvailable == false) {
            AppLog.logger.debug(
                TAG,
                "checkPunchClick() - isAddPunchAvailable: ${mPunchManager.isAddPunchAvailable}"
            )

            // Only offline mode explains the refusal with a dialog; online, the click is refused
            // silently.
            if (mPunchManager.punchManagerType == PunchMode.OFFLINE) {
                val error = mPunchManager.addPunchAvailability
                showStatusMessage(
                    error.titleLocalizationKey,
                    error.defaultTitleId,
                    error.msgLocalizationKey,
                    error.defaultMsgId,
                    false
                )
            }

            AppLog.logger.debug(TAG, "checkPunchClick(), returning false")
            return false
        }

        return punchButton.availabile
    }

    /**
     * Does nothing unless online. On failure it dismisses the warning, runs the red-X frequency
     * and location-status steps only when asked to, hides the offline banner and rebuilds the
     * buttons. On success it refreshes the location status and reloads the punch history.
     */
    suspend fun continueAnimation(
        responseSuccess: Boolean,
        useRedXErrorAnimation: Boolean
    ) {
        if (!mPunchManager.isOnline) {
            return
        }

        if (!responseSuccess) {
            view?.dismissWarning()
            if (useRedXErrorAnimation) {
                view?.checkPunchFrequency()
                view?.updateLocationStatus(responseSuccess)
            }
            view?.hideOfflineBanner()
            updatePunchButtons()
        } else {
            view?.dismissWarning()
            view?.checkLocationPermission()
            view?.updateLocationStatus(responseSuccess)
            view?.loadPunchHistory()
        }
    }

    /**
     * A retryable biometric error is tracked as a cancel and any other error as a cleared
     * keychain. The view's progress is shown either way.
     */
    override fun handleSyncResult(exception: BiometricAuthException) {
        AppLog.logger.warningWithObject(
            TAG,
            "onError called in fingerprint observable",
            exception
        )

        if (exception.isRetryable()) {
            mAnalyticsManager.trackBiometricsCancelled(exception.errorDescription)
        } else {
            mAnalyticsManager.trackKeychainCleared(exception.errorDescription)
        }

        view?.showProgress()
    }

    /**
     * Each localization key is passed with its default resource id, which getLocalizedStringById
     * takes as its second argument.
     */
    fun showStatusMessage(
        titleToken: String,
        defaultTitleId: Int,
        msgToken: String,
        defaultMsgId: Int,
        showReset: Boolean
    ) {
        showMessage(
            mLocalizationManager.getLocalizedStringById(titleToken, defaultTitleId),
            mLocalizationManager.getLocalizedStringById(msgToken, defaultMsgId),
            showReset
        )
    }

    override fun handlePunchClick(actionIndex: Int, punch: TransferPunch?, deeplink: String?) {
        // Lets only one punch through at a time. The flag goes back to true in
        // punchResponseEndSequence, so taps before then are dropped.
        if (!punchHandlingEnabled.compareAndSet(true, false)) return
        disablePunchButtons()
        updatePunchButtons()
        // For example, with the transfer action at index 3, an actionIndex of -1 or 3 becomes 3
        // and opens the transfer screen, while 2 stays 2 with no transfer screen.
        val transferIndex = mPunchManager.indexOfActionByValue("transfer")
        var actionIndexValue = actionIndex
        var showTransferScreen = false

        // -1 or the transfer action's own index both select the transfer action
        if (transferIndex != null && (actionIndex == -1 || actionIndex == transferIndex)) {
            actionIndexValue = transferIndex
            showTransferScreen = true
        }

        // Reached when the index is negative and no transfer action exists. The click is logged
        // and dropped, and the next tap is checked again.
        if (actionIndexValue < 0) {
            AppLog.logger.error(
                TAG,
                "invalid actionString passed to handlePunchClick, value[$actionIndexValue], punting."
            )
            punchHandlingEnabled.set(true)
            return
        }

        // A supplied transfer punch skips the button check. Without one, a refused click ends
        // here, and the next tap is checked again.
        if (!checkPunchClick(actionIndexValue) && punch == null) { punchHandlingEnabled.set(true); return }

        try {
            // A supplied transfer punch is used as it is. Otherwise one is built from the action
            // index and the current boundary detail, and null means there is nothing to submit.
            val clockPunch = punch ?: mPunchManager.buildPunch(actionIndexValue, boundaryDetail)

            if (clockPunch == null) { punchHandlingEnabled.set(true); return }

            // The transfer screen path: when online, codes are loaded on IO behind a loading
            // indicator, then handlePunchClickShowAction runs on main. processClockPunch is not
            // called on this path.
            if (punch == null && showTransferScreen) {
                val action = mPunchManager.punchActions[actionIndexValue].action
                if (action != null &&
                    SelraTorMetaFull.isActionTransfer(action)
                ) {
                    ioScope.launch {
                        if (mPunchManager.isOnline) {
                            withContext(Dispatchers.Main) {
                                view?.showLoading()
                            }
                            mPunchManager.loadTransferCodes()
                        }
                        withContext(Dispatchers.Main) {
                            handlePunchClickShowAction(actionIndexValue, clockPunch, deeplink)
                        }
                    }
                    return
                }
            }

            processClockPunch(clockPunch, punch)
        } catch (e: SelraTorException) {
            AppLog.logger.errorWithThrowable(
                TAG,
                "handlePunchClick clockPunch failed. ",
                e
            )
            showPunchStatusError()
            punchHandlingEnabled.set(true)
        }
    }

    /**
     * Called when a punch response ends. Clearing animating lets the animatePunch loop exit after
     * its current wait.
     */
    fun punchResponseEndSequence(
        responseSuccess: Boolean,
        showRedXErrorAnimation: Boolean
    ) {
        animating = false
        AppLog.logger.debug(
            TAG,
            "handlePunchClick() - Done adding punch, success: $responseSuccess, useRedXErrorAnimation:$showRedXErrorAnimation"
        )

        // The refresh and the follow-up animation run in a launched coroutine, so the gate below
        // reopens without waiting for them.
        mainScope.launch {
            refreshPunchState()
            continueAnimation(responseSuccess, showRedXErrorAnimation)
        }

        punchHandlingEnabled.set(true)
    }

    /**
     * Only federated logins get the native SSO fingerprint dialog; for any other session the call
     * does nothing.
     */
    override fun showBiometricAuthDialog() {
        if (mSessionManager.isFederatedLogin()) {
            mainScope.launch {
                mADPNativeSSOManager.openFingerprintAuthenticationDialog()
            }
        }
    }

    /**
     * Title and message both come from the status string, so the dialog text follows whatever
     * status the sync returned.
     */
    fun showSyncErrorDialog(status: String) {
        val titleText = SelraTorManager.populateSyncDialogTitle(status, mLocalizationManager)
        val messageText =
            SelraTorManager.populateSyncDialogMessage(status, mLocalizationManager)
        val buttonText = mLocalizationManager.getLocalizedStringById("AND_ok", R.string.ok)

        view?.showProgress()
        view?.showPunchRecordedDialog(titleText, messageText, buttonText, false)
        view?.showLoading()
    }

    /**
     * ioScope is replaced before anything launches on it, and showEntryMessage uses it. The view
     * is set before refreshClock because the clock loop runs only while getView is non-null.
     */
    override fun subscribe(view: SelraTorView) {
        AppLog.logger.debug(TAG, "subscribe() ...")
        ioScope =
            CoroutineScope(Dispatchers.IO + SupervisorJob())

        this.view = view

        refreshClock()
        updatePunchButtons()
        showEntryMessage()
        if (mPunchManager.isOnline) {
            mQuickClockAnalytics.reportScreenOpened()
        }
        refreshGeofenceState()
    }

    override fun syncPunches(scope: String?, tokenAuth: TokenAuth?) {
        AppLog.logger.debug(TAG, "syncPunches()")

        // Does nothing unless the manager reports punches to sync. A non-null scope syncs only for
        // that scope.
        if (mPunchManager.shouldSyncPunches()) {
            mainScope.launch {
                try {
                    AppLog.logger.debug(TAG, "syncPunches() - Syncing Punches")

                    view?.showMessage(
                        mLocalizationManager.getLocalizedStringById(
                            "AND_offline_punch_syncing_msg",
                            R.string.offline_punch_syncing_msg
                        ), false
                    )

                    val status = if (scope != null) {
                        mPunchManager.syncPunchesFor(scope)
                    } else {
                        mPunchManager.syncPunches()
                    }

                    val titleText = SelraTorManager.populateSyncDialogTitle(status, mLocalizationManager)
                    val messageText =
                        SelraTorManager.populateSyncDialogMessage(status, mLocalizationManager)
                    val buttonText = mLocalizationManager.getLocalizedStringById("AND_ok", R.string.ok)
                    view?.showPunchRecordedDialog(titleText, messageText, buttonText, false)

                } catch (e: Exception) {
                    AppLog.logger.errorWithThrowable(
                        TAG,
                        "Shouldn't be here! Punch sync from Presenter emitted an error!",
                        e
                    )
                } finally {
                    view?.showProgress()
                }
            }
        }
    }

    /**
     * Offline counterpart of refreshView: it stops the real-time monitors that refreshView starts.
     */
    override fun clearErrors() {
        if (mPunchManager.isOffline) {
            AppLog.logger.debug(TAG, "pulse stops...")
            mPunchManager.selraTorManager.stopRealTimeMonitors()
        }
    }

    /**
     * Rebuilds every model from punchActions. While a wait remains, it schedules one delayed
     * rebuild with processingRefresh true, so that rebuild does not schedule another. For example,
     * with 30000 ms left, the first call launches a 30 s delay; later calls in that window fail
     * compareAndSet and schedule nothing.
     */
    fun updatePunchButtons(processingRefresh: Boolean = false) {
        synchronized(this) {
            punchButtons.clear()

            mPunchManager.punchActions.forEachIndexed { index, punch ->
                punchButtons.add(createPunchButton(index, punch))
            }
        }

        if (!processingRefresh
            && getDurationUntilNextPunch() != 0L
            && punchButtonsUpdating.compareAndSet(false, true)
        ) {
            mainScope.launch {
                delay(getDurationUntilNextPunch())

                // The flag is cleared before the rebuild, so a call made after this point can
                // schedule the next delay if a wait still remains.
                punchButtonsUpdating.set(false)
                updatePunchButtons(true)
            }
        }

        view?.hideDialog()
    }

    override fun refreshPunchState() {
        val adjustedTime: Long = mPunchManager.calcAdjustedTime(System.currentTimeMillis())

        // An adjusted time of zero or less is treated as unavailable, and the view is left as it
        // is.
        if (adjustedTime <= 0) {
            showPunchStatusError()
            return
        }

        val punches = mPunchManager.punches

        view?.apply {
            showPendingPunches(punches)
            updateDateString(
                formatDate("MMM d, yyyy", mPunchManager.userTimeZone, adjustedTime)
            )
            setShowLocation(mPunchManager.isOnline)
            refreshData()
            showOfflineBanner()
            refreshGeofenceState()
            hideDialog()
        }
    }

    /**
     * With a "mobile_clock" token it syncs at once under that scope. Otherwise, when
     * isMultipositionEnabled holds, it goes through dismissDialog, and failing both it only marks
     * a sync in progress.
     */
    override fun showError(buttonText: String)
    {
        mAnalyticsManager.trackSyncNowClicked(buttonText)

        if (mPunchManager.tokenAuth.hasTokenForScope("mobile_clock")) {
            syncPunches("mobile_clock", mPunchManager.tokenAuth)
        } else if (isMultipositionEnabled()) {
            dismissDialog()
        }
        else {
            view?.setSyncInProgress(true)
        }
    }

    override fun getPunchCount() : Int {
        // Position of the selected assignment in the work-assignment list. first throws
        // NoSuchElementException when no itemID matches.
        return getWorkAssignments().withIndex().first { it.value.itemID == getSelectedMultipositionId() }.index
    }

    /**
     * The sync-later path: it records the click, resets the form and, when offline, leaves syncing
     * to the background sync.
     */
    override fun showToast(buttonText: String)
    {
        mAnalyticsManager.trackSyncLaterClicked(buttonText)
        view?.resetForm()
        if (mPunchManager.isOffline) {
            mPunchManager.startBackgroundSync()
        }
    }

    override fun isPunchButtonEnabled(index:Int) : Boolean
    {
        // When offline, this removes the pending punch at the given index and returns the removal
        // result. Only SelraTorException is caught here.
        return try {
            if (mPunchManager.isOffline) {
                val punchesPendingSync = mPunchManager.selraTorManager.getPunchesPendingSync()
                val removed = mPunchManager.selraTorManager
                    .removePunch(punchesPendingSync[index])
                // Loading is shown whether or not the removal succeeded.
                view?.showLoading()
                removed
            }
            else {
                false
            }
        } catch (e: SelraTorException) {
            AppLog.logger.error(TAG,"SelraTorException thrown and being ignored!")
            false
        }
    }

    override fun getPunchDisplayText(clockPunch: ClockPunch): String {
     // Transfer punches take the manager's transfer title built from a localized base, Recents
     // take their action code's short name or "Unknown", and any other punch gets the generic
     // localized title.
     return when (clockPunch) {
            is TransferPunch -> {
                mPunchManager.selraTorManager.getTransferTitle(
                    mLocalizationManager.getLocalizedStringById(
                        "AND_offline_punch_log_item_title_transfer", R.string.transfer_title
                    )
                )
            }
            is Recents -> {
                clockPunch.actionCode?.shortName ?: "Unknown"
            }
            else -> {
                mLocalizationManager.getLocalizedStringById(
                    "AND_offline_punch_log_item_title", R.string.offline_punch_log_item_title
                )
            }
        }
    }

    override fun getSelectedUserId() : String
    {
        return PreferenceHelper.getStoredUserId(mSharedPreferencesManager)
    }

    override suspend fun hasUnsyncedPunches():Boolean
    {
        return mPunchManager.punchCount > 0
    }

    /**
     * Only acts offline. If connected with a token or isMultipositionEnabled, it opens settings;
     * without a connection it shows the title and success message; connected with neither, it does
     * nothing.
     */
    override fun reloadPunches()
    {
        if (mPunchManager.isOffline) {
            if (mPunchManager.checkConnection()) {
                val selraTorTokenAuth = mPunchManager.tokenAuth
                if (selraTorTokenAuth?.hasTokenForScope("mobile_clock") == true
                    || isMultipositionEnabled()) {
                    view?.navigateToSettings()
                }
            } else {
                showMessage(mLocalizationManager.getSelraTorTitle(), mLocalizationManager.getSelraTorSuccessMessage(), false)
            }
        }
    }

    override fun setLoading(loading:Boolean)
    {
        mPunchManager.setManualOverride(loading)
    }

    /**
     * Reports the pending count before choosing a route: token sync first, then the biometric
     * dialog for federated logins, and otherwise the view's own sync launched on ioScope.
     */
    override fun dismissDialog()
    {
        OfflineTimeAnalytics(mAnalyticsManager).reportSyncLogin(mPunchManager.selraTorManager.getPunchesPendingSync().size.toLong())
        val offlineAnalyticsTokenAuth = mPunchManager.tokenAuth
        if (offlineAnalyticsTokenAuth?.hasTokenForScope("mobile_clock") == true) {
            syncPunches("mobile_clock", mPunchManager.tokenAuth)
        } else if (isBiometricAvailable()) {
            showBiometricAuthDialog()
        } else {
            ioScope.launch {
                view?.syncPunches()
            }
        }
    }

    /**
     * Builds a fresh list on each call. It neither touches the cached punchButtons nor takes its
     * lock.
     */
    override fun getPunchButtons(): List<PunchButton> {
        val buttons = mutableListOf<PunchButton>()
        mPunchManager.punchActions.forEachIndexed { index, punch ->
            buttons.add(createPunchButton(index, punch))
        }
        return buttons
    }

    override fun processClockPunch(clockPunch:ClockPunch, punch:TransferPunch?)
    {
        try {
            AppLog.logger.debug(TAG, "handlePunchClick() - Passed checkPunchClick")
            // Submission and the animation below are two separate coroutines, so neither waits for
            // the other.
            // Set before animatePunch so its loop runs until the punch response ends it.
            animating = true
            // Submission coroutine: the submit runs on main. Whether it succeeds or throws
            // SelraTorException, the buttons are rebuilt afterwards.
            ioScope.launch {
                AppLog.logger.debug(TAG, "handlePunchClick() - Calling buildPunch")
                try {
                    withContext(Dispatchers.Main) {
                        processClockPunchSubmit(punch, clockPunch)
                    }
                } catch (e: SelraTorException) {
                    withContext(Dispatchers.Main) {
                        // No response ends this punch, so the animation and the gate are reset here.
                        animating = false
                        punchHandlingEnabled.set(true)
                        showPunchStatusError()
                    }
                }
                // Run on the main thread because the rebuild also updates the view.
                withContext(Dispatchers.Main) {
                    updatePunchButtons()
                }
            }
            // Animation coroutine: it runs only when a view is attached at launch, and after
            // animatePunch returns it clears animating and hides progress.
            ioScope.launch(Dispatchers.Main) {
                view?.let { view ->

                    updatePunchButtons()

                    view.showOfflineBanner()

                    animatePunch()
                    animating = false

                    view.hideProgress()
                }
            }
        } catch (e: SelraTorException) {
            showPunchStatusError()
        }
    }


    /**
     * A non-OK availability shows with reset and returns before hideDialog. For
     * addPunchAvailability, only PUNCH_FREQUENCY_EXCEEDED is shown, and only when the user did not
     * click. For example, userClicked false with that error shows the message without reset and
     * then hides the dialog.
     */
    override fun setPunchEnabled(userClicked: Boolean)
    {
        var punchError = mPunchManager.availability

        if (punchError.id != SelraTorError.OK.id) {
            showStatusMessage(
                punchError.titleLocalizationKey,
                punchError.defaultTitleId,
                punchError.msgLocalizationKey,
                punchError.defaultMsgId,
                true
            )
            return
        }

        punchError = mPunchManager.addPunchAvailability
        if (punchError.id != SelraTorError.OK.id
            && !userClicked
            && punchError.id == SelraTorError.PUNCH_FREQUENCY_EXCEEDED.id
        ) {
            showStatusMessage(
                punchError.titleLocalizationKey,
                punchError.defaultTitleId,
                punchError.msgLocalizationKey,
                punchError.defaultMsgId,
                false
            )
        }

        view?.hideDialog()
    }

    /**
     * Checks the stored user's password off the main thread. A failed check shows the error dialog
     * and ends there, before any sync or clearing.
     */
    override fun loginAndSync(password: String)
    {
        val userId = PreferenceHelper.getStoredUserId(mSharedPreferencesManager)
        ioScope.launch(Dispatchers.IO) {

            if (!mSelraTorModel.isPunchAllowedForUser(userId, password)) {
                withContext(Dispatchers.Main) {
                    loginAndSyncErrorDialog()
                }
                return@launch
            }

            withContext(Dispatchers.Main) {
                view?.showMessage(
                    mLocalizationManager.getLocalizedStringById(
                        "AND_offline_punch_syncing_msg",
                        R.string.offline_punch_syncing_msg
                    ), false
                )
            }
            val syncResult = mPunchManager.syncPunches()

            withContext(Dispatchers.Main) {
                // Every status, success included, goes through showSyncErrorDialog, which builds
                // its text from that status.
                showSyncErrorDialog(syncResult)
            }

            // The sync's sign-in session is cleared after it returns, whatever status it reported;
            // punches the server did not accept stay stored.
            mSelraTorModel.clearOfflinePunches()

            withContext(Dispatchers.Main) {
                refreshPunchState()
            }
        }
    }

    /**
     * Requires offline mode, at least one stored punch and a live connection. After that, a
     * "mobile_clock" token wins, then federated fingerprint enrolment, then stored biometric
     * credentials when fingerprint auth is enabled in preferences.
     */
    override fun isMultipositionEnabled() : Boolean{
        val userId = PreferenceHelper.getStoredUserId(mSharedPreferencesManager)
        if (mPunchManager.punchManagerType === PunchMode.OFFLINE
            && mPunchManager.punchCount > 0
            && mPunchManager.checkConnection()
        ) {
            if (mPunchManager.tokenAuth?.hasTokenForScope("mobile_clock") == true) {
                return true
            } else if (mSessionManager.isFederatedLogin()) {
                return mADPNativeSSOManager.isFingerprintEnabledFor(userId)
            } else if (PreferenceHelper.isFingerprintAuthEnabled(userId, mSharedPreferencesManager)) {
                return mBiometricManager.hasStoredCredentials(userId)
            }
        }
        return false
    }

    /**
     * Cancelling ioScope also cancels any submit or transfer-code load still running on it.
     * Syncing is handed to startBackgroundSync.
     */
    override fun unsubscribe() {
        AppLog.logger.debug(TAG, "unsubscribe() ...")
        ioScope.cancel()
        mPunchManager.startBackgroundSync()
        // Location updates stop until subscribe starts tracking again.
        geoFenceListener?.let { mLocationManager.removeListener(it) }
        geoFenceListener = null
        view = null
        mADPNativeSSOManager.unbindCustomTabService()
        if (mPunchManager.isOnline) {
            mQuickClockAnalytics.reportScreenDismissed()
        }
    }

    /**
     * Offline only: it starts the real-time monitors that clearErrors stops.
     */
    override fun refreshView() {
        if (mPunchManager.isOffline) {
            AppLog.logger.debug(TAG, "Punch Dialog pulse begins...")
            mPunchManager.selraTorManager.startRealTimeMonitors()
        }
    }

    /**
     * Ticks once a second while a view is attached. The debug log first fires on the 12th tick,
     * when cycle reaches 11. cycle then drops to 0 and is incremented to 1, so after that it fires
     * every 11 ticks.
     */
    private fun refreshClock() {
        mainScope.launch {
            var cycle = 0

            while (getView() != null) {
                val systemTime = System.currentTimeMillis()
                val adjustedTime = mPunchManager.calcAdjustedTime(systemTime)

                updateClockDisplay(mPunchManager.userTimeZone, adjustedTime)

                // Logs the time comparison only every few ticks
                if (cycle > 10) {
                    AppLog.logger.debug(
                        TAG,
                        "System time = $systemTime | Calculated time = $adjustedTime"
                    )
                    cycle = 0
                }
                cycle++

                delay(1000)
            }
        }
    }

    /**
     * An expired "mobile_clock" token takes priority. The first-time message appears only online
     * and only once, because the flag is saved before the message is shown.
     */
    private fun showEntryMessage() {
        ioScope.launch(Dispatchers.Main) {

            val userHasSeen =
                mSharedPreferencesManager.getBoolean(
                    "quick_clock_has_user_seen",
                    false
                )

            val tokenExpired =
                mPunchManager.tokenAuth?.isTokenExpired("mobile_clock")
                    ?: false

            if (tokenExpired) {
                showStatusMessage(
                    "AND_QuickClockTokenDisabledTitle",
                    R.string.quick_clock_token_expired_message_title,
                    "AND_QuickClockTokenDisabledMsg",
                    R.string.quick_clock_token_expired_message_body,
                    true
                )
            } else if (!userHasSeen && mPunchManager.punchManagerType === PunchMode.ONLINE) {
                mSharedPreferencesManager.putBoolean(
                    "quick_clock_has_user_seen",
                    true
                )

                showStatusMessage(
                    "AND_firstTimeQuickClockTitle",
                    R.string.quick_clock_first_time_message_title,
                    "AND_firstTimeQuickClockMsg",
                    R.string.quick_clock_first_time_message_body,
                    false
                )
            }
        }
    }

    fun getView(): SelraTorView? {
        return view
    }

    override fun getDurationUntilNextPunch() = mPunchManager.durationUntilNextPunch

    override fun getUserTimeZone() = mPunchManager.userTimeZone

    override fun updateSelectedMultipositionId(id: String): Boolean {
        return mPunchManager.selectAssignment(id)
    }

    override fun hidePunchProgress() {
        syncPunches(null, null)
    }

    override suspend fun loadPunchState(): RefreshMetaResult {
        return mPunchManager.refreshMeta()
    }

    override fun isSelraTorAvailable(): Boolean {
        return mPunchManager.isOffline
    }

    override fun getLocalizedMessage(key: String, id: Int): String {
        return mLocalizationManager.getLocalizedStringById(key, id)
    }

    override fun isPunchAllowed(): Boolean {
        return mPunchManager.isOnline

    }

    override fun isOnline(): Boolean {
        return mPunchManager.isAnyPunchAvailable
    }

    override fun getWorkAssignments() = mPunchManager.workAssignments

    /**
     * animatePunch passes this sync duration estimate to the view's waitForFrequencyPeriod on each
     * pass.
     */
    override fun getLastPunchTime(): Long {
        return mPunchManager.punchSyncDurationEstimate
    }

    override fun getSelectedMultipositionId(): String = mPunchManager.selectedMultipositionId

    override fun isBiometricAvailable() = mSessionManager.isFederatedLogin()

    override fun hasGeofenceActions() = mPunchManager.isLocationRequired

    companion object {
        private const val TAG = "SelraTorPresenter"

        /**
         * A new SimpleDateFormat with the default locale and the given zone is created on each
         * call, so the clock loop and other callers never share a formatter instance. timeInLong
         * is read as epoch milliseconds.
         */
        fun formatDate(pattern: String, zone: TimeZone, timeInLong: Long): String {
            val formatter = SimpleDateFormat(pattern, Locale.getDefault())
            formatter.timeZone = zone
            return formatter.format(timeInLong)
        }
    }
}
