package dosh.core.model

import dosh.core.model.travel.AffiliateNetworkType

/**
 * An affiliate referral kept from a deep link (AffiliateManager) and sent with a card link as the
 * redeem-offer input: the offer, its token and the affiliate network.
 */
data class Affiliate(
    val offerId: String,
    val offerToken: String,
    val network: AffiliateNetworkType
)
