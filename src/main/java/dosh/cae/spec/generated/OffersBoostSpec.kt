/*
 * A boosted offer. source is always sent, while boostedCashBack, brandId and brandName are left
 * out when null.
 */
package dosh.cae.spec.generated

/**
 * CAE events of offer boosts.
 */
object OffersBoostSpec {
    enum class Source { BRAND_DETAILS, CONTENT_FEED }

    class OfferBoosted(source: Source, boostedCashBack: Any?, brandId: String?, brandName: String?) :
        CAESpecEvent("OfferBoosted", "source" to source, "boostedCashBack" to boostedCashBack, "brandId" to brandId, "brandName" to brandName)
}
