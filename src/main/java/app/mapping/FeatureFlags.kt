/*
 * Holds a fixed list of feature keys, which getFeatureKeys returns unchanged.
 */
package app.mapping

object FeatureFlags {
    private val FEATURE_KEYS = listOf("ca_instant_offer_icons", "ca_content_feed_search", "ca_more_info_buttons", "ca_boost_v1")

    fun getFeatureKeys(): List<String> {
        return FEATURE_KEYS
    }
}
