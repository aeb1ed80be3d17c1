/*
 * Brand details events. The brand attributes are nullable in all but BrandDetailsShared, and are
 * dropped when null.
 */
package dosh.cae.spec.generated

/**
 * CAE events of the brand details screen.
 */
object OffersBrandDetailsSpec {
    class BrandDetailsListLoadMoreTapped(brandId: String?, brandName: String?) :
        CAESpecEvent("BrandDetailsListLoadMoreTapped", "brandId" to brandId, "brandName" to brandName)
    class BrandDetailsRestrictionsTapped(brandId: String?, brandName: String?) :
        CAESpecEvent("BrandDetailsRestrictionsTapped", "brandId" to brandId, "brandName" to brandName)
    class BrandDetailsScreen : CAESpecEvent("BrandDetailsScreen")
    /**
     * Carries the share URL that proved invalid; a null one is simply left out.
     */
    class BrandDetailsShareInvalidUrl(brandId: String?, brandName: String?, shareUrl: String?) :
        CAESpecEvent("BrandDetailsShareInvalidUrl", "brandId" to brandId, "brandName" to brandName, "shareUrl" to shareUrl)
    /**
     * Every argument here is non-null, so all six attributes are always present. position and
     * total are plain Ints.
     */
    class BrandDetailsShared(brandId: String, brandName: String, position: Int, total: Int, shareUrl: String, shareMessage: String) :
        CAESpecEvent("BrandDetailsShared", "brandId" to brandId, "brandName" to brandName, "position" to position, "total" to total, "shareUrl" to shareUrl, "shareMessage" to shareMessage)
}
