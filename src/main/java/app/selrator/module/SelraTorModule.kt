/*
 * Builds the SelraTor objects from collaborators the caller passes in, keeping only the
 * FragmentActivity and an optional FederatedFlowInterface given at construction. Results feed one
 * another: createSsoManager yields the ADPNativeSSOManager and createSelraTorModel the
 * SelraTorDataSource that createSelraTorPresenter takes, and that presenter then goes to
 * createSelraTorLogAdapter. Each factory method's result is meant for the matching view model
 * getter, which resolves the view model through the activity's ViewModel store. createSsoManager
 * throws unless a federated flow was supplied to the constructor.
 */
package app.selrator.module

import android.app.Activity
import android.content.SharedPreferences
import android.os.Handler
import android.os.HandlerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import app.analytics.OfflineTimeAnalytics
import app.analytics.QuickClockAnalytics
import app.session.SessionManager
import app.security.prefs.SplitSharedPreferences
import biometric.BiometricManager
import com.galratra.android.analytics.AnalyticsManager
import com.galratra.android.networking.ADPNetworkManager
import com.galratra.android.networking.NetworkConnectivityManager
import com.galratra.android.selrator.SelraTorDataSource
import com.galratra.android.selrator.SelraTorPresenter as SelraTorPresenterContract
import com.galratra.android.selrator.PunchManager
import com.galratra.android.selrator.SelraTorModelImpl
import com.galratra.android.selrator.ui.SelraTorPresenter
import com.galratra.android.selrator.viewmodel.AttestationViewModel
import com.galratra.android.selrator.viewmodel.SelraTorClockViewModel
import com.galratra.android.selrator.viewmodel.SelraTorViewModelFactory
import com.galratra.android.selrator.viewmodel.OfflineTransferViewModelFactory
import com.galratra.android.selrator.viewmodel.OfflineTransferViewModel
import com.galratra.android.selrator.viewmodel.PunchStatusViewModelFactory
import com.galratra.android.sso.ADPNativeSSOManager
import com.galratra.android.sso.FederatedFlowInterface
import com.google.gson.Gson
import localization.LocalizationManager
import selrator.log.SelraTorLogAdapter
import selrator.log.SwipeCallback
import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension
import app.geofence.LocationTracker

/**
 * Both constructor values stay fixed for the module's life; activity scopes every view model
 * lookup and is handed to the model and the offline transfer factory, while federatedFlow defaults
 * to null and only createSsoManager reads it.
 */
class SelraTorModule(private val activity: FragmentActivity,
                         private val federatedFlow: FederatedFlowInterface? = null) {
    fun createSsoManager(
        activity: Activity,
        appGuid: String,
        sessionManager: SessionManager,
        networkManager: ADPNetworkManager,
        biometricManager: BiometricManager,
        localizationManager: LocalizationManager,
        analyticsManager: AnalyticsManager,
        sharedPreferences: SplitSharedPreferences,
        gson: Gson
    ): ADPNativeSSOManager {
        // The lambda parameter shadows the property with its non-null value; when no flow was
        // given to the constructor, the elvis branch throws a RuntimeException on this call rather
        // than when the module was built. The activity used here is the caller's argument, which
        // need not be the module's own.
        return federatedFlow?.let { federatedFlow ->
            ADPNativeSSOManager(
                activity,
                federatedFlow,
                appGuid,
                sessionManager,
                networkManager,
                biometricManager,
                localizationManager,
                analyticsManager,
                sharedPreferences,
                gson
            )
        } ?: throw RuntimeException(
            "FederatedFlowInterface must be declared when creating the SelraTorModuleInstance to use the ADPNativeSSOManager"
        )
    }

    fun createSelraTorPresenter(
        punchManager: PunchManager,
        analyticsManager: AnalyticsManager,
        localizationManager: LocalizationManager,
        myADPNativeSSOManager: ADPNativeSSOManager,
        sessionManager: SessionManager,
        biometricManager: BiometricManager,
        selraTorModel: SelraTorDataSource,
        sharedPreferencesManager: SplitSharedPreferences,
        quickClockAnalytics: QuickClockAnalytics,
        locationManager: LocationTracker
    ): SelraTorPresenterContract {
        // The presenter does its work on a dedicated background thread
        val handlerThread = HandlerThread("OPWorkerThread")
        // The thread must be started before its looper is read, because a HandlerThread only
        // creates its looper once running; every call starts a separate thread for the new
        // presenter.
        handlerThread.start()
        val handler = Handler(handlerThread.looper)
        return SelraTorPresenter(
            punchManager,
            analyticsManager,
            localizationManager,
            myADPNativeSSOManager,
            sessionManager,
            biometricManager,
            selraTorModel,
            handler,
            sharedPreferencesManager,
            quickClockAnalytics,
            locationManager
        )
    }

    /**
     * Exposes the constructor's FragmentActivity under the wider Activity type.
     */
    fun getActivity(): Activity {
        return activity
    }

    /**
     * ViewModelProviders returns the AttestationViewModel already held in the activity's store if
     * there is one, so the factory is only used on the first request; later calls get that same
     * instance until the activity is finished.
     */
    fun createAttestationViewModel(factory: SelraTorViewModelFactory): AttestationViewModel? {
        return ViewModelProviders.of(activity, factory).get(
            AttestationViewModel::class.java
        )
    }

    /**
     * Unlike the view models, factories are new objects on every call.
     */
    fun createSelraTorViewModelFactory(localizationManager: LocalizationManager): SelraTorViewModelFactory {
        return SelraTorViewModelFactory(localizationManager)
    }

    fun createItemTouchHelperExtension(): ItemTouchHelperExtension {
        // Each call builds a fresh helper with its own SwipeCallback; nothing is shared between
        // calls.
        return ItemTouchHelperExtension(SwipeCallback())
    }

    /**
     * Same lookup as above: the PunchStatusViewModelFactory builds a SelraTorClockViewModel only
     * when the activity does not hold one yet.
     */
    fun createPunchStatusViewModel(factory: PunchStatusViewModelFactory): SelraTorClockViewModel? {
        return ViewModelProviders.of(activity, factory).get(
            SelraTorClockViewModel::class.java
        )
    }

    fun createPunchStatusViewModelFactory(manager: PunchManager): PunchStatusViewModelFactory {
        return PunchStatusViewModelFactory(manager)
    }

    fun createSelraTorModel(
        networkManager: ADPNetworkManager,
        analyticsManager: AnalyticsManager,
        sessionManager: SessionManager,
        localizationManager: LocalizationManager,
        punchManager: PunchManager,
        networkConnectivityManager: NetworkConnectivityManager
    ): SelraTorDataSource {
        // The model receives the module's activity ahead of the caller's managers.
        return SelraTorModelImpl(
            activity,
            networkManager,
            analyticsManager,
            sessionManager,
            localizationManager,
            punchManager,
            networkConnectivityManager
        )
    }

    /**
     * Resolved through the activity's store as well, so every caller using this activity gets one
     * shared OfflineTransferViewModel.
     */
    fun createOfflineTransferViewModel(factory: OfflineTransferViewModelFactory): OfflineTransferViewModel? {
        return ViewModelProviders.of(activity, factory).get(
            OfflineTransferViewModel::class.java
        )
    }

    fun createOfflineTransferViewModelFactory(
        localizationManager: LocalizationManager,
        punchManager: PunchManager,
        offlineAnalytics: OfflineTimeAnalytics,
        sessionManager: SessionManager,
        gson: Gson,
        sharedPreferences: SharedPreferences
    ): OfflineTransferViewModelFactory {
        // The factory carries the module's activity plus the given plain SharedPreferences, not
        // the SplitSharedPreferences the SSO manager and presenter take.
        return OfflineTransferViewModelFactory(
            activity,
            localizationManager,
            punchManager,
            offlineAnalytics,
            sessionManager,
            gson,
            sharedPreferences
        )
    }

    fun createSelraTorLogAdapter(
        selraTorPresenter: SelraTorPresenterContract,
        localizationManager: LocalizationManager
    ): SelraTorLogAdapter {
        // The adapter takes the presenter contract type that createSelraTorPresenter returns.
        return SelraTorLogAdapter(selraTorPresenter, localizationManager)
    }

    companion object

}
