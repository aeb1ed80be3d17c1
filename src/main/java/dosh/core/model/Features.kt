package dosh.core.model

import dosh.core.model.features.ProjectJoinFeature

/**
 * The feature flags the SDK reads from the user configuration, one per known feature
 * (ConfigurationMapper.toFeatures fills the defaults of absent ones).
 */
data class Features(
    val travelComparePricing: Feature,
    val travelPromo: Feature,
    val buttonOfferPromo: Feature,
    val travelPromoCode: Feature,
    val cardLinkRegistration: Feature,
    val unauthenticatedOnboarding: Feature,
    val travelPropertyDetails: Feature,
    val joinCard: ProjectJoinFeature,
    val onboardingEmailFirst: Feature,
    val instantOfferIcons: Feature,
    val contentFeedSearch: Feature,
    val showCfsWidget: Feature,
    val moreInfoButton: Feature,
    val boostV1: Feature,
    val shareButtonOnDeposit: Feature,
    val shareButtonOnBrand: Feature,
    val spotlightCards: Feature
)
