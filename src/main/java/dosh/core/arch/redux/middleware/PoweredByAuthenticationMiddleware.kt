/*
 * Authentication middleware variant that adds one extra reaction on top of the parent's handling
 * of other actions.
 */
package dosh.core.arch.redux.middleware

import com.solsaren.network.threading.ApiService
import dosh.core.arch.redux.translator.FeatureTranslator
import dosh.core.arch.redux.translator.RootStateTranslator
import dosh.core.arch.utils.IGlobalPreferences
import dosh.core.redux.action.SessionAction
import dosh.core.redux.appstate.BaseAppState
import org.rekotlin.Action

class PoweredByAuthenticationMiddleware(
    baseThreadRepository: ApiService,
    globalPreferences: IGlobalPreferences,
    featureTranslator: FeatureTranslator,
    rootStateTranslator: RootStateTranslator
) : AuthenticationMiddleware(baseThreadRepository, globalPreferences, featureTranslator, rootStateTranslator) {
    override fun handleOtherAction(action: Action, safeState: BaseAppState, dispatch: (Action) -> Unit) {
        // Calling super first keeps all of the parent's handling and runs it before the extra case
        // below.
        super.handleOtherAction(action, safeState, dispatch)
        // On a UserConfigurationError, dispatchCachedEvents also runs with the current state; all
        // other actions get only the parent's handling.
        when (action) {
            is SessionAction.UserConfigurationError -> dispatchCachedEvents(safeState, dispatch)
        }
    }
}
