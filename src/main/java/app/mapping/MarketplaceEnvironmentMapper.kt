package app.mapping

import dosh.core.model.MarketplaceEnvironment
import dosh.schema.model.authed.type.Environment2

object MarketplaceEnvironmentMapper {
    /**
     * The when covers every value, so a new schema value fails compilation until it is mapped.
     */
    fun toMarketplaceEnvironment(data: Environment2): MarketplaceEnvironment {
        return when (data) {
            Environment2.LIVE -> MarketplaceEnvironment.LIVE
            Environment2.SANDBOX -> MarketplaceEnvironment.SANDBOX
            Environment2.`$UNKNOWN` -> MarketplaceEnvironment.UNKNOWN
        }
    }
}
