/*
 * Shows an educational alert held in a rekotlin store and turns its buttons into deep-link
 * navigation. The view model subscribes to the store on creation and unsubscribes in onCleared.
 * fetchAlertFor dispatches a load action, and each store update arrives in newState, which reads
 * the education state through the translator and emits either a UI model or error data. Click
 * handlers reread the current alert from the store, navigate to the chosen button's deep link and
 * then dismiss. Page selection records the index, so showContentPager follows whether the visible
 * card has an image.
 */
package com.solsaren.poweredby.ui.onboarding.education

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.solsaren.poweredby.DrawableIds
import com.solsaren.poweredby.StringIds
import com.solsaren.poweredby.core.nav.Destination
import com.solsaren.poweredby.core.nav.NavigationManager
import com.solsaren.poweredby.ui.common.modals.ErrorAlertData
import com.solsaren.poweredby.ui.program_education.EducationAlertListContentAdapter.ProgramEducationContentItem
import com.solsaren.poweredby.ui.utils.SingleLiveEvent
import auth.errors.ErrorMessageResolver
import dosh.analytics.CaeEventTracker
import dosh.core.arch.redux.translator.EducationTranslator
import dosh.core.deeplink.DeepLinkAction
import dosh.core.extensions.update
import dosh.core.model.ActionButton
import dosh.core.model.EducationAlertType
import dosh.core.model.EducationalAlert
import dosh.core.redux.action.EducationAction
import dosh.core.redux.appstate.BaseAppState
import org.rekotlin.StoreSubscriber
import org.rekotlin.Store

class EducationalAlertViewModel(
    application: Application,
    private val store: Store<out BaseAppState>,
    private val educationTranslator: EducationTranslator,
    private val caeAnalyticsService: CaeEventTracker
) : AndroidViewModel(application), StoreSubscriber<BaseAppState> {

    /**
     * Index of the visible pager page, read by updateContentVisibility; it starts at 0, so the
     * first card is checked before any page is selected.
     */
    private var currentPageSelected = 0

    val uiModel = SingleLiveEvent<EducationalAlertUiModel>()
    val errorData = SingleLiveEvent<ErrorAlertData>()
    val showContentPager = SingleLiveEvent<Boolean>()

    init {
        store.subscribe(this)
    }

    /**
     * Passing a null navigator skips navigation but still dismisses, and nothing happens at all
     * when the alert or its button is absent.
     */
    fun onPrimaryActionClick(voyage: NavigationManager? = NavigationManager.instance, dismiss: () -> Unit) {
        val appState = educationTranslator.getEducationAppState((store.state))
        appState?.alert?.primaryAction?.let { actionButton ->
            handle(actionButton, dismiss, voyage)
        }
    }

    fun onLeftNavActionClick(voyage: NavigationManager? = NavigationManager.instance, dismiss: () -> Unit) {
        val appState = educationTranslator.getEducationAppState(store.state)
        appState?.alert?.navBarLeftAction?.let { actionButton ->
            handle(actionButton, dismiss, voyage)
        }
    }

    fun onRightNavActionClick(voyage: NavigationManager? = NavigationManager.instance, dismiss: () -> Unit) {
        val appState = educationTranslator.getEducationAppState(store.state)
        appState?.alert?.navBarRightAction?.let { actionButton ->
            handle(actionButton, dismiss, voyage)
        }
    }

    /**
     * dismiss runs whether or not navigation happened.
     */
    private fun handle(actionButton: ActionButton, dismiss: () -> Unit, voyage: NavigationManager?) {
        (voyage)?.navigate(Destination.DeepLink(actionButton.action))

        dismiss()
    }

    fun fetchAlertFor(alertId: String) {
        store.dispatch(EducationAction.LoadEducationalAlert(alertId))
        caeAnalyticsService.trackEducationalAlert()
    }

    /**
     * uiModel.value is null until newState has emitted a model; in that case only the index is
     * stored.
     */
    fun onPageSelected(alertId: String, position: Int) {
        caeAnalyticsService.trackEducationalAlertCardUpdated(alertId, position)
        currentPageSelected = position
        uiModel.value?.let { updateContentVisibility(it) }
    }

    override fun onCleared() {
        store.unsubscribe(this)
        super.onCleared()
    }

    override fun newState(state: BaseAppState) {
        // Reads store.state rather than the passed state; the alert wins over the error, and when
        // both are null nothing is emitted.
        val appState = educationTranslator.getEducationAppState(store.state)
        appState?.let {
            val alert = it.alert
            val error = it.error
            when {
                alert != null -> {
                    alert.also {
                        // A button whose deep link cannot be handled turns the alert into an error
                        if (it.navBarLeftAction?.action?.deepLinkAction is DeepLinkAction.NotHandled ||
                            it.primaryAction?.action?.deepLinkAction is DeepLinkAction.NotHandled ||
                            it.navBarRightAction?.action?.deepLinkAction is DeepLinkAction.NotHandled) {
                            errorData.update(buildErrorDataFrom(Throwable()))
                            // Returning here leaves newState, so no UI model is emitted for an
                            // alert that has an unhandled button.
                            return
                        }

                        val model = buildUiModelFrom(it)
                        // Only pagination alerts refresh pager visibility when a new state
                        // arrives.
                        if (alert.style == EducationAlertType.PAGINATION) {
                            updateContentVisibility(model)
                        }
                        uiModel.update(model)
                    }
                }
                error != null -> errorData.update(buildErrorDataFrom(error))
            }
        }
    }

    private fun updateContentVisibility(model: EducationalAlertUiModel) {
        // The pager is shown only when the card at the current page has an image.
        showContentPager.value =
            (model.alertListContent[currentPageSelected] as ProgramEducationContentItem).image != null
    }

    private fun buildErrorDataFrom(error: Throwable): ErrorAlertData {
        // The message shown comes from ErrorMessageResolver applied to the throwable, with an
        // exclamation icon and the OK string as the button label.
        return ErrorAlertData(
            true, null, ErrorMessageResolver.toUserMessage(getApplication<Application>(), error),
            DrawableIds.ic_exclamation_mark_24dp, null, getApplication<Application>().resources.getString(StringIds.dosh_ok), null
        )
    }

    private fun buildUiModelFrom(safeAlert: EducationalAlert): EducationalAlertUiModel {
        val buttonActionTitles = mutableListOf<String>()
        // One "next" title per card except the last, then the primary title: three cards and a
        // primary title give next, next, primary; with no cards, repeat gets -1 and adds nothing.
        repeat((safeAlert.cards.size - 1)) {
            buttonActionTitles.add(getApplication<Application>().resources.getString(StringIds.dosh_next))
        }

        safeAlert.primaryAction?.title?.let {
            buttonActionTitles.add(it)
        }

        return EducationalAlertUiModel(
            leftNavActionButton = safeAlert.navBarLeftAction,
            rightNavActionButton = safeAlert.navBarRightAction,
            primaryNavActionButton = safeAlert.primaryAction,
            title = safeAlert.title,
            subTitle = safeAlert.subtitle,
            alertListContent =
            safeAlert.cards.map {
                ProgramEducationContentItem(it.image, it.title, it.body)
            },
            buttonTitles = buttonActionTitles,
            type = safeAlert.style,
            additionalInfo = safeAlert.additionalInformation
        )
    }
}
