/*
 * Turns the education part of a redux store into LiveData for a program-education screen. The view
 * model subscribes to the store when it is built and unsubscribes in onCleared. fetchAlertFor only
 * dispatches a load action and records an analytics event. The outcome arrives later through
 * newState, which maps a loaded alert to uiModel, maps a failure to an errorData event, and
 * otherwise clears uiModel.
 */
package com.solsaren.poweredby.ui.programeducation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.solsaren.poweredby.DrawableIds
import com.solsaren.poweredby.StringIds
import com.solsaren.poweredby.ui.common.modals.ErrorAlertData
import com.solsaren.poweredby.ui.onboarding.education.EducationalAlertUiModel
import com.solsaren.poweredby.ui.program_education.EducationAlertListContentAdapter
import com.solsaren.poweredby.ui.utils.SingleLiveEvent
import dosh.analytics.CaeEventTracker
import dosh.core.arch.redux.translator.EducationTranslator
import dosh.core.extensions.update
import dosh.core.model.EducationalAlert
import dosh.core.redux.action.EducationAction
import dosh.core.redux.appstate.BaseAppState
import auth.errors.ErrorMessageResolver
import org.rekotlin.StoreSubscriber
import org.rekotlin.Store

class ProgramEducationViewModel(
    application: Application,
    private val store: Store<out BaseAppState>,
    private val educationTranslator: EducationTranslator,
    private val caeAnalyticsService: CaeEventTracker
) : AndroidViewModel(application),
    StoreSubscriber<BaseAppState> {

    /**
     * Null while the education state holds neither an alert nor an error, so observers must handle
     * an empty model.
     */
    val uiModel: MutableLiveData<EducationalAlertUiModel> = MutableLiveData()
    /**
     * Errors go through this separate holder, so an error leaves the last value of uiModel
     * untouched.
     */
    val errorData: SingleLiveEvent<ErrorAlertData> = SingleLiveEvent()

    init {
        this.store.subscribe(this)
    }

    /**
     * Nothing is published here; the loaded alert or error reaches observers only through a later
     * newState call.
     */
    fun fetchAlertFor(alertId: String) {
        this.store.dispatch(EducationAction.LoadEducationalAlert(alertId = alertId))
        this.caeAnalyticsService.trackEducationalAlert()
    }

    override fun onCleared() {
        this.store.unsubscribe(this)
        super.onCleared()
    }

    /**
     * An alert takes priority over an error when both are present; if the translator returns null,
     * neither LiveData changes.
     */
    override fun newState(state: BaseAppState) {
        educationTranslator.getEducationAppState(this.store.state)?.apply {
            val safeAlert = alert
            val safeError = error
            when {
                safeAlert != null -> {
                    uiModel.update(buildUiModelFrom(safeAlert))
                }
                safeError != null -> {
                    errorData.update(buildErrorDataFrom(safeError))
                }
                // Loading: an alert shown before is not the one asked for.
                else -> uiModel.update(null)
            }
        }
    }

    /**
     * Cards map one-to-one onto list items. The second argument is always null and the seventh is
     * always an empty list.
     */
    private fun buildUiModelFrom(safeAlert: EducationalAlert): EducationalAlertUiModel {
        return EducationalAlertUiModel(
            safeAlert.navBarLeftAction,
            null,
            safeAlert.primaryAction,
            safeAlert.title,
            safeAlert.subtitle,
            safeAlert.cards.map {
                // The card's title and body become the item's title and description.
                EducationAlertListContentAdapter.ProgramEducationContentItem(image = it.image, title = it.title, description = it.body)
            },
            emptyList(),
            safeAlert.style,
            safeAlert.additionalInformation
        )
    }

    /**
     * Only the title, which is resolved from the throwable, and the button text vary; every other
     * field of the alert is fixed.
     */
    private fun buildErrorDataFrom(error: Throwable): ErrorAlertData {
        val context = getApplication<Application>()

        val title = ErrorMessageResolver.toUserMessage(context, error)
        val buttonText = context.resources.getString(StringIds.dosh_ok)

        return ErrorAlertData(
            true,
            null,
            title,
            DrawableIds.errorAlertIcon,
            null,
            buttonText,
            null,
            false
        )
    }
}
