/*
 * Runs the clock-punch screen: a PunchCircle with time and pay-period text, a row of punch buttons
 * built from presenter.punchButtons, a punch history list, a shared location warning banner and a
 * map bottom sheet. onAttach injects the fragment's dependencies. The fragment subscribes itself
 * to the presenter in onResume and unsubscribes in onPause, and the SelraTorView overrides are how
 * the screen gets updated. Suspend methods such as checkAndSync wrap view animations in
 * suspendCoroutine, so a caller waits for each step before the next one starts. Coroutine work
 * runs in coroutineScope on the main dispatcher, and onDestroyView cancels its children.
 */
package com.galratra.android.selrator.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.welnolor.wiselymobile.R
import com.galratra.android.GalraTraApplication
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.location.MapData
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.networking.tokenauth.TokenAuth
import com.galratra.android.selrator.SelraTorPresenter
import com.galratra.android.selrator.SelraTorView
import com.galratra.android.selrator.RefreshMetaResult
import com.galratra.android.selrator.model.AttestationResult
import com.galratra.android.selrator.model.ClockPunch
import com.galratra.android.selrator.model.GeoFenceBoundaryDetail
import com.galratra.android.selrator.model.PunchResponse
import com.galratra.android.selrator.model.TransferPunch
import com.galratra.android.sso.FederatedFlowInterface
import com.galratra.android.ui.BaseActivity
import com.galratra.android.ui.bottomsheets.MapBottomSheet
import com.galratra.android.ui.bottomsheets.ModalBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import app.analytics.GeofenceAnalytics
import app.analytics.QuickClockAnalytics
import app.util2.AppLog
import app.databinding.DialogSelraTorBinding
import app.databinding.PunchButtonLayoutBinding
import app.databinding.PunchLocationWarningBinding
import app.geofence.LocationTracker
import app.security.prefs.SplitSharedPreferences
import app.selrator.module.SelraTorComponent
import app.selrator.module.SelraTorModule
import biometric.BiometricAuthException
import biometric.BiometricManager
import selrator.log.SelraTorLogAdapter
import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension
import progress.ProgressHost
import bottomsheets.ModalBottomPresenter
import components.BottomSheetComponent
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import javax.crypto.Cipher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.withContext

class SelraTorFragment : Fragment(),
    SelraTorView,
    FederatedFlowInterface,
    ModalBottomPresenter {
    /**
     * lateinit: reading it before onCreateView assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var modalBottomParentBehavior: BottomSheetBehavior<ModalBottomSheet>
    /**
     * Uses the main dispatcher with a SupervisorJob, so one failing child doesn't cancel the
     * others. onDestroyView cancels only the children, so the scope can still launch work for a
     * later view.
     */
    internal val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    companion object {}


    /**
     * None of these lateinit fields is assigned in this class; onAttach hands the fragment to the
     * component's injectSelraTor.
     */
    lateinit var biometricManager: BiometricManager
    lateinit var cipher: Cipher

    /**
     * Assigned first thing in onCreateView. Every method that touches views assumes the view has
     * been created.
     */
    internal lateinit var binding: DialogSelraTorBinding
    /**
     * Inflated at the end of onCreateView and added into permissionWarning. Its warningText holds
     * "permission" or "disabled" to record which text the shared banner shows; setShowOfflineMode,
     * showLocationDisabledWarning and isSyncing read it.
     */
    private lateinit var warningBinding: PunchLocationWarningBinding
    lateinit var adapter: SelraTorLogAdapter
    /**
     * Created in onCreateView, registered in onResume and unregistered in onPause.
     */
    private lateinit var selraTorBroadcastReceiver: BroadcastReceiver
    lateinit var presenter: SelraTorPresenter

    lateinit var tokenAuthManager: TokenAuth
    lateinit var quickClockAnalytics: QuickClockAnalytics
    lateinit var analyticsManager: AnalyticsManager
    lateinit var locationManager: LocationTracker
    lateinit var sharedPreferencesManager: SplitSharedPreferences
    lateinit var adpLocationManager: LocationTracker
    /**
     * The dialog most recently shown by showPunchRecordedDialog or navigateToSettings, kept so
     * that hideDialog and onDestroy can dismiss it.
     */
    internal var alertDialog: AlertDialog? = null
    /**
     * The countdown animation started by loadPunchHistory, kept so showLoading can cancel it once
     * no wait remains.
     */
    private var punchCircleAnimation: Animation? = null
    /**
     * Read from the "Deeplink" argument in onCreate. onResume consumes a non-punch link once and
     * then clears it.
     */
    private var deeplink: String? = null

    private var mapBottomSheet: MapBottomSheet? = null

    private var returnedFromLocationSettings = false

    lateinit var gson: Gson
    lateinit var itemTouchHelperExtension: ItemTouchHelperExtension

    /**
     * Fallback colours. onCreate replaces them with theme colours, but only when the activity's
     * base context is available.
     */
    private var accentColor: Int = 0xFF00FF00.toInt()
    private var warningColor: Int = 0xFFFF0000.toInt()
    private var disabledColor: Int = 0xFFFFFF00.toInt()

    /**
     * Builds the screen's component from the host activity and this fragment, then injects. If
     * there is no activity yet, nothing is injected and the lateinit fields stay unset.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            SelraTorComponent.builder()
                .withSelraTorModule(SelraTorModule(it, this))
                .withAppComponent(GalraTraApplication.getAppComponent())
                .build()
                .injectSelraTor(this)
        }
    }

    private fun onAvailabilityChanged(isAvailable: Boolean) {}

    /**
     * Listens on the app-local LocalBroadcastManager for the "offline-punch-broadcast-event"
     * action only. It is paired with the unregister call in onPause, so repeated resumes don't
     * stack registrations.
     */
    private fun registerBroadcastReceiver() {
        activity?.let {
            LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver(
                    selraTorBroadcastReceiver,
                    IntentFilter("offline-punch-broadcast-event")
                )
        }
    }

    private fun unregisterBroadcastReceiver() {
        activity?.let {
            LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(selraTorBroadcastReceiver)
        }
    }

    /**
     * Runs before onCreateView, so the colours loaded here are ready when the buttons and icons
     * are tinted.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // finish only schedules the close, so the rest of onCreate still runs when the presenter
        // reports offline.
        if (!presenter.isOnline()) {
            activity?.finish()
        }
        // A "force_offline" extra on the launching intent turns on the presenter's loading state
        // immediately. Without the extra, or without an intent, it stays false.
        var forceOffline: Boolean = false
        activity?.intent?.let {
            forceOffline = it.getBooleanExtra("force_offline", false)
        }
        if (forceOffline)
            presenter.setLoading(true)
        setHasOptionsMenu(true)
        activity?.baseContext?.let {
            accentColor = ContextCompat.getColor(it, R.color.accent_1)
            warningColor = ContextCompat.getColor(it, R.color.accent_3)
            disabledColor = ContextCompat.getColor(it, R.color.accent_5_lighter)
        }

        arguments?.let {
            deeplink = it.getString("Deeplink")
        }

    }

    /**
     * Hides the banner only if it shows the permission text, then asks for the location
     * permissions again. The answer comes back in onRequestPermissionsResult under
     * LocationTracker.REQUEST_CODE.
     */
    override fun clearPunchList() {
        setShowOfflineMode(false)
        requestPermissions(
            LocationTracker.permissions,
            LocationTracker.REQUEST_CODE
        )
    }

    /**
     * The receiver branches on the intent's "action" extra. All three sync-complete kinds launch
     * onReceiveRefreshCoroutine; the add-punch availability change re-runs
     * updateButtonAvailability; intents without the extra or with another value are ignored.
     */
    private fun createBroadcastReceiver() {
        selraTorBroadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.getStringExtra("action")
                action?.let { event ->
                    when (event) {
                        "offline-punch-event-type-sync-complete-with-errors",
                        "offline-punch-event-type-sync-complete-with-duplicates",
                        "offline-punch-event-type-sync-complete" -> {
                            // onReceive is called on the main thread and can't suspend, so the
                            // suspend refresh is launched in coroutineScope instead.
                            coroutineScope.launch {
                                onReceiveRefreshCoroutine()
                            }
                        }
                        "offline-punch-event-type-availability-changed" -> {
                            val isAvailable = intent.getBooleanExtra("isAvailable", false)
                            onAvailabilityChanged(isAvailable)
                        }
                        "offline-punch-event-type-add-punch-availability-changed" -> {
                            val isAvailable = intent.getBooleanExtra("isAvailable", false)
                            updateButtonAvailability()
                        }
                    }
                }
            }
        }
    }
    /**
     * Stops any running circle animation and sets an empty accent-coloured arc starting at 90
     * degrees. SweepAnimation captures sweepAngle when it is built, so calling this first makes a
     * new sweep start from 0.
     */
    private fun resetPunchCircle(){
        AppLog.logger.debug("SelraTorFragment", "initCircleForNewPunch() ")
        binding.punchCircleBinding.punchCircleMain.clearAnimation()
        binding.punchCircleBinding.punchCircleMain.sweepAngle = 0f
        binding.punchCircleBinding.punchCircleMain.startAngle = 90f
        binding.punchCircleBinding.punchCircleMain.color = accentColor
        binding.punchCircleBinding.punchCircleMain.refreshDrawableState()
        binding.punchCircleBinding.punchCircleMain.invalidate()
    }

    /**
     * Flips the adapter between edit modes 0 and 1 and relabels the button to match. Any other
     * editMode value changes neither, but the list is still rebound.
     */
    private fun togglePunchEditMode(){
        when (adapter.editMode) {
            0 -> {
                adapter.editMode = 1
                binding.punchHistoryBinding.editButton.text =
                    presenter.getLocalizedMessage("AND_offline_punch_edit_done_label",R.string.offline_punch_edit_done_label)
            }
            1 -> {
                adapter.editMode = 0
                binding.punchHistoryBinding.editButton.text =
                    presenter.getLocalizedMessage("AND_offline_punch_edit_label",R.string.offline_punch_edit_label)
            }
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Shows locationCheckIcon and suspends until the listener attached to its bounce animation
     * resumes the continuation. checkAndSync's next step therefore waits on this animation.
     */
    override suspend fun checkLocationPermission() {
        AppLog.logger.debug("SelraTorFragment", "animatePunchPartTwoBounceCheckMark() ")
        suspendCoroutine<Animation> { continuation ->
            binding.punchCircleBinding.locationCheckIcon.visibility = View.VISIBLE
            binding.punchCircleBinding.locationCheckIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bounce).apply {
                setAnimationListener(SecondAnimationEndContinuation(continuation))
            })
        }
    }

    /**
     * Turns the circle into a full warning-coloured ring almost at once (a 10 ms sweep to 360),
     * then shows the frequency-failed icon and suspends until its bounce listener resumes.
     */
    override suspend fun checkPunchFrequency() {
        AppLog.logger.debug("SelraTorFragment", "animatePunchPartTwoBounceXMark() ")
        // This block is dispatched as a separate main-thread task. It is not guaranteed to run
        // before the bounce below starts.
        coroutineScope.launch {
            resetPunchCircle()
            binding.punchCircleBinding.punchCircleMain.visibility = View.VISIBLE
            binding.punchCircleBinding.punchCircleMain.color = warningColor
            binding.punchCircleBinding.punchCircleMain.startAnimation(
                SweepAnimation(binding.punchCircleBinding.punchCircleMain, 360f).apply {
                    duration = 10L
                }
            )
            binding.punchCircleBinding.punchCircleMain.invalidate()
        }
        suspendCoroutine<Animation> { continuation ->
            binding.punchCircleBinding.quickClockFrequencyFailed.visibility =
                View.VISIBLE
            binding.punchCircleBinding.quickClockFrequencyFailed.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.bounce).apply {
                    setAnimationListener(ThirdAnimationEndContinuation(continuation))
                })
        }
    }

    /**
     * Sweeps the circle from 0 to a full ring over duration milliseconds and suspends until the
     * end listener resumes. The check and failed icons are hidden for the new run. With 3000 ms
     * the ring is at 180 degrees at 1500 ms, because the default accelerate-decelerate curve
     * passes 0.5 at the midpoint.
     */
    override suspend fun waitForFrequencyPeriod(duration: Long) {
        AppLog.logger.debug("SelraTorFragment", "animatePunchStepOneCircle() duration: $duration")
        suspendCoroutine<Animation> { continuation ->
            resetPunchCircle()
            binding.punchCircleBinding.punchCircleMain.startAnimation(
                SweepAnimation(binding.punchCircleBinding.punchCircleMain, 360f).apply {
                    this.duration = duration
                    setAnimationListener(FourthAnimationEndContinuation(continuation))
                })
            binding.punchCircleBinding.quickClockFrequencyFailed.visibility = View.INVISIBLE
            binding.punchCircleBinding.locationCheckIcon.visibility = View.INVISIBLE
            binding.punchCircleBinding.punchCircleMain.invalidate()
        }
    }
    /**
     * A zero duration makes Animation report normalized time 1 on its next frame, so the running
     * circle animation jumps to its end and fires its end listener. When no animation is attached,
     * nothing happens.
     */
    override fun dismissWarning() {
        binding.punchCircleBinding.punchCircleMain.animation?.duration = 0L
    }

    /**
     * Fades out the check icon on success, or the failed icon otherwise. presenter.reloadPunches
     * runs as soon as the fade is set up, not after it ends; the coroutine resumes through
     * AnimationEndContinuation.
     */
    override suspend fun updateLocationStatus(success: Boolean) {
        AppLog.logger.debug("SelraTorFragment", "animatePunchPartThreeFadeOut() success: $success")
        suspendCoroutine<Animation> { continuation ->
                AnimationUtils.loadAnimation(context, R.anim.fade).apply {
                    setAnimationListener(AnimationEndContinuation(continuation))
                    if(success) {
                        binding.punchCircleBinding.locationCheckIcon.startAnimation(this)
                    } else {
                        binding.punchCircleBinding.quickClockFrequencyFailed.startAnimation(this)
                    }
                }
                presenter.reloadPunches()
            }
    }

    /**
     * Starts the countdown: a full ring in the disabled colour shrinks linearly to -0.1 degrees
     * over presenter.getDurationUntilNextPunch(). With 60000 ms left, the ring is at about 180
     * degrees after 30 s (360 + (-360.1 × 0.5)). The coroutine resumes through
     * AnimationStartContinuation.
     */
    override suspend fun loadPunchHistory() {
        AppLog.logger.debug("SelraTorFragment", "animatePunchPartFourCountdown() ")
        suspendCoroutine<Animation> { continuation ->
            binding.punchCircleBinding.punchCircleMain.color = disabledColor
            // Both angles must be set before the SweepAnimation is built, because it captures the
            // current sweep (360) as its start value.
            binding.punchCircleBinding.punchCircleMain.startAngle = 90f
            binding.punchCircleBinding.punchCircleMain.sweepAngle = 360.0f
            punchCircleAnimation = SweepAnimation(
                binding.punchCircleBinding.punchCircleMain,
                -0.1f
            ).apply {
                duration = presenter.getDurationUntilNextPunch()
                interpolator = LinearInterpolator()
                setAnimationListener(AnimationStartContinuation(continuation))
                binding.punchCircleBinding.punchCircleMain.startAnimation(this)
            }
        }
    }
    override fun refreshData() {
        binding.punchCircleBinding.locationCheckIcon.visibility = View.INVISIBLE
        binding.punchCircleBinding.quickClockFrequencyFailed.visibility = View.INVISIBLE
    }

    override fun bottomSheetBehavior(): BottomSheetBehavior<ModalBottomSheet> = modalBottomParentBehavior
    fun onModalStateChanged(isExpanded: Boolean) { }
    override fun onSessionCreated(serverSession: ServerSession) {
        TODO("Not yet implemented")
    }

    override fun onFederationFailed() {
        TODO("Not yet implemented")
    }

    override fun onSessionRefreshed(serverSession: ServerSession, refreshBlob: String) {
        presenter.hidePunchProgress()
    }

    override fun onFederationTimeout() {
        TODO("Not yet implemented")
    }

    override fun onFederationCancelled() {
        TODO("not implemented")
    }

    override fun onFingerprintStateChanged() {}

    override fun onFingerprintCompleted() {
        presenter.hidePunchProgress()
    }

    /**
     * Only has an effect when the host activity implements ProgressHost; otherwise both branches
     * do nothing.
     */
    override fun showLoading(show: Boolean) {
        val progressHost = activity as? ProgressHost
        if (show) progressHost?.showProgress() else progressHost?.dismissProgress()
    }

    fun onModalDismissed() {

    }

    override fun setBottomSheetContent(component: BottomSheetComponent) {
        binding.bottomSheet.attachComponent(component)
    }

    /**
     * Expands the sheet and resets the map sheet's location count. If showMap hasn't built a
     * sheet, only the expand happens.
     */
    override fun showBottomSheet() {
        modalBottomParentBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        mapBottomSheet?.resetLocationCount()
    }

    /**
     * Passes an empty title to the host's ProgressHost.showMessage. Without a ProgressHost host
     * the message is dropped.
     */
    override fun showMessage(message: String, isError: Boolean) {
        val progressHost = activity as? ProgressHost
        progressHost?.showMessage("", message, isError)
    }

    /**
     * Posted through runOnUiThread, so callers can use it from any thread; it does nothing once
     * the fragment has no activity.
     */
    override fun updateClockDisplay(
        dateString: String,
        timeString: String,
        amPmString: String,
        dayOfWeek: String,
        payPeriod: String,
        isOfflineMode: Boolean,
        offlineText: String
    ) {
        activity?.runOnUiThread {
            binding.punchCircleBinding.offlineTitle.text = offlineText
            val color = if (isOfflineMode) R.color.accent_5_dark else R.color.accent_1
            binding.punchCircleBinding.offlineTitle.setTextColor(binding.punchCircleBinding.offlineTitle.resources.getColor(
                color
            ))
            binding.punchCircleBinding.punchTime1.text = timeString
            binding.punchCircleBinding.punchTime2.text = dateString
            binding.punchCircleBinding.punchAmPm.text = amPmString
            // A non-empty pay period is shown under its title and leads the circle's spoken
            // description. Otherwise the day of week takes its place and the title is hidden,
            // giving e.g. "Monday, <date> <time> <am/pm>".
            if (payPeriod.isNotEmpty()) {
                binding.punchCircleBinding.payPeriodTitle.visibility = View.VISIBLE
                binding.punchCircleBinding.punchCircleMain.contentDescription = payPeriod + ", " + dateString + " " + timeString + " " + amPmString
                binding.punchCircleBinding.payPeriod.visibility = View.VISIBLE
                binding.punchCircleBinding.payPeriod.text = payPeriod
            } else {
                binding.punchCircleBinding.punchCircleMain.contentDescription = dayOfWeek + ", " + dateString + " " + timeString + " " + amPmString
                binding.punchCircleBinding.payPeriodTitle.visibility = View.INVISIBLE
                binding.punchCircleBinding.payPeriod.visibility = View.VISIBLE
                binding.punchCircleBinding.payPeriod.text = dayOfWeek
            }
        }
    }


    /**
     * Shows the host's progress indicator, then runs the no-argument showLoading. That call
     * rebinds the list and resets the circle when no wait remains.
     */
    override fun showProgress() {
        val progressHost = activity as? ProgressHost
        progressHost?.showProgress()
        showLoading()
    }

    /**
     * Puts "offlineReload" into the activity's own intent, returns it with RESULT_OK and finishes
     * the activity, so the screen closes whatever the flag's value.
     */
    override fun setSyncInProgress(syncInProgress: Boolean) {
        val intent = activity?.intent
        intent?.putExtra("offlineReload", syncInProgress)
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }


    /**
     * Rebinds the list. When getDurationUntilNextPunch is 0 or less, it cancels the stored
     * countdown and empties the circle.
     */
    override fun showLoading() {
        adapter.notifyDataSetChanged()
        if (presenter.getDurationUntilNextPunch() <= 0L) {
            punchCircleAnimation?.cancel()
            resetPunchCircle()
        }
    }

    /**
     * Grows the log area from 10% to full height over 500 ms, but only while it is GONE and the
     * adapter holds exactly one item. Its visibility is not changed here.
     */
    override fun hideProgress() {
        if(binding.punchHistoryBinding.logAreaGroup.visibility == View.GONE && adapter.itemCount == 1) {
            binding.punchHistoryBinding.logAreaGroup.scaleY = .1f
            binding.punchHistoryBinding.logAreaGroup.animate().apply {
                scaleY(1f)
                duration = 500
            }
        }
    }

    override fun showPendingPunches(allClockPunches: ArrayList<ClockPunch>) {
        adapter.setClockPunches(allClockPunches)
    }

    /**
     * Dismisses a dialog still on screen, so it doesn't outlive the fragment.
     */
    override fun onDestroy() {
        alertDialog?.let {
            if (it.isShowing){
                it.dismiss()
                alertDialog = null
            }
        }
        super.onDestroy()
    }

    /**
     * Skipped when there is no activity or it is already destroyed. The dialog is built on the UI
     * thread and stored in alertDialog. Pressing the button closes it, and when shouldSync is true
     * it also calls setSyncInProgress(false), which finishes the activity.
     */
    override fun showPunchRecordedDialog(
        title: String,
        message: String,
        btnText: String,
        shouldSync: Boolean
    ) {
        AppLog.logger.debug("SelraTorFragment", "showInfoMessage called with $title | $message ")
        val activity = activity
        if (activity != null) {
            if (!activity.isDestroyed) {
                activity.runOnUiThread(
                    Runnable {
                        alertDialog = AlertDialog.Builder(getActivity())
                            .setTitle(title)
                            .setMessage(message)
                            .setPositiveButton(
                                btnText,
                                DialogInterface.OnClickListener { dialog, which ->
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        dialog.dismiss()
                                        alertDialog = null
                                        if (shouldSync) {
                                            setSyncInProgress(false)
                                        }
                                    }
                                })
                            .show()
                    })
            }
        }
    }

    /**
     * True only while the banner is visible and carries the permission text set by
     * setShowOfflineMode(true). The location-disabled text gives false.
     */
    override fun isSyncing(): Boolean {
        return (binding.punchCircleBinding.permissionWarning.visibility == View.VISIBLE && warningBinding.warningText == "permission")
    }

    /**
     * Suspends on the biometric prompt for presenter.selectedUserId using the injected cipher. The
     * returned string goes to presenter.onUserChanged. A BiometricAuthException goes to
     * presenter.handleSyncResult instead of propagating; other exceptions are not caught here.
     */
    override suspend fun syncPunches() {
        try {
            val password: String = biometricManager.displayBiometricAuthPrompt(
                activity as Activity, cipher, presenter.selectedUserId, "PWD", false
            )
            presenter.onUserChanged(password)
        } catch (e: BiometricAuthException) {
            presenter.handleSyncResult(e)
        }
    }

    /**
     * Makes the punch circle invisible, keeping its space in the layout.
     */
    override fun hideOfflineBanner() {
        binding.punchCircleBinding.punchCircleMain.visibility = View.INVISIBLE
    }

    /**
     * Launches on the main dispatcher, so it can be triggered from the broadcast receiver or from
     * any thread.
     */
    override fun updateButtonAvailability() {
        AppLog.logger.debug("SelraTorFragment", "updateButtonAvailability")
        coroutineScope.launch(Dispatchers.Main) {
                // Matches buttonView's children to presenter.punchButtons by position. Child i is
                // reused when it is a Button; otherwise a new button layout is inflated, appended
                // to buttonView, and its button is configured.
                presenter.punchButtons.forEachIndexed { index, action ->
                    AppLog.logger.debug("SelraTorFragment", "updateButtonAvailability, processing button#: $index")

                    (binding.punchCircleBinding.buttonView.getChildAt(index) as? Button ?: run {
                        val inflater = LayoutInflater.from(getActivity())
                        PunchButtonLayoutBinding.inflate(inflater, binding.punchCircleBinding.buttonView, false).apply {
                            button.tag = action.actionIndex
                            button.setOnClickListener { view -> presenter.handlePunchClick(view.tag as Int, null, null) }
                            binding.punchCircleBinding.buttonView.addView(root)
                        }.button
                    }).apply {
                        // Visibility is written only when it actually changes: visible actions
                        // become VISIBLE and hidden ones GONE.
                        if (action.visible && visibility != View.VISIBLE) visibility = View.VISIBLE else if (!action.visible && visibility == View.VISIBLE) visibility =
                            View.GONE

                        // Availability is shown through alpha. An unavailable button at 1.0 drops
                        // straight to 0.5, and an available one at 0.5 fades back to 1.0 over one
                        // second. Because the checks test exact values, a button partway through
                        // the fade is left alone.
                        if (action.availabile && this.alpha == 0.5f) this.animate().alpha(1.0f).setDuration(1000L) else if (!action.availabile && this.alpha == 1.0f) this.alpha =
                            0.5f

                        isEnabled = action.availabile
                        isFocusable = true
                        text = action.title

                        // Geofenced actions get the place icon, tinted accent inside the area and
                        // warning colour outside, where the action's content description is also
                        // applied. requireContext throws IllegalStateException when the fragment
                        // is detached; that exception is swallowed and the icon is left as it was.
                        if (action.isGeofenced) {
                            try {
                                val image: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.button_place_icon)
                                if (action.isInGeofencedArea) {
                                    image?.setColorFilter(accentColor, android.graphics.PorterDuff.Mode.SRC_ATOP)
                                } else {
                                    image?.setColorFilter(warningColor, android.graphics.PorterDuff.Mode.SRC_ATOP)
                                    contentDescription = action.contentDescription
                                }
                                setCompoundDrawablesWithIntrinsicBounds(image, null, null, null)
                            } catch (e: IllegalStateException) {
                                // silently ignore
                            }
                        } else {
                            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                        }
                    }
                }
                // Extra children are hidden, not removed, so a longer action list can reuse them
                // later. For example, with 4 children and 3 actions, child 3 is set GONE.
                if (binding.punchCircleBinding.buttonView.childCount > presenter.punchButtons.size) {
                    for (i in presenter.punchButtons.size until binding.punchCircleBinding.buttonView.childCount) {
                        try {
                            binding.punchCircleBinding.buttonView.get(i).visibility = View.GONE
                        } catch (e: IndexOutOfBoundsException) {
                            AppLog.logger.error("SelraTorFragment", "Button out of bounds, something went wrong.")
                        }
                    }
                }
            }
        }

    /**
     * Rebinds the list, hides the log area when it is empty, updates the edit button and asks the
     * activity to rebuild its menu, which re-runs onCreateOptionsMenu.
     */
    override fun showOfflineBanner() {
        adapter.notifyDataSetChanged()
        if (adapter.itemCount == 0) {
            binding.punchHistoryBinding.logAreaGroup.visibility = View.GONE
        } else {
            binding.punchHistoryBinding.logAreaGroup.visibility = View.VISIBLE
        }
        // setShowLocation reads the log area's visibility, so it has to come after the visibility
        // is set above.
        setShowLocation(!presenter.isSelraTorAvailable())
        activity?.invalidateOptionsMenu()
    }

    /**
     * The edit button shows only when shouldShowLocation is false and the log area is visible;
     * every other case hides it.
     */
    override fun setShowLocation(shouldShowLocation: Boolean) {
        binding.punchHistoryBinding.editButton.visibility =
            if (shouldShowLocation) View.GONE else
            if (binding.punchHistoryBinding.logAreaGroup.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    /**
     * With true, hides the map and fills the shared banner with the permission text and a button
     * that opens the app-details settings screen for the hard-coded package, then tags the banner
     * "permission". With false, hides the banner only while it carries that tag, so the
     * location-disabled banner stays up.
     */
    override fun setShowOfflineMode(showOffline: Boolean) {
        if (showOffline) {
            binding.punchCircleBinding.locationMap.visibility = View.GONE
            binding.punchCircleBinding.permissionWarning.visibility = View.VISIBLE
            val message = presenter.getLocalizedMessage("AND_permissionDenied", R.string.permission_denied_toggle_reminder)
            val title = presenter.getLocalizedMessage("AND_quickClockLocation", R.string.quick_clock_location_text)
            // The localized message is a format string that takes the location title twice.
            val formattedMessage = String.format(message, title, title)
            val bannerMessage = presenter.getLocalizedMessage("AND_quickClockEnableLocation", R.string.quick_clock_location_button_enable)
            val buttonLabel = presenter.getLocalizedMessage("AND_adjustSettings", R.string.action_settings)
            warningBinding.warningMessage.text = bannerMessage
            // The formatted message is parsed as HTML, so markup in the localized string is
            // rendered.
            warningBinding.warningTitle.text = Html.fromHtml(formattedMessage)
            warningBinding.actionButton.text = buttonLabel
            warningBinding.actionButton.setOnClickListener{
                binding.punchCircleBinding.permissionWarning.visibility = View.GONE
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.parse("package:" + "com.welnolor.wiselymobile")
                startActivity(intent)
            }
            warningBinding.warningText = "permission"
        } else {
            if (warningBinding.warningText == "permission")
                binding.punchCircleBinding.permissionWarning.visibility = View.GONE
        }
    }

    /**
     * Uses the same banner and button as setShowOfflineMode, tagged "disabled" instead. Its button
     * opens the system location settings. Whichever method ran last owns the banner's text and
     * click listener, and false hides the banner only while this tag is set.
     */
    override fun showLocationDisabledWarning(showWarning: Boolean) {
        if (showWarning) {
            binding.punchCircleBinding.locationMap.visibility = View.GONE
            binding.punchCircleBinding.permissionWarning.visibility = View.VISIBLE
            val bannerTitle = presenter.getLocalizedMessage("AND_quickClockLocationDisabled", R.string.quick_clock_location_disabled_title)
            val bannerMessage = presenter.getLocalizedMessage("AND_quickClockShareLocation", R.string.quick_clock_location_disabled)
            val bannerButtonText = presenter.getLocalizedMessage("AND_quickClockEnableLocation", R.string.quick_clock_location_button_enable)
            binding.punchCircleBinding.permissionWarning.contentDescription = "$bannerTitle. $bannerButtonText"
            warningBinding.warningMessage.text = bannerTitle
            warningBinding.warningTitle.text = bannerMessage
            warningBinding.actionButton.text = bannerButtonText
            warningBinding.actionButton.isFocusable = true
            warningBinding.actionButton.contentDescription = "$bannerTitle. $bannerButtonText"
            warningBinding.actionButton.setOnClickListener {
                binding.punchCircleBinding.permissionWarning.visibility = View.GONE
                val intent = Intent()
                intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                startActivity(intent)
                returnedFromLocationSettings = true
            }
            warningBinding.warningText = "disabled"
        } else {
            if (warningBinding.warningText == "disabled")
                binding.punchCircleBinding.permissionWarning.visibility = View.GONE
        }
    }

    /**
     * Returns false when the fragment has no context; otherwise it uses
     * LocationTracker.checkPermissions for that context.
     */
    override fun isLocationEnabled(): Boolean {
        context?.let {
            return LocationTracker.checkPermissions(it)
        }
        return false
    }

    /**
     * INVISIBLE keeps the map entry's space, unlike the GONE used by the banner methods.
     */
    override fun showLocationDisabled() {
        binding.punchCircleBinding.locationMap.visibility = View.INVISIBLE
    }

    /**
     * Clears both banners and stores the new map data, if any. It stops when LocationTracker holds
     * no data, so showMap(null) works only once data has been stored. If there is an activity and
     * location is enabled, it shows the map entry and installs a fresh MapBottomSheet as hidden
     * sheet content.
     */
    override fun showMap(data: MapData?) {
        showLocationDisabledWarning(false)
        setShowOfflineMode(false)
        data?.let {
            locationManager.setMapData(it)
        }
        if (locationManager.getMapData() == null) {
            AppLog.logger.debug("SelraTorFragment", "No map data to show location Link")
            return
        }
        activity?.let { activity ->
            if (isLocationEnabled()) {
                binding.punchCircleBinding.locationMap.visibility = View.VISIBLE
                val analytics = GeofenceAnalytics(analyticsManager)
                // The sheet being replaced stops its location updates.
                mapBottomSheet?.let { locationManager.removeListener(it) }
                mapBottomSheet = MapBottomSheet(
                    activity,
                    analytics,
                    locationManager,
                    sharedPreferencesManager
                )
                // A hideable, collapsed sheet with a peek height of 0 stays out of view until
                // showBottomSheet is called.
                modalBottomParentBehavior.isHideable = true
                modalBottomParentBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                modalBottomParentBehavior.peekHeight = 0
                mapBottomSheet?.let { setBottomSheetContent(it) }
            }
        }
    }

    /**
     * The location title always gets a trailing " : ".
     */
    override fun showGeoFenceBoundary(geoFenceBoundaryDetail: GeoFenceBoundaryDetail) {
        val title = "${presenter.getLocalizedMessage("AND_quickClockLocation", R.string.quick_clock_location_text)} : "

        binding.punchCircleBinding.locationTitle.text = title

        // A mocked location takes precedence: it shows the warning colour and mocked-GPS text even
        // when isUserInBoundary is true. Otherwise the boundary flag picks between the in-range
        // and out-of-range texts.
        if (geoFenceBoundaryDetail.mockedLocationData) {
            binding.punchCircleBinding.locationImage.setColorFilter(warningColor, android.graphics.PorterDuff.Mode.SRC_ATOP)
            binding.punchCircleBinding.locationLabel.text = presenter.getLocalizedMessage("AND_quickClockDisabledMockedGPS", R.string.quick_clock_location_mocked_error)
        } else if (geoFenceBoundaryDetail.isUserInBoundary) {
            binding.punchCircleBinding.locationImage.setColorFilter(accentColor, android.graphics.PorterDuff.Mode.SRC_ATOP)
            binding.punchCircleBinding.locationLabel.text = presenter.getLocalizedMessage("AND_quickClockInRange", R.string.quick_clock_location_in_range)
        } else {
            binding.punchCircleBinding.locationImage.setColorFilter(warningColor, android.graphics.PorterDuff.Mode.SRC_ATOP)
            binding.punchCircleBinding.locationLabel.text = presenter.getLocalizedMessage("AND_quickClockOutOfRange", R.string.quick_clock_location_out_of_range)
        }
    }
    /**
     * Navigates to the attestation screen. onResume handles "fromAttestation", "clockPunch",
     * "attestationResult" and "punchResponse" arguments when they arrive.
     */
    override fun onPunchResponse(clockPunch: ClockPunch, punchResponse: PunchResponse) {
        val action =
            SelraTorDirections.actionSelraTorScreenToAttestationFragment(clockPunch, punchResponse)
        Navigation.findNavController(binding.root).navigate(action)
    }
    /**
     * The punch is passed as Gson JSON together with the action index and deeplink, with fromPunch
     * set to true.
     */
    override fun onPunchCreated(actionIndex: Int, clockPunch: ClockPunch, deeplink: String?) {
        val punchJson = gson.toJson(clockPunch)
        val action = SelraTorDirections.actionOfflineTransfer().setFromPunch(true).setActionIndex(actionIndex).setClockPunch(punchJson).setDeeplink(deeplink)
        Navigation.findNavController(binding.root).navigate(action)
    }
    /**
     * Runs the steps in order, each one suspending until its animation's listener resumes it: the
     * fill sweep over getLastPunchTime() milliseconds, the check-icon bounce, the fade with a
     * punch reload, and then the countdown.
     */
    override suspend fun checkAndSync() {
        AppLog.logger.debug("SelraTorFragment", "animatePunch() ")
        waitForFrequencyPeriod(presenter.getLastPunchTime())
        checkLocationPermission()
        updateLocationStatus(true)
        loadPunchHistory()
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribe(this)
        (activity as SelraTorActivity).supportActionBar?.title =
            presenter.getLocalizedMessage("AND_offline_punch_title",R.string.offline_punch_title)
        // "transferPunch" is removed once read, so a later resume doesn't replay the same
        // transfer. A blank string is treated as no transfer.
        val fromTransfer = arguments?.getBoolean("fromTransfer") ?: false
        val actionIndex = arguments?.getInt("actionIndex")
        val transferPunchString = arguments?.getString("transferPunch")
        arguments?.remove("transferPunch")
        var transferPunch: TransferPunch? = null
        transferPunchString?.let {
            if (!transferPunchString.isNullOrBlank()) {
                transferPunch = gson.fromJson(transferPunchString, TransferPunch::class.java)
            }
        }
        // getInt yields 0 for a missing key, so actionIndex is null only when there are no
        // arguments at all. The click is replayed when returning from a transfer while a wait
        // remains, or whenever a transfer punch was passed in.
        actionIndex?.let {
            if ((fromTransfer && presenter.getDurationUntilNextPunch() > 0L) || transferPunch != null) {
                presenter.handlePunchClick(it, transferPunch, null)
            }
        }
        // "fromAttestation" is removed before processing, so the result is handled only on this
        // resume.
        if (arguments?.getBoolean("fromAttestation") == true) {
            AppLog.logger.debug("SelraTorFragment", "Processing attestation Response")
            arguments?.remove("fromAttestation")
            val clockPunch = arguments?.getParcelable<ClockPunch>("clockPunch")
            val attestationResult = arguments?.getParcelable<AttestationResult>("attestationResult")
            val punchResponse = arguments?.getParcelable<PunchResponse>("punchResponse")
            // The punch is processed only when both the response and the result are present and
            // the result has details. Every other case is only logged.
            if (punchResponse != null && attestationResult != null) {
                if (!attestationResult.details.isEmpty()) {
                    clockPunch?.let {
                        it.processAttestationResult(punchResponse, attestationResult)
                        presenter.processClockPunch(it, null)
                    }
                } else {
                    AppLog.logger.error(
                        "SelraTorFragment",
                        "Error returning from attestation - attestationResult.details IS_EMPTY"
                    )
                }
            } else {
                AppLog.logger.error(
                    "SelraTorFragment",
                    "Error returning from attestation fragment, missing data elements."
                )
            }
        }
        // Registration here pairs with unregisterBroadcastReceiver in onPause.
        registerBroadcastReceiver()
        presenter.refreshPunchState()
        presenter.refreshView()
        presenter.setPunchEnabled(fromTransfer)
        // The countdown restarts on every resume while a wait remains, unless a transfer punch is
        // being replayed.
        coroutineScope.launch {
            if (presenter.getDurationUntilNextPunch() > 0L && transferPunch == null) {
                loadPunchHistory()
            }
        }
        // Deeplinks are handled only once the view exists. A non-blank link without "type=punch"
        // goes to handlePunchClick with index -1 and is then cleared; a "type=punch" link stays
        // stored.
        if (view != null) {
            deeplink?.let {
                if (it.isNotBlank()) {
                    if (!it.contains("type=punch")) {
                        presenter.handlePunchClick(-1, null, it)
                        deeplink = null
                    }
                }
            }
        }
    }

    /**
     * The sync item is visible only when multiposition is enabled. invalidateOptionsMenu in
     * showOfflineBanner recomputes this.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_offline_punch, menu)
        val syncItem = menu.findItem(R.id.sync_now)
        val syncTitle = presenter.getLocalizedMessage("IOS_offlineSyncTitle",R.string.sync_transfers)
        syncItem?.title = syncTitle
        syncItem?.isVisible = presenter.isMultipositionEnabled()
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * "Sync now" only calls presenter.hidePunchProgress and consumes the event; other items get
     * the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.sync_now -> {
                presenter.hidePunchProgress()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Builds a non-cancelable dialog from four localized strings. The positive button calls
     * presenter.dismissDialog, and the negative shows the "later" label as a toast. Only the first
     * lookup uses ?., so a null result there shows nothing at all.
     */
    override fun navigateToSettings() {
        presenter.getLocalizedMessage("AND_offlineSyncPunchNowButtonTitle", R.string.offline_punch_sync_now_button)?.apply {
            val syncTitle = this
            presenter.getLocalizedMessage("AND_offlineNotNowButtonTitle", R.string.offline_punch_sync_later_button).apply {
                val laterTitle = this
                presenter.getLocalizedMessage("AND_offlineSuccessfulPunchMessageWhenOnline", R.string.offline_punch_sync_now_message).apply {
                    val syncMessage = this
                    presenter.getLocalizedMessage("AND_offline_punch_punch_success_msg_title", R.string.offline_punch_punch_success_msg_title).apply {
                        val title = this
                        alertDialog = AlertDialog.Builder(context)
                            .setPositiveButton(syncTitle) { dialog, which -> presenter.dismissDialog() }
                            .setNegativeButton(laterTitle) { dialog, which -> presenter.showToast(laterTitle) }
                            .setCancelable(false)
                            .setTitle(title)
                            .setMessage(syncMessage).show()
                    }
                }
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Cancels running view coroutines (animations and loads) before the binding they touch is
     * dropped. The SupervisorJob stays active, so the next onCreateView can launch again.
     */
    override fun onDestroyView() {
        coroutineScope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    /**
     * Mirrors onResume: the receiver is unregistered, the view is unsubscribed from the presenter
     * and the map sheet stops its location updates (showMap builds a new sheet on a refresh).
     */
    override fun onPause() {
        super.onPause()
        presenter.clearErrors()
        unregisterBroadcastReceiver()
        presenter.unsubscribe()
        mapBottomSheet?.let { locationManager.removeListener(it) }
    }
    /**
     * Order matters: binding first, then the buttons, the behavior, the list, the receiver and
     * finally warningBinding. The code below relies on each of these being ready.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogSelraTorBinding.inflate(inflater, container, false)
        // One button per punch action, tagged with its actionIndex so the click handler passes the
        // right index. updateButtonAvailability later reuses these children by position.
        for (action in presenter.punchButtons) {
            PunchButtonLayoutBinding.inflate(inflater, container, false).apply {
                button.text = action.title
                button.visibility = if (action.visible) View.VISIBLE else View.GONE
                button.tag = action.actionIndex
                button.setOnClickListener { view -> presenter.handlePunchClick(view.tag as Int, null, null) }
                binding.punchCircleBinding.buttonView.addView(root)
            }
        }

        binding.punchHistoryBinding.editButton.text = presenter.getLocalizedMessage("AND_offline_punch_edit_label",R.string.offline_punch_edit_label)

        binding.punchHistoryBinding.editButton.setOnClickListener{
            togglePunchEditMode()
        }

        // The edit button starts hidden; setShowLocation decides later when it appears.
        binding.punchHistoryBinding.editButton.visibility = View.GONE

        // Set here because showMap, showBottomSheet and bottomSheetBehavior all need the behavior
        // once the view exists.
        modalBottomParentBehavior = BottomSheetBehavior.from(binding.bottomSheet)
        binding.punchHistoryBinding.logViewTitle.text =
            presenter.getLocalizedMessage("AND_offline_punch_log_area_title",R.string.offline_punch_log_area_title)
        // With work assignments, a spinner is shown preselected at presenter.getPunchCount();
        // without them the spinner is hidden. The scroll frame is hidden in both cases.
        val workAssignments = presenter.getWorkAssignments()
        if (workAssignments.isNotEmpty()) {
            binding.dropdownSpinner.visibility = View.VISIBLE
            binding.offlineEventScrollFrame.visibility = View.GONE
            val arrayAdapter = ArrayAdapter(requireContext(), R.layout.dialog_offline_multiposition_item, workAssignments )
            binding.dropdownSpinner.apply {
                adapter = arrayAdapter
                setSelection(presenter.getPunchCount())
                onItemSelectedListener = object :
                    AdapterView.OnItemSelectedListener {
                    // An assignment with an itemID is passed to
                    // presenter.updateSelectedMultipositionId, and only when that returns true
                    // does the refresh indicator start and onItemSelectedCoroutine run on the IO
                    // dispatcher. It receives a fresh RefreshMetaResult and the punch count from
                    // before the change. An assignment without an itemID never triggers a refresh.
                    override fun onItemSelected(parentView: AdapterView<*>?, selectedItemView: View?, position: Int, id: Long) {
                        AppLog.logger.debug("SelraTorFragment", "Item Selected at position: $position")
                        val refresh = Ref.ObjectRef<RefreshMetaResult>()
                        refresh.element = RefreshMetaResult()
                        val previousCount = Ref.IntRef()
                        previousCount.element = presenter.getPunchCount()
                        var refreshRequired = false
                        val selectedWorkAssignment = workAssignments[position]
                        selectedWorkAssignment.itemID?.let { itemID ->
                            refreshRequired = presenter.updateSelectedMultipositionId(itemID)
                        }
                        selectedItemView?.isSelected = true
                        if (refreshRequired) {
                            binding.swipeRefresh.isRefreshing = true
                            coroutineScope.launch(Dispatchers.IO) {
                                onItemSelectedCoroutine(refresh, previousCount, position)
                            }
                        }
                    }
                    override fun onNothingSelected(parentView: AdapterView<*>?) {

                    }
                }
            }
        } else {
            binding.dropdownSpinner.visibility = View.GONE
            binding.offlineEventScrollFrame.visibility = View.GONE
        }

        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val recyclerView = binding.punchHistoryBinding.logView
        recyclerView.addItemDecoration(dividerItemDecoration)
        recyclerView.adapter = adapter
        // Nested scrolling is turned off where the is_tablet resource is true.
        recyclerView.isNestedScrollingEnabled = !recyclerView.resources.getBoolean(R.bool.is_tablet)
        // Swipe actions on history rows are attached only when presenter.isSelraTorAvailable() is
        // true at view creation.
        if (presenter.isSelraTorAvailable()) {
            itemTouchHelperExtension.attachToRecyclerView(binding.punchHistoryBinding.logView)
        }
        // When punching is allowed, pull-to-refresh runs PunchDataLoader on the IO dispatcher and
        // an initial load starts right away. Otherwise the gesture is disabled and given an empty
        // listener.
        if (presenter.isPunchAllowed()) {
            binding.swipeRefresh.isEnabled = true
            binding.swipeRefresh.setOnRefreshListener {
                AppLog.logger.debug("SelraTorFragment", "Refreshing")
                coroutineScope.launch(Dispatchers.IO) {
                    PunchDataLoader().load()
                }
            }
            // The refresh indicator stays on across both presenter calls and is turned off after
            // they return.
            coroutineScope.launch {
                binding.punchHistoryBinding.logAreaGroup.visibility = View.VISIBLE
                binding.swipeRefresh.isRefreshing = true
                presenter.loadPunchState()
                presenter.refreshPunchState()
                binding.swipeRefresh.isRefreshing = false
            }
        } else {
            binding.swipeRefresh.isEnabled = false
            binding.swipeRefresh.setOnRefreshListener {
                // do nothing
            }
        }
        binding.punchCircleBinding.locationCheckIcon.setColorFilter(accentColor, android.graphics.PorterDuff.Mode.SRC_ATOP)
        binding.punchCircleBinding.payPeriodTitle.text = presenter.getLocalizedMessage("AND_offline_pay_period",R.string.offline_punch_pay_period_title)
        binding.punchCircleBinding.locationTitle.isClickable = true
        // The tap opens the sheet only while showMap has left the map entry visible.
        binding.punchCircleBinding.locationTitle.setOnClickListener {
            if (binding.punchCircleBinding.locationMap.visibility == View.VISIBLE) {
                showBottomSheet()
            }
        }

        // Sets the initial location title and label from a default boundary detail.
        showGeoFenceBoundary(GeoFenceBoundaryDetail())
        // Created here so the receiver exists before onResume registers it.
        createBroadcastReceiver()

        // The pulse is set only when the base context exists and the animated drawable can be
        // created.
        activity?.baseContext?.let {
            AnimatedVectorDrawableCompat.create(it, R.drawable.ic_locaitonpulse)?.also { animation ->
                binding.punchCircleBinding.locationImage.setImageDrawable(animation)
                animation.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable?) {
                        // restart the pulse once it finishes so it loops
                        binding.punchCircleBinding.locationImage.post {
                            animation.start()
                        }
                    }
                })
                animation.start()
            }
        }

        // Inflated last and placed inside permissionWarning. warningBinding is unusable before
        // this line, so the banner methods must not run during the setup above.
        warningBinding = PunchLocationWarningBinding.inflate(inflater, container, false)
        binding.punchCircleBinding.permissionWarning.addView(warningBinding.root)
        return binding.root
    }

    override fun updateDateString(dateString: String) {
    }

    /**
     * "Not now" on the sync dialog: the dialog has closed itself, so its reference is dropped and
     * the list and punch circle show the current state again.
     */
    override fun resetForm() {
        alertDialog = null
        showLoading()
    }

    /**
     * Dismisses the dialog if it is showing but keeps the reference; resetForm clears it.
     */
    override fun hideDialog() {
        val dialog = alertDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Only the location request is handled. Every denied entry shows the permission banner while
     * BaseActivity.needsPermissionRequest still reports the permissions as needed; two denials
     * just refill the same banner. Afterwards the map is shown from stored data if the permission
     * check passes.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == LocationTracker.REQUEST_CODE) {
            for (i in grantResults) {
                if (i == PackageManager.PERMISSION_DENIED) {
                    if ((activity as BaseActivity).needsPermissionRequest(
                            LocationTracker.permissions
                        )
                    ) {
                        setShowOfflineMode(true)
                    }
                }
            }
            if (isLocationEnabled()) {
                showMap(null)
            } else {
                AppLog.logger.debug("SelraTorFragment", "User has denied location permission.")
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }


    /**
     * Pull-to-refresh work. It loads punch state and checks for unsynced punches concurrently,
     * waits for both, then stops the indicator and refreshes state on the main thread, and finally
     * reports the refresh to analytics. The async children use coroutineScope's main dispatcher,
     * not the IO context load was launched from, and awaitAll rethrows a failure in either before
     * the indicator is turned off.
     */
    inner class PunchDataLoader {
        suspend fun load() {
            awaitAll(
                coroutineScope.async {
                    presenter.loadPunchState()
                },
                coroutineScope.async {
                    presenter.hasUnsyncedPunches()
                }
            )

            // load is launched on the IO dispatcher, so the view updates switch back to the main
            // thread.
            withContext(Dispatchers.Main) {
                binding.swipeRefresh.isRefreshing = false
                presenter.refreshPunchState()
            }
            quickClockAnalytics.reportPullToRefresh()
        }
    }
}
