/*
 * Converts the app's affiliate network type into the schema ButtonKind, with UNKNOWN going to the
 * schema's `$UNKNOWN` value.
 */
package app.mapping

import dosh.core.model.travel.AffiliateNetworkType
import dosh.schema.model.authed.type.ButtonKind

object AffiliateNetworkTypeMapper {
    fun toSchemaNetworkType(network: AffiliateNetworkType): ButtonKind =
        when (network) {
            AffiliateNetworkType.BUTTON -> ButtonKind.BUTTON
            AffiliateNetworkType.UNKNOWN -> ButtonKind.`$UNKNOWN`
        }
}
