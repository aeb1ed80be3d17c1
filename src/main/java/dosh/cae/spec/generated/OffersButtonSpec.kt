/*
 * The start of the shop-online flow. source is required, and each of the five nullable strings is
 * omitted when null.
 */
package dosh.cae.spec.generated

/**
 * CAE events of the Button shop-online flow.
 */
object OffersButtonSpec {
    enum class ButtonOfferSource { BRAND_DETAILS, BRAND_DETAILS_RESTRICTIONS }

    class ButtonFlowStarted(brandId: String?, brandName: String?, eventAction: String?, source: ButtonOfferSource, deeplinkAction: String?, pubRef: String?) :
        CAESpecEvent("ButtonFlowStarted", "brandId" to brandId, "brandName" to brandName, "eventAction" to eventAction, "source" to source, "deeplinkAction" to deeplinkAction, "pubRef" to pubRef)
}
