/*
 * Turns the GraphQL user-configuration query result into the app's ConfigurationResponse.
 * toConfiguration is the entry point: it requires a non-null userConfiguration, then builds
 * Experiments and Features from name-keyed maps and copies the user IDs, vendor keys, event
 * exclusions and marketplace environment. Features are read by fixed string keys, and any key the
 * server did not send falls back to a default, so every feature slot in the response is filled.
 */
package app.mapping

import app.contentfeed.GetUserConfigurationQuery
import dosh.core.model.ConfigurationResponse
import dosh.core.model.Experiment
import dosh.core.model.Experiments
import dosh.core.model.Feature
import dosh.core.model.Features
import dosh.core.model.VendorKeys
import dosh.core.model.features.ProjectJoinFeature

object ConfigurationMapper {

    fun toConfiguration(data: GetUserConfigurationQuery.Data): ConfigurationResponse {
        // Throws IllegalStateException with this message when userConfiguration is null; after
        // this check the later safe calls only matter for the nested user and list fields.
        checkNotNull(data.userConfiguration) { "User Configuration cannot be null" }

        val experiments = toExperiments(data)
        val features = toFeatures(data)

        // A missing user yields empty strings for both IDs, while externalUserId stays null.
        val userId = data.userConfiguration?.user?.userId ?: ""
        val marketplaceUserId = data.userConfiguration?.user?.marketplaceUserId ?: ""
        // VendorKeys is built even when vendorKeys is absent, and then carries a null button
        // application ID.
        val vendorKeys = VendorKeys(data.vendorKeys?.buttonApplicationId)
        val externalUserId = data.userConfiguration?.user?.externalUserId
        val consumerAppEventsConfig = data.consumerAppEventsConfig?.exclusions
        val marketplaceEnvironment =
            data.userConfiguration?.user?.marketplaceEnvironment?.let {
                MarketplaceEnvironmentMapper.toMarketplaceEnvironment(it)
            }
        return ConfigurationResponse(
            features = features,
            experiments = experiments,
            userId = userId,
            marketplaceUserId = marketplaceUserId,
            vendorKeys = vendorKeys,
            externalUserId = externalUserId,
            consumerAppEventsConfig = consumerAppEventsConfig,
            marketplaceEnvironment = marketplaceEnvironment
        )
    }

    fun toExperiments(data: GetUserConfigurationQuery.Data): Experiments {
        return Experiments(experimentsMap = buildExperimentMap(data))
    }

    fun toFeatures(data: GetUserConfigurationQuery.Data): Features {
        val featureMap = buildFeatureMap(data)

        // Absent keys fall back to Feature(), except travelPromoCode, unauthenticatedOnboarding
        // and travelPropertyDetails, which fall back to Feature(enabled = true); several
        // properties read a differently named key, e.g. cardLinkRegistration reads
        // ca_onboarding_card_link_v2.
        return Features(
            travelComparePricing = featureMap["travelComparePricing"] ?: Feature(),
            travelPromo = featureMap["travelPromo"] ?: Feature(),
            buttonOfferPromo = featureMap["buttonOfferPromo"] ?: Feature(),
            travelPromoCode = featureMap["travelPromoCode"] ?: Feature(enabled = true),
            cardLinkRegistration = featureMap["ca_onboarding_card_link_v2"] ?: Feature(),
            unauthenticatedOnboarding = featureMap["unauthenticatedOnboarding"]
                ?: Feature(enabled = true),
            travelPropertyDetails = featureMap["ca_travel_property_details_v2"]
                ?: Feature(enabled = true),
            joinCard = featureMap["ca_onboarding_join_card"].let { ProjectJoinFeature(it) },
            onboardingEmailFirst = featureMap["ca_onboarding_email_first"] ?: Feature(),
            instantOfferIcons = featureMap["ca_instant_offer_icons"] ?: Feature(),
            contentFeedSearch = featureMap["ca_content_feed_search"] ?: Feature(),
            showCfsWidget = featureMap["ca_show_cfs_widget"] ?: Feature(),
            moreInfoButton = featureMap["ca_more_info_buttons"] ?: Feature(),
            boostV1 = featureMap["ca_boost_v1"] ?: Feature(),
            shareButtonOnDeposit = featureMap["ca_deposit_offer_share_v1"] ?: Feature(),
            shareButtonOnBrand = featureMap["ca_brand_offer_share_v1"] ?: Feature(),
            spotlightCards = featureMap["ca_spotlight_cards_v1"] ?: Feature()
        )
    }

    private fun buildExperimentMap(data: GetUserConfigurationQuery.Data): HashMap<String, Experiment> {
        // Empty when userConfiguration or its experiments list is null; an experiment name sent
        // twice keeps the last variant.
        val experimentMap = HashMap<String, Experiment>()

        data.userConfiguration?.experiments?.forEach {
            experimentMap[it.name] = Experiment(it.name, it.variant)
        }

        return experimentMap
    }

    private fun buildFeatureMap(data: GetUserConfigurationQuery.Data): HashMap<String, Feature> {
        val featureMap = HashMap<String, Feature>()

        data.userConfiguration?.features?.forEach {
            val name = it.name
            // a feature is only enabled when its name is among the known feature keys
            val key = FeatureFlags.getFeatureKeys().contains(name)
            // Example: ca_boost_v1 sent with isEnabled true but missing from the known keys maps
            // to enabled = false. The two onboarding keys carry map-shaped variables and all
            // others a string list; as? gives null variables when the server value is of another
            // class, and because of erasure it checks only LinkedHashMap or ArrayList, not the
            // element types.
            val value =
                when (name) {
                    "ca_onboarding_card_link_v2", "ca_onboarding_join_card" ->
                        Feature(
                            enabled = it.isEnabled && key,
                            variables = it.variables as? LinkedHashMap<String, Any>,
                            key = name
                        )
                    else ->
                        Feature(
                            enabled = it.isEnabled && key,
                            variables = it.variables as? ArrayList<String>,
                            key = name
                        )
                }
            // A repeated feature name overwrites the earlier entry.
            featureMap[name] = value
        }

        return featureMap
    }
}
