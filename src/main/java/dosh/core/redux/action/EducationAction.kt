/*
 * Education actions write into the education slice of the app state: the PoweredByAppState
 * override forwards each one to the EducationAppState overload that every subclass implements. A
 * load sets the loading flag and clears earlier results. Success or failure then clears the flag
 * and stores either the alert or the throwable.
 */
package dosh.core.redux.action

import dosh.core.model.EducationalAlert
import dosh.core.redux.DoshAction
import dosh.core.redux.appstate.EducationAppState
import dosh.core.redux.appstate.PoweredByAppState

sealed class EducationAction : DoshAction() {

    abstract fun reduce(state: EducationAppState)

    override fun reduce(state: PoweredByAppState) = reduce(state.educationAppState)

    data class LoadEducationalAlert(val alertId: String) : EducationAction() {
        override fun reduce(state: EducationAppState) {
            state.loading = true
            // Clears the previous alert and error, so neither stands for the one being loaded.
            state.alert = null
            state.error = null
        }
    }

    /**
     * The error is left as it is, so it reads null only if a load cleared it first.
     */
    data class EducationalAlertSuccess(val alert: EducationalAlert) : EducationAction() {
        override fun reduce(state: EducationAppState) {
            state.loading = false
            state.alert = alert
        }
    }

    /**
     * The alert is not reset here, so a stale alert can sit beside the error.
     */
    data class EducationalAlertFailure(val throwable: Throwable) : EducationAction() {
        override fun reduce(state: EducationAppState) {
            state.loading = false
            state.error = throwable
        }
    }
}
