/*
 * Translates the schema Environment into MarketplaceEnvironment one to one, with `$UNKNOWN`
 * becoming UNKNOWN; because the when is exhaustive, a new schema value will not compile until it
 * is mapped.
 */
package app.mapping

import dosh.core.model.MarketplaceEnvironment
import dosh.schema.model.authed.type.Environment

object MarketplaceEnvironmentMapper {
    fun toMarketplaceEnvironment(data: Environment): MarketplaceEnvironment {
        return when (data) {
            Environment.LIVE -> MarketplaceEnvironment.LIVE
            Environment.SANDBOX -> MarketplaceEnvironment.SANDBOX
            Environment.`$UNKNOWN` -> MarketplaceEnvironment.UNKNOWN
        }
    }
}
