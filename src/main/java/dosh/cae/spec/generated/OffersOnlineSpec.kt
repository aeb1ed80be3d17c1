/*
 * Shop-online interstitial events; the screen events carry no attributes.
 */
package dosh.cae.spec.generated

/**
 * CAE events of the shop-online interstitials.
 */
object OffersOnlineSpec {
    /**
     * Both brand arguments default to null, so calling it with none gives an event without
     * attributes.
     */
    class OnlineOfferInterstitialInAcknowledgmentTapped(brandId: String? = null, brandName: String? = null) :
        CAESpecEvent("OnlineOfferInterstitialInAcknowledgmentTapped", "brandId" to brandId, "brandName" to brandName)
    class OnlineOfferInterstitialInScreen : CAESpecEvent("OnlineOfferInterstitialInScreen")
    class OnlineOfferInterstitialOutAcknowledgmentTapped(brandId: String? = null, brandName: String? = null) :
        CAESpecEvent("OnlineOfferInterstitialOutAcknowledgmentTapped", "brandId" to brandId, "brandName" to brandName)
    class OnlineOfferInterstitialOutScreen : CAESpecEvent("OnlineOfferInterstitialOutScreen")
    /**
     * Unlike the acknowledgment events, its brand arguments have no defaults and must be passed,
     * though null is allowed.
     */
    class OnlineOfferShopFlowStarted(brandId: String?, brandName: String?) :
        CAESpecEvent("OnlineOfferShopFlowStarted", "brandId" to brandId, "brandName" to brandName)
}
