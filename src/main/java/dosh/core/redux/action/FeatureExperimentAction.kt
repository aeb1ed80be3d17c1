/*
 * Turns feature and experiment data into app state. UpdateFeatureVisibility and UpdateExperiments
 * each replace their whole state object, while FetchFeatureVisibility and ActivateExperiment
 * inherit the base reduce and change nothing.
 */
package dosh.core.redux.action

import dosh.core.model.Experiments
import dosh.core.model.Features
import dosh.core.redux.DoshAction
import dosh.core.redux.appstate.ExperimentsAppState
import dosh.core.redux.appstate.FeaturesAppState
import dosh.core.redux.appstate.PoweredByAppState

sealed class FeatureExperimentAction : DoshAction() {

    /**
     * Default no-op body, which the subclasses that change state override.
     */
    override fun reduce(state: PoweredByAppState) = Unit

    object FetchFeatureVisibility : FeatureExperimentAction()

    class UpdateFeatureVisibility(private val featureFlags: Features) : FeatureExperimentAction() {
        override fun reduce(state: PoweredByAppState) {
            // The arguments are positional, so their order must match the FeaturesAppState
            // constructor. The leading true is fixed by this action, and moreInfoButton feeds the
            // moreInfoButtons parameter by name.
            state.featuresAppState = FeaturesAppState(
                true,
                featureFlags.travelComparePricing,
                featureFlags.travelPromo,
                featureFlags.buttonOfferPromo,
                featureFlags.travelPromoCode,
                featureFlags.cardLinkRegistration,
                featureFlags.unauthenticatedOnboarding,
                featureFlags.travelPropertyDetails,
                featureFlags.joinCard,
                featureFlags.onboardingEmailFirst,
                featureFlags.instantOfferIcons,
                featureFlags.contentFeedSearch,
                moreInfoButtons = featureFlags.moreInfoButton
            )
        }
    }

    class UpdateExperiments(val experiments: Experiments) : FeatureExperimentAction() {
        override fun reduce(state: PoweredByAppState) {
            // Builds a fresh ExperimentsAppState from the map, replacing the previous object as a
            // whole.
            state.experimentsAppState = ExperimentsAppState(experiments.experimentsMap)
        }
    }

    /**
     * featureNames List of feature names to activate
     */
    class ActivateExperiment(val featureNames: List<String>) : FeatureExperimentAction()
}
