/*
 * Offer searches. DidSearchForOffers carries the raw location, the normalized location and the
 * search text, each omitted when null.
 */
package dosh.cae.spec.generated

/**
 * CAE events of offer and location search.
 */
object OffersSearchSpec {
    class DidSearchForOfferLocation : CAESpecEvent("DidSearchForOfferLocation")
    class DidSearchForOffers(locationQuery: String?, locationNormalized: String?, searchQuery: String?) :
        CAESpecEvent("DidSearchForOffers", "locationQuery" to locationQuery, "locationNormalized" to locationNormalized, "searchQuery" to searchQuery)
}
