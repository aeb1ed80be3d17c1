/*
 * Runs for every action: it passes the action on to next first, then reacts to two session actions
 * and hands any other action to handleOtherAction, which does nothing unless a subclass overrides
 * it. Reactions go back into the store through dispatch rather than next, so the actions they send
 * pass through the whole middleware chain again.
 */
package dosh.core.arch.redux.middleware

import com.solsaren.network.threading.ApiService
import dosh.core.arch.redux.translator.FeatureTranslator
import dosh.core.arch.redux.translator.RootStateTranslator
import dosh.core.arch.utils.IGlobalPreferences
import dosh.core.model.ConfigurationResponse
import dosh.core.redux.action.FeatureExperimentAction
import dosh.core.redux.action.SessionAction
import dosh.core.redux.appstate.BaseAppState
import org.rekotlin.Action
import org.rekotlin.DispatchFunction

/**
 * The session's side of the store: a fetched user configuration gives the feature flags, the
 * experiments and the events CAE must not send (kept in the preferences, so that a later failed
 * configuration still excludes them: [dispatchCachedEvents]); FetchFeatureVisibility fetches the
 * configuration again for its flags.
 */
open class AuthenticationMiddleware(
    private val threadRepository: ApiService,
    private val globalPreferences: IGlobalPreferences,
    private val featureTranslator: FeatureTranslator,
    private val rootStateTranslator: RootStateTranslator
) : DoshMiddleware<BaseAppState> {

    override fun invoke(dispatch: DispatchFunction, state: () -> BaseAppState?): (DispatchFunction) -> DispatchFunction {
        return { next ->
            { action ->
                next(action)
                // The reducers have already run through next, so state() reflects this action;
                // while the store has no state, no reaction happens.
                state()?.let { safeState ->
                    when (action) {
                        is SessionAction.UserConfigurationFetched -> configurationFetched(action.response, dispatch)
                        is FeatureExperimentAction.FetchFeatureVisibility -> fetchFeatureVisibility(safeState, dispatch)
                        else -> handleOtherAction(action, safeState, dispatch)
                    }
                }
            }
        }
    }

    /**
     * A hook for subclasses; dispatchCachedEvents is protected so that an override can send the
     * stored excluded events.
     */
    open fun handleOtherAction(action: Action, safeState: BaseAppState, dispatch: (Action) -> Unit) {
    }

    private fun configurationFetched(response: ConfigurationResponse, dispatch: DispatchFunction) {
        // Flags and experiments are dispatched before the excluded events are stored.
        dispatch(FeatureExperimentAction.UpdateFeatureVisibility(response.features))
        dispatch(FeatureExperimentAction.UpdateExperiments(response.experiments))
        // A missing list counts as empty, so a configuration without one clears the stored
        // exclusions.
        val excludedEvents = response.consumerAppEventsConfig.orEmpty()
        // Saved as a set, so duplicates collapse and order is lost; dispatchCachedEvents later
        // turns this set back into a list.
        globalPreferences.save(EXCLUDED_EVENTS_KEY, excludedEvents.toSet())
        dispatch(SessionAction.ExcludedEventsUpdated(excludedEvents))
    }

    private fun fetchFeatureVisibility(state: BaseAppState, dispatch: DispatchFunction) {
        // Errors are ignored, so the previous flags stay. Only the answer's features are applied,
        // not its experiments or excluded events.
        threadRepository.fetchConfiguration(
            featureTranslator.getEndPoint(state),
            onSuccess = { dispatch(FeatureExperimentAction.UpdateFeatureVisibility(it.features)) },
            onError = { }
        )
    }

    /**
     * The excluded events of the last configuration fetched (none before any).
     */
    protected fun dispatchCachedEvents(state: BaseAppState, dispatch: (Action) -> Unit) {
        // state is not read; the events come only from the preferences.
        dispatch(SessionAction.ExcludedEventsUpdated(globalPreferences.getElements(EXCLUDED_EVENTS_KEY).toList()))
    }

    companion object {
        /**
         * The preferences key of the excluded events set.
         */
        const val EXCLUDED_EVENTS_KEY = "dosh_excluded_events"
    }
}
