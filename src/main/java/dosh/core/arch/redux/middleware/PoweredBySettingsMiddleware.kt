/*
 * Redux middleware that hands every action to the next handler first, then, if state() is
 * non-null, may request the powered-by settings from the thread repository. A FetchSettings action
 * always starts the request. A FeedAction.LoadMore starts it only when no settings are stored and
 * none are loading. The outcome comes back through dispatch as a success action carrying the
 * response, or as an error action.
 */
package dosh.core.arch.redux.middleware

import com.solsaren.network.repository.ThreadRepository
import dosh.core.arch.redux.action.PoweredBySettingsAction
import dosh.core.redux.action.FeedAction
import dosh.core.redux.appstate.PoweredByAppState
import org.rekotlin.Action

class PoweredBySettingsMiddleware(
    private val threadRepository: ThreadRepository
) : ((Action) -> Unit, () -> PoweredByAppState?) -> ((Action) -> Unit) -> (Action) -> Unit {

    override fun invoke(
        dispatch: (Action) -> Unit,
        state: () -> PoweredByAppState?
    ): ((Action) -> Unit) -> (Action) -> Unit = { next ->
        { action ->
            next(action)
            // If state() returns null, neither action fetches anything, and action types not
            // matched below pass through unchanged.
            state()?.let { appState ->
                when (action) {
                    is PoweredBySettingsAction.FetchSettings -> getPoweredBySettings(dispatch)
                    is FeedAction.LoadMore -> getPoweredBySettingsIfNeeded(appState, dispatch)
                }
            }
        }
    }

    private fun getPoweredBySettings(dispatch: (Action) -> Unit) {
        threadRepository.fetchPoweredBySettings(
            { response -> dispatch(PoweredBySettingsAction.FetchSettingsSuccess(response)) },
            { dispatch(PoweredBySettingsAction.FetchSettingsError) }
        )
    }

    private fun getPoweredBySettingsIfNeeded(
        appState: PoweredByAppState,
        dispatch: (Action) -> Unit
    ) {
        val needsToFetchSettings = with(appState.poweredBySettingsAppState) {
            // Both conditions are needed: stored items mean the fetch is done, and the loading
            // flag keeps repeated LoadMore actions from sending the same request twice.
            items == null && !loading
        }
        if (needsToFetchSettings) {
            getPoweredBySettings(dispatch)
        }
    }
}
