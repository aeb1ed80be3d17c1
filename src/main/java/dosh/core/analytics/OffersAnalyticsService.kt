/*
 * Turns user actions on offer screens into analytics events, all sent through the `track`
 * overloads inherited from `AnalyticsService`. Most methods either build a generated spec object
 * and pass its `name` and spread `attributes` to `track`, or assemble a list of key/value pairs
 * using the companion's keys and spread it as varargs. Several methods send nothing when a
 * required id or name is null. Where server-provided `Analytic` entries exist,
 * `mergeAttributeWithAnalytics` combines them with the spec attributes before tracking. The one
 * piece of mutable state is the set of map-offer keys, which suppresses repeat map-view events
 * until `clearMapOffersViewed` empties it.
 */
package dosh.core.analytics

import com.amazonaws.auth.CognitoCachingCredentialsProvider
import dosh.cae.spec.generated.OffersBoostSpec
import dosh.cae.spec.generated.OffersBrandDetailsSpec
import dosh.cae.spec.generated.OffersButtonSpec
import dosh.cae.spec.generated.OffersOnlineSpec
import dosh.cae.spec.generated.OffersSearchSpec
import dosh.cae.spec.generated.OffersSpec
import dosh.core.Location
import dosh.core.extensions.mergeAttributeWithAnalytics
import dosh.core.model.DAddress
import dosh.core.model.FeaturedContent
import dosh.core.model.OfferCategory
import dosh.core.model.OfferShopAction
import dosh.core.model.brand.BrandOffer
import dosh.core.model.brand.BrandOfferSelectionSource
import dosh.core.model.feed.Analytic
import dosh.core.model.feed.Venue
import dosh.core.model.offers.BaseOfferUiModel
import dosh.core.model.offers.VenueOfferUiModel
import dosh.core.ui.loadingadapter.ListIndexInformation
import kotlin.collections.last

/**
 * Both constructor arguments go straight to `AnalyticsService`, whose `track` is the single exit
 * point for every event built below; members marked open can be overridden by subclasses.
 */
@Suppress("TooManyFunctions")
open class OffersAnalyticsService(
    analyticsProvidersDAO: AnalyticsProvidersDAO,
    cognitoCachingCredentialsProvider: CognitoCachingCredentialsProvider
) : AnalyticsService(cognitoCachingCredentialsProvider, analyticsProvidersDAO) {
    /**
     * Holds the composite keys built in `onMapOfferViewed` for offers already reported from the
     * map; it grows until `clearMapOffersViewed` is called.
     */
    private val mapOffersViewed = mutableSetOf<String>()

    /**
     * The browser attribute is optional: with a null `selectedBrowser` the event is tracked with
     * no attributes at all.
     */
    fun onTapToShopOnline(selectedBrowser: String? = null) {
        val attributes = mutableListOf<Pair<String, Any?>>().apply {
            selectedBrowser?.let { this.add(SELECTED_BROWSER to it) }
        }.toTypedArray()

        track("DidClickTapToShopOnline", *attributes)
    }

    open fun brandCashBackEventViewed(brandIn: String, brandName: String) {
        // The spec constructor takes the brand name before `brandIn`, the reverse of this method's
        // parameter order.
        with(OffersSpec.BrandCashBackEventViewed(brandName, brandIn)) {
            track(this.name, *this.attributes)
        }
    }

    fun brandDetailsRestrictionsTapped(brandId: String, brandName: String) {
        with(OffersBrandDetailsSpec.BrandDetailsRestrictionsTapped(brandId, brandName)) {
            track(this.name, *this.attributes)
        }
    }

    open fun buttonFlowStarted(
        brandId: String?,
        brandName: String?,
        offer: BrandOffer.Button,
        source: BrandOfferSelectionSource?
    ) {
        // Returns without tracking when the offer has no shop or the shop has no analytic id.
        val eventAction = offer.shop?.analyticId ?: return
        // Reached only after the previous line found `shop` non-null, so both `!!` reads depend on
        // that check.
        val deeplinkAction = offer.shop!!.urlAction.deepLinkAction.rawAction
        val pubRef = offer.shop!!.pubRef
        // All four values must be present; if any is null the flow start is silently not reported.
        if (brandId != null && brandName != null && pubRef != null && source != null) {
            val spec = OffersButtonSpec.ButtonFlowStarted(
                brandId,
                brandName,
                eventAction,
                when (source) {
                    BrandOfferSelectionSource.BRAND_DETAILS -> OffersButtonSpec.ButtonOfferSource.BRAND_DETAILS
                    BrandOfferSelectionSource.RESTRICTIONS -> OffersButtonSpec.ButtonOfferSource.BRAND_DETAILS_RESTRICTIONS
                },
                deeplinkAction,
                pubRef
            )
            // The offer's own analytics entries are merged into the spec attributes, so
            // server-supplied keys travel with this event.
            track(spec.name, *mergeAttributeWithAnalytics(spec.attributes, offer.analytics))
        }
    }

    /**
     * After clearing, every map offer can be reported once more by `onMapOfferViewed`.
     */
    fun clearMapOffersViewed() {
        mapOffersViewed.clear()
    }

    open fun didSearchForOfferLocation() {
        track(OffersSearchSpec.DidSearchForOfferLocation().name)
    }

    open fun didSearchOffers(query: String, locationQuery: String, locationNormalized: String) {
        // The spec takes the location query and normalized location before the search text, unlike
        // this method's parameter order.
        val spec = OffersSearchSpec.DidSearchForOffers(locationQuery, locationNormalized, query)
        track(spec.name, *spec.attributes)
    }

    /**
     * Reported as a screen view by wrapping the spec name in `Screen`, not as an attributed event;
     * the out-screen method below works the same way.
     */
    open fun interstitialFlowInScreen() = with(OffersOnlineSpec.OnlineOfferInterstitialInScreen()) {
        track(Screen(name))
    }

    open fun interstitialFlowOutScreen() = with(OffersOnlineSpec.OnlineOfferInterstitialOutScreen()) {
        track(Screen(name))
    }

    open fun invalidBrandShareUrl(brandId: String, brandName: String, shareUrl: String) {
        with(OffersBrandDetailsSpec.BrandDetailsShareInvalidUrl(brandId, brandName, shareUrl)) {
            track(name, *attributes)
        }
    }

    open fun loadMoreTapped(
        brandId: String?,
        brandName: String?
    ) {
        // Without both brand id and name no event is sent.
        if (brandId != null && brandName != null) {
            with(OffersBrandDetailsSpec.BrandDetailsListLoadMoreTapped(brandId, brandName)) {
                track(this.name, *this.attributes)
            }
        }
    }

    fun localOffersCategoryViewed(
        categoryName: String,
        categoryIndex: Int,
        address: DAddress?
    ) {
        // Latitude and longitude each fall back to `0.0f` when the address or its coordinates are
        // null, and are narrowed to `Float` for the spec.
        val latitude = address?.coordinates?.let {
            it.lat.toFloat()
        } ?: 0.0f
        val longitude = address?.let {
            it.coordinates?.let { coordinates ->
                coordinates.lon.toFloat()
            }
        } ?: 0.0f

        // Builds "city, state zip" from whichever parts exist, e.g. city "A", state "B", zipcode
        // "123" gives "A, B 123"; with no city it gives "B 123". The result is null only when the
        // address itself is null.
        val locationDetails = address?.run {
            val city = city?.let { "$it, " }.orEmpty()
            val state = state?.let { "$it " }.orEmpty()
            "$city$state${zipcode.orEmpty()}"
        }

        val spec = OffersSpec.LocalOffersCategoryViewed(
            categoryName,
            categoryIndex,
            latitude,
            locationDetails,
            longitude
        )
        track(spec.name, *spec.attributes)
    }

    fun onBrandOfferBoosted(
        source: OffersBoostSpec.Source,
        boostedCashBack: String,
        brandId: String,
        brandName: String
    ) {
        with(OffersBoostSpec.OfferBoosted(source, boostedCashBack, brandId, brandName)) {
            track(this.name, *this.attributes)
        }
    }

    fun onCategoryFilteredOfferClicked(venue: Venue, categoryTitle: String) {
        val attributes = mutableListOf<Pair<String, Any?>>().apply {
            add("categoryName" to categoryTitle)
            add(BRAND_NAME to venue.brand.name)
            // Prefers the fixed cash-back display text; when there are no fixed details it
            // requires `cashBack` and its range details to be non-null, as the `!!` throws
            // otherwise.
            add(
                CASHBACK_AMOUNT to (
                    venue.offer.cashBack
                        ?.cashBackFixedDetails
                        ?.getDetailsDisplay() ?: venue.offer.cashBack?.cashBackRangeDetails!!.display
                    )
            )

            add(OFFER_ID to venue.offer.id)
        }.toTypedArray()

        track("OfferClickedFromLocalCategory", *attributes)
    }

    fun onFeaturedContentOfferClicked(
        isLocal: Boolean,
        offer: FeaturedContent.AsOffer,
        cognitoID: String
    ) {
        val attributes = mutableListOf<Pair<String, Any?>>().apply {
            add(COGNITO_ID to cognitoID)
            add(BRAND_NAME to offer.brand.name)
            // A banner URL is added only for an image background with a non-null image, or for a
            // video background, where the playlist value is used.
            when (val background = offer.background) {
                is FeaturedContent.Background.AsImage -> {
                    background.image?.let { add(BANNER_URL to it.url) }
                }
                is FeaturedContent.Background.AsVideo -> {
                    add(BANNER_URL to background.playlist)
                }
            }
        }.toTypedArray()

        // The same attribute set goes to one of two event names, chosen by whether the offer is
        // local or online.
        if (isLocal) {
            track("OfferClickedLocalFeatured", *attributes)
        } else {
            track("OfferClickedOnlineFeatured", *attributes)
        }
    }

    fun onFeaturedContentPromoClicked(promo: FeaturedContent.AsPromo, cognitoID: String) {
        val attributes = mutableListOf<Pair<String, Any?>>().apply {
            add(COGNITO_ID to cognitoID)
            add(TITLE to promo.title)
            // The action attribute appears only when the promo has an action, using its raw form.
            promo.action?.let { add(ACTION to it.rawAction) }
        }.toTypedArray()

        track("FeaturedContentPromoClicked", *attributes)
    }

    fun onLocalOfferClicked(
        offer: VenueOfferUiModel,
        information: ListIndexInformation?,
        cognitoID: String,
        location: Location?,
        fromFeed: Boolean
    ) {
        val attributes = mutableListOf<Pair<String, Any?>>().apply {
            add(BRAND_NAME to offer.offerTitle)
            add(CASHBACK_AMOUNT to offer.cashBack.analyticAmount)
            add(OFFER_TYPE to offer.cashBack.analyticType)
            // Paging attributes are added only when index information is supplied; `offerIndex`
            // holds the page index value.
            information?.let {
                add("offerIndex" to information.pageIndex)
                add("offerPage" to it.pageNumber)
                add("pageSize" to it.pageSize)
            }
            // Missing redemption restrictions are reported as an empty string, keeping the key
            // present.
            add(OFFER_TERMS to (offer.redemptionRestrictions ?: ""))
            // Without a user location, both coordinate keys are still sent, with empty-string
            // values.
            location?.let {
                add("usersLatitude" to it.lat)
                add("usersLongitude" to it.lon)
            } ?: run {
                add("usersLatitude" to "")
                add("usersLongitude" to "")
            }
            // Only the first location supplies the offer id and coordinates; with no locations
            // none of these three keys are sent.
            if (offer.locations.isNotEmpty()) {
                offer.locations[0].let { location ->
                    add(OFFER_ID to location.offerId)
                    location.latLng?.let { latLng ->
                        add(OFFER_LATITUDE to latLng.lat)
                        add(OFFER_LONGITUDE to latLng.lon)
                    } ?: run {
                        add(OFFER_LATITUDE to "")
                        add(OFFER_LONGITUDE to "")
                    }
                }
            }
            // Distinguishes clicks from the feed and from the map by the `fromFeed` flag.
            add("clickLocation" to if (fromFeed) "feed" else "map")
            add(COGNITO_ID to cognitoID)
        }.toTypedArray()

        track("OfferClickedLocal", *attributes)
    }

    fun onLockedCategoryFilteredVenueClicked(venue: Venue, categoryTitle: String) {
        val attributes = mutableListOf<Pair<String, Any?>>().apply {
            add("categoryName" to categoryTitle)
            add(BRAND_NAME to venue.brand.name)
            // A null cash back is reported as an empty string instead of omitting the key.
            add(CASHBACK_AMOUNT to (venue.offer.cashBack?.display ?: ""))
            add(OFFER_ID to venue.offer.id)
        }.toTypedArray()

        track("DidTapUnlockFromLocalCategory", *attributes)
    }

    /**
     * Reports each distinct map offer at most once between calls to `clearMapOffersViewed`.
     */
    open fun onMapOfferViewed(brandName: String, cashBackAmount: Float, offerID: String, offerAnalyticType: String) {
        // The key is a plain concatenation with no separator, e.g. "Brand", `5.0f`, "id1", "pct"
        // gives "Brand5.0id1pct".
        val key = brandName + cashBackAmount.toString() + offerID + offerAnalyticType
        // A repeated key skips tracking entirely, so scrolling back to an offer on the map does
        // not re-send the view.
        if (!mapOffersViewed.contains(key)) {
            mapOffersViewed.add(key)

            with(
                OffersSpec.OfferViewed(
                    brandName,
                    cashBackAmount,
                    offerID,
                    offerAnalyticType,
                    OffersSpec.Source.CATEGORY_MAP
                )
            ) {
                track(this.name, *this.attributes)
            }
        }
    }

    /**
     * Sent with only the Cognito id attribute.
     */
    fun onNearbyOffersClicked(cognitoID: String) {
        track("DidNavToNearbyOffers", COGNITO_ID to cognitoID)
    }

    fun onOfferCategoryClicked(offerCategory: OfferCategory) {
        with(OffersSpec.OffersClickLocalCategoryTile(offerCategory.title)) {
            track(this.name, *this.attributes)
        }
    }

    fun onOfferDetailsShareClicked(
        brandId: String?,
        brandName: String?,
        position: Int,
        total: Int?,
        shareUrl: String?,
        shareMessage: String?
    ) {
        // Null id, name, URL and message are replaced with empty strings, while `total` is passed
        // through and may stay null.
        with(
            OffersBrandDetailsSpec.BrandDetailsShared(
                brandId ?: "",
                brandName ?: "",
                position,
                total,
                shareUrl ?: "",
                shareMessage ?: ""
            )
        ) {
            track(this.name, *this.attributes)
        }
    }

    /**
     * Mirrors `onLocalOfferClicked` but adds the brand id and carries no location data.
     */
    fun onOnlineOfferClicked(
        onlineOfferSummary: BaseOfferUiModel,
        cognitoID: String,
        information: ListIndexInformation?
    ) {
        val attributes = mutableListOf<Pair<String, Any?>>().apply {
            add(BRAND_NAME to onlineOfferSummary.offerTitle)
            add(BRAND_ID to onlineOfferSummary.id)
            add(CASHBACK_AMOUNT to onlineOfferSummary.cashBack.analyticAmount)
            add(OFFER_TYPE to onlineOfferSummary.cashBack.analyticType)
            add(COGNITO_ID to cognitoID)
            // As in the local click, the paging keys are present only when index information is
            // given.
            information?.let {
                add("offerIndex" to information.pageIndex)
                add("offerPage" to it.pageNumber)
                add("pageSize" to it.pageSize)
            }
        }.toTypedArray()

        track("OfferClickedOnline", *attributes)
    }

    fun onOnlineOfferDismiss() {
        track("DidTapDoneOnline")
    }

    /**
     * Sent with only the Cognito id attribute.
     */
    fun onOnlineOffersClicked(cognitoID: String) {
        track("DidNavToOnlineOffers", COGNITO_ID to cognitoID)
    }

    /**
     * All location and contact values arrive as strings and are passed through unchanged.
     */
    fun onPhoneNumberClicked(
        brandName: String,
        brandID: String,
        lat: String,
        long: String,
        address: String,
        phoneNumber: String
    ) {
        val attributes = mutableListOf<Pair<String, Any?>>().apply {
            add(BRAND_NAME to brandName)
            add(BRAND_ID to brandID)
            add(OFFER_LATITUDE to lat)
            add(OFFER_LONGITUDE to long)
            add(OFFER_ADDRESS to address)
            add(OFFER_PHONE to phoneNumber)
        }.toTypedArray()

        track("OffersClickNearbyDetailsPhone", *attributes)
    }

    /**
     * The `type` attribute is "offer" when `isOffer` is true and "brand" otherwise.
     */
    fun onShopNowClicked(isOffer: Boolean) {
        track("DidTapShopNow", "type" to if (isOffer) "offer" else "brand")
    }

    fun onUnlockFromLocalClicked(
        cognitoID: String,
        offer: VenueOfferUiModel
    ) {
        val attributes = mutableListOf<Pair<String, Any?>>().apply {
            add(COGNITO_ID to cognitoID)
            add(BRAND_NAME to offer.offerTitle)
            // Takes the offer id from the last location, whereas `onLocalOfferClicked` uses the
            // first; with no locations the id key is left out.
            if (offer.locations.isNotEmpty()) {
                add(OFFER_ID to offer.locations.last().offerId)
            }
            add(CASHBACK_AMOUNT to offer.cashBack.analyticAmount)
        }.toTypedArray()

        track("DidTapUnlockFromLocal", *attributes)
    }

    fun onUnlockFromOnlineClicked(
        cognitoID: String,
        onlineOfferSummary: BaseOfferUiModel
    ) {
        // Unlike the local unlock, this carries the brand id and no offer id.
        val attributes = mutableListOf<Pair<String, Any?>>().apply {
            add(COGNITO_ID to cognitoID)
            add(BRAND_NAME to onlineOfferSummary.offerTitle)
            add(BRAND_ID to onlineOfferSummary.id)
            add(CASHBACK_AMOUNT to onlineOfferSummary.cashBack.analyticAmount)
        }.toTypedArray()

        track("DidTapUnlockFromOnline", *attributes)
    }

    open fun onlineOfferInterstitialInAcknowledgmentTapped(
        brandId: String?,
        brandName: String?,
        list: List<Analytic>?
    ) {
        // Requires both brand id and name; the optional analytics list is merged into the spec
        // attributes.
        if (brandId != null && brandName != null) {
            with(OffersOnlineSpec.OnlineOfferInterstitialInAcknowledgmentTapped(brandId, brandName)) {
                track(name, *mergeAttributeWithAnalytics(attributes, list))
            }
        }
    }

    open fun onlineOfferInterstitialOutAcknowledgmentTapped(
        brandId: String?,
        brandName: String?,
        list: List<Analytic>?
    ) {
        // Same null rule and merge as the acknowledgment-in event, with the out-of-app spec.
        if (brandId != null && brandName != null) {
            with(OffersOnlineSpec.OnlineOfferInterstitialOutAcknowledgmentTapped(brandId, brandName)) {
                track(name, *mergeAttributeWithAnalytics(attributes, list))
            }
        }
    }

    open fun onlineOfferShopFlowStarted(
        brandId: String?,
        brandName: String?,
        list: List<Analytic>?
    ) {
        // Same rule: no event unless both brand values are present, and server analytics are
        // merged in.
        if (brandId != null && brandName != null) {
            with(OffersOnlineSpec.OnlineOfferShopFlowStarted(brandId, brandName)) {
                track(name, *mergeAttributeWithAnalytics(attributes, list))
            }
        }
    }

    /**
     * Attribute keys shared by the hand-built events above; the two search constants are public,
     * unlike the rest.
     */
    companion object {
        private const val ACTION = "action"
        private const val BANNER_URL = "bannerURL"
        private const val BRAND_ID = "brandID"
        private const val BRAND_NAME = "brandName"
        private const val CASHBACK_AMOUNT = "cashbackAmount"
        private const val COGNITO_ID = "cognitoID"
        const val DID_SEARCH_NEARBY = "nearby"
        const val DID_SEARCH_ONLINE = "online"
        private const val OFFER_ADDRESS = "offerAddress"
        private const val OFFER_ID = "offerID"
        private const val OFFER_LATITUDE = "offerLatitude"
        private const val OFFER_LONGITUDE = "offerLongitude"
        private const val OFFER_PHONE = "offerPhone"
        private const val OFFER_TERMS = "offerTerms"
        private const val OFFER_TYPE = "offerType"
        private const val SELECTED_BROWSER = "selectedBrowser"
        private const val TITLE = "title"
    }
}
