/*
 * Runs analytics and network side effects for Redux actions after passing each action on to the
 * next middleware. The class is itself a curried function: invoke takes the store's dispatch and a
 * state getter and returns a function that takes next, which returns the handler for each action.
 * Side effects start only when state() gives a non-null state and only after next(action) returns.
 * Action types not matched here go to handleOtherAction, which subclasses can override.
 */
package dosh.core.arch.redux.middleware

import android.content.Context
import com.solsaren.network.threading.ApiService
import dosh.analytics.CaeEventTracker
import dosh.core.arch.redux.translator.BrandTranslator
import dosh.core.arch.utils.IGlobalPreferences
import dosh.core.redux.action.FeatureExperimentAction
import dosh.core.redux.action.SessionAction
import dosh.core.redux.action.UrlAnalyticsAction
import dosh.core.redux.appstate.BaseAppState
import org.rekotlin.Action

/**
 * Implementing the function type directly lets an instance be placed in a store's middleware list.
 */
open class AnalyticsMiddleware(
    private val networkApi: ApiService,
    private val caeAnalyticsService: CaeEventTracker,
    private val globalPreferences: IGlobalPreferences,
    private val brandTranslator: BrandTranslator,
    private val context: Context
) : ((Action) -> Unit, () -> BaseAppState?) -> ((Action) -> Unit) -> (Action) -> Unit {

    override fun invoke(
        dispatch: (Action) -> Unit,
        state: () -> BaseAppState?
    ): (next: (Action) -> Unit) -> (Action) -> Unit {
        // When state() returns null, the action is only passed on to next; no analytics run.
        return { next ->
            { action ->
                state()?.let { currentState ->
                    next(action)

                    // The when runs after next(action) has returned, so the action has already
                    // gone down the chain before any tracking or request starts.
                    when (action) {
                        is FeatureExperimentAction.UpdateExperiments -> {
                            caeAnalyticsService.trackUserExperimentsDetermined(action.experiments)
                        }

                        is SessionAction.ExcludedEventsUpdated -> {
                            caeAnalyticsService.caeProvider.setExcludedEvents(action.events)
                        }

                        is FeatureExperimentAction.ActivateExperiment -> {
                            // Filter out already activated features before making the request
                            val featuresNeedingActivation = action.featureNames.filterNot { featureName ->
                                globalPreferences.isFeatureActivated(featureName) && featureName != "ca_onboarding_join_card"
                            }

                            // Only proceed if there are features that actually need activation
                            if (featuresNeedingActivation.isNotEmpty()) {
                                // Features already marked as activated are dropped, except
                                // "ca_onboarding_join_card", which is requested every time. For
                                // example, given [a, ca_onboarding_join_card] with both activated,
                                // only [ca_onboarding_join_card] is sent. When success is false
                                // nothing is saved, so a later ActivateExperiment requests the
                                // same features again.
                                networkApi.fetchFeatureFlags(
                                    features = featuresNeedingActivation,
                                    endPoint = brandTranslator.getEndPoint(currentState),
                                    onSuccess = { success ->
                                        if (success) {
                                            // Only save the features that actually made the request
                                            globalPreferences.setFeaturesActivated(featuresNeedingActivation)
                                        }
                                    },
                                    onError = {
                                    }
                                )
                            }
                        }

                        is UrlAnalyticsAction.Track -> {
                            caeAnalyticsService.trackUrlAction(action.analytics)
                        }

                        else -> {
                            // Subclasses receive the non-null state and dispatch, so they can
                            // dispatch follow-up actions.
                            handleOtherAction(action, currentState, dispatch)
                        }
                    }
                } ?: next(action)
            }
        }
    }

    // Hook for subclasses; does nothing by default
    open fun handleOtherAction(
        action: Action,
        safeState: BaseAppState,
        dispatch: (Action) -> Unit
    ) {
    }
}
