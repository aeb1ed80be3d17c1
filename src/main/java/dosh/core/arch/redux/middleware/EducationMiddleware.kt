/*
 * Turns a LoadEducationalAlert action into a network fetch and reports the result back to the
 * store. The action is forwarded first. The endpoint is then taken from the current state through
 * the root translator, and the API service is called with the alert id. Its callbacks dispatch a
 * success action carrying the alert or a failure action carrying the error.
 */
package dosh.core.arch.redux.middleware

import com.solsaren.network.threading.ApiService

import dosh.core.arch.redux.translator.RootStateTranslator
import dosh.core.model.EducationalAlert
import dosh.core.redux.action.EducationAction
import dosh.core.redux.appstate.BaseAppState

import org.rekotlin.Action
import org.rekotlin.DispatchFunction
import org.rekotlin.Middleware

open class EducationMiddleware(
    private val threadRepository: ApiService,
    private val rootTranslator: RootStateTranslator
) : Middleware<BaseAppState> {

    override fun invoke(
        dispatch: DispatchFunction,
        state: () -> BaseAppState?
    ): (DispatchFunction) -> DispatchFunction {
        return { next: DispatchFunction ->
            { action: Action ->
                state()?.let { appState: BaseAppState ->
                    next(action)
                    when (action) {
                        is EducationAction.LoadEducationalAlert -> {
                            // If the translator returns no endpoint, !! throws
                            // NullPointerException out of this dispatch call, after next has
                            // already run.
                            val endpoint = rootTranslator.getEndPoint(appState)!!
                            // The callbacks use the store's dispatch rather than next, so the
                            // result actions pass through the entire middleware chain.
                            threadRepository.fetchEducationalAlert(
                                action.alertId,
                                endpoint,
                                { alert: EducationalAlert ->
                                    dispatch(
                                        EducationAction.EducationalAlertSuccess(
                                            alert
                                        )
                                    )
                                },
                                { error: Throwable ->
                                    dispatch(
                                        EducationAction.EducationalAlertFailure(
                                            error
                                        )
                                    )
                                }
                            )
                        }
                        else -> Unit
                    }
                } ?: next(action)
            }
        }
    }
}
