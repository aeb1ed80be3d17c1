/*
 * The map screen, and a tap on a local offer coming from either the map or the list.
 */
package dosh.cae.spec.generated

/**
 * CAE events of the offers map.
 */
object OffersMapSpec {
    enum class ClickLocation { MAP, LIST }

    class MapScreen : CAESpecEvent("MapScreen")
    /**
     * All ten arguments are non-null, so the event always carries ten attributes. The coordinates
     * are Floats and the cash back amount is an Int.
     */
    class OfferClickedLocal(
        brandId: String,
        brandName: String,
        offerId: String,
        cashBackAmount: Int,
        cashBackType: String,
        userLocationLatitude: Float,
        userLocationLongitude: Float,
        brandLocationLatitude: Float,
        brandLocationLongitude: Float,
        clickLocation: ClickLocation
    ) : CAESpecEvent(
        "OfferClickedLocal",
        "brandId" to brandId, "brandName" to brandName, "offerId" to offerId, "cashBackAmount" to cashBackAmount,
        "cashBackType" to cashBackType, "userLocationLatitude" to userLocationLatitude,
        "userLocationLongitude" to userLocationLongitude, "brandLocationLatitude" to brandLocationLatitude,
        "brandLocationLongitude" to brandLocationLongitude, "clickLocation" to clickLocation
    )
}
