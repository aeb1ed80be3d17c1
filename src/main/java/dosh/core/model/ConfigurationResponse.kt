package dosh.core.model

/**
 * The user configuration (GetUserConfigurationQuery): the user's ids, feature flags and
 * experiments, vendor keys, the CAE events not to send, and the marketplace environment. The
 * session precondition keeps the user id and the marketplace user id as the session's ids.
 */
data class ConfigurationResponse(
    val features: Features,
    val experiments: Experiments,
    val userId: String,
    val marketplaceUserId: String,
    val vendorKeys: VendorKeys,
    val externalUserId: String?,
    val consumerAppEventsConfig: List<String>?,
    val marketplaceEnvironment: MarketplaceEnvironment?
)
