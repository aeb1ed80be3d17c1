/*
 * Sends offer search, map, online-interstitial, brand-detail and boost events through the
 * inherited tracker. Most methods build a generated spec and pass its name and attributes to
 * trackEvent; a few send raw event names with literal pairs. The class holds one piece of state, a
 * set of viewed-offer keys. trackOfferViewed uses it to send each offer view once until
 * clearViewedOffers empties it. Several methods send nothing unless both the brand id and name are
 * present.
 */
package dosh.cae.analytics

import dosh.cae.spec.generated.OffersBoostSpec
import dosh.cae.spec.generated.OffersBrandDetailsSpec
import dosh.cae.spec.generated.OffersMapSpec
import dosh.cae.spec.generated.OffersOnlineSpec
import dosh.cae.spec.generated.OffersSearchSpec
import dosh.cae.spec.generated.OffersSpec
import dosh.core.Location
import dosh.core.model.OffersMapMarkerData
import dosh.core.model.feed.Analytic
import analyticpairs.mergeWithAnalytics
import analyticpairs.toAnalyticPairs

open class OffersAnalytics(
    analyticsProvidersDAO: AnalyticsProvidersDao
) : AnalyticsTracker(analyticsProvidersDAO) {

    /**
     * Keys of offers already reported as viewed. The set grows with each distinct view and is
     * emptied only by clearViewedOffers.
     */
    private val viewedOfferKeys = mutableSetOf<String>()

    open fun trackDidSearchForOfferLocation() {
        trackEvent(OffersSearchSpec.DidSearchForOfferLocation().name)
    }

    open fun trackDidSearchForOffers(
        query: String,
        locationQuery: String,
        locationNormalized: String
    ) {
        OffersSearchSpec.DidSearchForOffers(
            locationQuery = locationQuery,
            locationNormalized = locationNormalized,
            searchQuery = query

        ).apply { trackEvent(name, *attributes) }
    }

    open fun trackOnlineOfferInterstitialInScreen() {
        trackScreen(Screen(OffersOnlineSpec.OnlineOfferInterstitialInScreen().name))
    }

    open fun trackOnlineOfferInterstitialOutScreen() {
        trackScreen(Screen(OffersOnlineSpec.OnlineOfferInterstitialOutScreen().name))
    }

    open fun trackBrandDetailsListLoadMoreTapped(brandID: String?, brandName: String?) {
        // The event is dropped unless both the brand id and the brand name are non-null.
        if (brandID != null && brandName != null) {
            OffersBrandDetailsSpec.BrandDetailsListLoadMoreTapped(
                brandId = brandID,
                brandName = brandName
            ).apply { trackEvent(name, *attributes) }
        }
    }

    open fun trackOfferViewed(
        brandName: String,
        cashBackAmount: Float,
        offerID: String,
        offerAnalyticType: String,
    ) {
        // The key joins the four values with no separator. For example, "Shop", 1.5f, "42" and
        // "local" give "Shop1.542local".
        val key = brandName + cashBackAmount + offerID + offerAnalyticType
        // Only the first view for a key sends an event, always with the CATEGORY_MAP source.
        // Repeats stay silent until the set is cleared.
        if (!viewedOfferKeys.contains(key)) {
            viewedOfferKeys.add(key)
            OffersSpec.OfferViewed(
                brandName = brandName,
                cashBackAmount = cashBackAmount,
                offerId = offerID,
                offerType = offerAnalyticType,
                source = OffersSpec.Source.CATEGORY_MAP,
            ).apply { trackEvent(name, *attributes) }
        }
    }

    fun trackOfferClickedLocal(location: Location, offersMapMarkerData: OffersMapMarkerData) {
        // Without a cash-back object, the amount is sent as 0 and the type as an empty string. All
        // four coordinates are narrowed to Float.
        OffersMapSpec.OfferClickedLocal(
            brandId = offersMapMarkerData.brandId,
            brandName = offersMapMarkerData.brandName,
            offerId = offersMapMarkerData.offer.id,
            cashBackAmount = offersMapMarkerData.offer.cashBack?.analyticAmount?.toInt()
                ?: 0,
            cashBackType = offersMapMarkerData.offer.cashBack?.analyticType ?: "",
            userLocationLatitude = location.lat.toFloat(),
            userLocationLongitude = location.lon.toFloat(),
            brandLocationLatitude = offersMapMarkerData.location.lat.toFloat(),
            brandLocationLongitude = offersMapMarkerData.location.lon.toFloat(),
            clickLocation = OffersMapSpec.ClickLocation.MAP,
        ).apply { trackEvent(name, *attributes) }
    }

    open fun trackOnlineOfferInterstitialInAcknowledgmentTapped(analytics: List<Analytic>?) {
        // The analytics list is converted by toAnalyticPairs, and the result is spread as the
        // event's attributes; the out variant below works the same way.
        trackEvent(
            OffersOnlineSpec.OnlineOfferInterstitialInAcknowledgmentTapped().name,
            *toAnalyticPairs(analytics)
        )
    }

    open fun trackOnlineOfferInterstitialOutAcknowledgmentTapped(analytics: List<Analytic>?) {
        trackEvent(
            OffersOnlineSpec.OnlineOfferInterstitialOutAcknowledgmentTapped().name,
            *toAnalyticPairs(analytics)
        )
    }

    fun clearViewedOffers() {
        // After clearing, the next trackOfferViewed call for any key sends again.
        viewedOfferKeys.clear()
    }

    /**
     * The brand screens' events follow (they take this class as their offers analytics service).
     */
    fun track(eventName: String, vararg attributes: Pair<String, Any>) {
        // The name and attributes go straight to trackEvent, with no spec object involved.
        trackEvent(eventName, *attributes)
    }

    /** The browser picked is sent only when there is one. */
    fun onTapToShopOnline(selectedBrowser: String? = null) {
        // The pair is typed as Pair<String, Any> so the list matches trackEvent's vararg type. A
        // null browser gives an empty list and an event with no attributes.
        val attributes = listOfNotNull(selectedBrowser?.let { Pair<String, Any>("selectedBrowser", it) })
        trackEvent("DidClickTapToShopOnline", *attributes.toTypedArray())
    }

    fun onPhoneNumberClicked(brandName: String, brandID: String, lat: String, long: String, address: String, phoneNumber: String) {
        // Coordinates, address and phone are sent as the strings given, under a raw event name.
        trackEvent(
            "OffersClickNearbyDetailsPhone",
            "brandName" to brandName,
            "brandID" to brandID,
            "offerLatitude" to lat,
            "offerLongitude" to long,
            "offerAddress" to address,
            "offerPhone" to phoneNumber
        )
    }

    fun onBrandOfferBoosted(source: OffersBoostSpec.Source, boostedCashBack: String, brandId: String, brandName: String) {
        // The arguments are passed by position, so their order must match the OfferBoosted
        // constructor's parameters.
        OffersBoostSpec.OfferBoosted(source, boostedCashBack, brandId, brandName).apply { trackEvent(name, *attributes) }
    }

    fun brandDetailsRestrictionsTapped(brandId: String, brandName: String) {
        OffersBrandDetailsSpec.BrandDetailsRestrictionsTapped(brandId, brandName).apply { trackEvent(name, *attributes) }
    }

    /** Sent only with both the brand's id and name; the offer's analytics go with it. */
    open fun onlineOfferShopFlowStarted(brandId: String?, brand: String?, analyticsTracker: List<Analytic>?) {
        if (brandId != null && brand != null) {
            OffersOnlineSpec.OnlineOfferShopFlowStarted(brandId, brand).apply {
                trackEvent(name, *mergeWithAnalytics(attributes, analyticsTracker))
            }
        }
    }
}
