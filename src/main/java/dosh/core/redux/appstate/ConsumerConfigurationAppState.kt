package dosh.core.redux.appstate

/**
 * Store for consumer configuration values.
 *
 * @property rewardsProgramName rewards program name
 * @property legacyFeedTitle legacy feed title
 * @property rewardsSummaryInfo rewards summary info
 * @property showPoweredByDoshMessage displays 'Powered by Dosh' messaging
 */
data class ConsumerConfigurationAppState(
    var rewardsProgramName: String? = null,
    var legacyFeedTitle: String? = null,
    var rewardsSummaryInfo: String? = null,

    /**
     * used to display 'Powered by Dosh' message if the setting is on
     */
    var showPoweredByDoshMessage: Boolean = true
)
