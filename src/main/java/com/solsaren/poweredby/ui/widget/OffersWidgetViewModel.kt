package com.solsaren.poweredby.ui.widget

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solsaren.poweredby.StringIds
import dosh.analytics.CaeEventTracker
import dosh.core.arch.redux.action.PoweredByOffersWidgetAction
import dosh.core.extensions.update
import dosh.core.model.OfferItemActivationDetails
import dosh.core.redux.action.BoostAction
import dosh.core.redux.appstate.PoweredByAppState
import auth.errors.ErrorMessageResolver
import org.rekotlin.StoreSubscriber
import org.rekotlin.Store

/**
 * Presenter class that handles the interactions of the UI with the corresponding Actions related
 * to the Offers Widget. It also interacts with the app state to translate it to UI events and
 * structures that will be used by the corresponding Android view for actual rendering.
 */
internal class OffersWidgetViewModel(
    application: Application,
    private val store: Store<PoweredByAppState>,
    private val analytics: CaeEventTracker
) : AndroidViewModel(application), StoreSubscriber<PoweredByAppState> {

    /**
     * Set once by the first loadOffers call; later calls, even with another widgetId, dispatch and
     * track nothing.
     */
    private var initialized: Boolean = false
    /**
     * Stays null until loadOffers runs, so state changes before that post no model.
     */
    private var widgetId: String? = null

    private val _uiModel = MutableLiveData<OffersWidgetUiModel>()
    val uiModel: LiveData<OffersWidgetUiModel>
        get() = _uiModel

    init {
        store.subscribe(this)
    }

    /**
     * Starts loading offers related to a given Widget
     */
    fun loadOffers(widgetId: String) {
        if (initialized) {
            return
        }
        initialized = true

        this.widgetId = widgetId
        store.dispatch(PoweredByOffersWidgetAction.LoadOffersWidget(widgetId))

        // Only the first load is tracked here; retries are tracked in onTryAgain.
        analytics.trackSdkLoadWidget(widgetId)
    }

    override fun onCleared() {
        super.onCleared()
        store.unsubscribe(this)
    }

    /**
     * Performs a retry for a previously failed issued request
     */
    fun onTryAgain(widgetId: String) {
        // Uses the id passed in, not the stored widgetId, and ignores the initialized guard.
        store.dispatch(PoweredByOffersWidgetAction.FetchOffersWidget(widgetId, forceReload = true))

        analytics.trackSdkLoadWidget(widgetId)
    }

    /**
     * Reacts to state changes in the PoweredBy application state data class
     */
    override fun newState(state: PoweredByAppState) {
        val uiModel = buildUiModel(widgetId, state)
        // A null model leaves the LiveData as is, so the view keeps showing its previous state.
        if (uiModel != null) {
            _uiModel.update(uiModel)
        }
    }

    /**
     * Builds a new UI model based on the resolved data constructed by the application state
     */
    private fun buildUiModel(widgetId: String?, state: PoweredByAppState): OffersWidgetUiModel? {
        if (widgetId.isNullOrEmpty()) {
            return null
        }

        val widgetNode = state
            .poweredByOffersWidgetAppState
            .widgets
            .get(widgetId)

        // Order matters: fetching wins over error, so a retry shows loading even while the old
        // error is still in the state.
        return when {
            widgetNode != null && widgetNode.fetching -> {
                OffersWidgetUiModel(
                    isLoading = true
                )
            }
            widgetNode?.error != null -> {
                // Non-null here because the branch condition just checked it.
                val error = widgetNode.error!!
                val context = getApplication<Application>()
                OffersWidgetUiModel(
                    errorState = ErrorState(
                        errorTitleText = ErrorMessageResolver.getErrorMessage(error),
                        errorBodyText = ErrorMessageResolver.toUserMessage(context, error),
                        errorButtonText = context.getString(StringIds.POWERED_CAE_WIDGET_TRY_AGAIN),
                        throwable = error
                    )
                )
            }
            else -> {
                // A missing node or missing details gives null, so nothing is posted until the
                // widget has data.
                val widgetDetails = widgetNode?.widgetDetails?.deepCopy()
                OffersWidgetUiModel.fromSuccessOffersWidgetResponse(widgetDetails)
            }
        }
    }

    /**
     * Dispatches the activation of a given offer.
     */
    fun onOfferActivation(offerItemActivationDetails: OfferItemActivationDetails) {
        store.dispatch(BoostAction.Activation(offerItemActivationDetails))
    }

    fun trackWidgetInitialized(widgetId: String, widgetStyle: Style) {
        analytics.trackSdkVendWidget(widgetId, widgetStyle.toSpecWidgetStyle())
    }
}
