/*
 * Offer events. Only OfferViewed has all of its attributes required.
 */
package dosh.cae.spec.generated

/**
 * CAE events of offers.
 */
object OffersSpec {
    enum class Source { CATEGORY_MAP, CONTENT_FEED }

    /**
     * brandIn is Any?, so any value, or none, is passed on as given.
     */
    class BrandCashBackEventViewed(brandName: String?, brandIn: Any?) :
        CAESpecEvent("BrandCashBackEventViewed", "brandName" to brandName, "brandIn" to brandIn)
    /**
     * latitude and longitude are Any?, unlike the Float coordinates of OfferClickedLocal. Any null
     * among the five is dropped.
     */
    class LocalOffersCategoryViewed(categoryName: String?, categoryIndex: Int?, latitude: Any?, locationDetails: String?, longitude: Any?) :
        CAESpecEvent("LocalOffersCategoryViewed", "categoryName" to categoryName, "categoryIndex" to categoryIndex, "latitude" to latitude, "locationDetails" to locationDetails, "longitude" to longitude)
    class OfferViewed(brandName: String, cashBackAmount: Float, offerId: String, offerType: String, source: Source) :
        CAESpecEvent("OfferViewed", "brandName" to brandName, "cashBackAmount" to cashBackAmount, "offerId" to offerId, "offerType" to offerType, "source" to source)
    class OffersClickLocalCategoryTile(title: String?) : CAESpecEvent("OffersClickLocalCategoryTile", "title" to title)
}
