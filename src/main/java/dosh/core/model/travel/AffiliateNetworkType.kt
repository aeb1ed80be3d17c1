/*
 * The affiliate network types: BUTTON or UNKNOWN.
 */
package dosh.core.model.travel

enum class AffiliateNetworkType {
    BUTTON,
    UNKNOWN
}
