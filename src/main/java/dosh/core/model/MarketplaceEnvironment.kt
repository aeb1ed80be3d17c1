/*
 * Lists the marketplace environments a value can name: live, sandbox, unknown.
 */
package dosh.core.model

enum class MarketplaceEnvironment {
    LIVE,
    SANDBOX,
    UNKNOWN
}
