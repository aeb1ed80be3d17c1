package dosh.core.redux.appstate

import dosh.core.model.Feature
import dosh.core.model.features.ProjectJoinFeature

/**
 * The user's feature flags once fetched (FeatureExperimentAction.UpdateFeatureVisibility);
 * before that every flag is off.
 */
data class FeaturesAppState(
    val loaded: Boolean = false,
    val travelComparePricing: Feature = Feature(),
    val travelPromo: Feature = Feature(),
    val buttonOfferPromo: Feature = Feature(),
    val travelPromoCodeField: Feature = Feature(),
    val cardLinkRegistration: Feature = Feature(),
    val unauthenticatedOnboarding: Feature = Feature(),
    val travelPropertyDetailsV2: Feature = Feature(),
    val projectJoin: ProjectJoinFeature = ProjectJoinFeature(),
    val onboardingEmailFirst: Feature = Feature(),
    val instantOffersIcon: Feature = Feature(),
    val searchContentFeed: Feature = Feature(),
    val moreInfoButtons: Feature = Feature()
)
