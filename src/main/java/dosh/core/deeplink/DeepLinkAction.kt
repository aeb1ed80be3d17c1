package dosh.core.deeplink

import android.os.Parcel
import android.os.Parcelable
import dosh.core.Location
import dosh.core.TravelSortByType
import dosh.core.model.Image
import dosh.core.model.TrackingSource
import dosh.core.model.brand.BrandDetailsOfferInterstitials
import dosh.core.model.feed.Analytic
import dosh.core.model.feed.ContentFeedScreen
import dosh.core.model.feed.Venue
import dosh.core.model.feed.ContentFeedScreenIdType
import java.io.Serializable

/**
 * What a deep link asks the SDK to do. `url` is the link as it came; `rawAction` is the same text.
 */
sealed class DeepLinkAction : Parcelable, Serializable {
    abstract val url: String

    /**
     * An action goes into a parcel (fragment arguments, saved state) as one serialized object: the
     * actions and everything they carry are Serializable.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(this)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeepLinkAction> {
        override fun createFromParcel(parcel: Parcel): DeepLinkAction = parcel.readSerializable() as DeepLinkAction

        override fun newArray(size: Int): Array<DeepLinkAction?> = arrayOfNulls(size)
    }

    val rawAction: String
        get() = url

    data class Activity(override val url: String) : DeepLinkAction()
    data class Travel(override val url: String) : DeepLinkAction()

    data class TravelSearch(
        override val url: String,
        val query: String,
        val latitude: String,
        val longitude: String,
        val checkInDate: String,
        val checkOutDate: String,
        val adults: String,
        val children: String,
        val propertyNameFilter: String?,
        val minStars: Int,
        val sortBy: TravelSortByType
    ) : DeepLinkAction()

    data class TravelProperty(
        override val url: String,
        val propertyId: String,
        val propertyName: String,
        val city: String,
        val latitude: String,
        val longitude: String,
        val checkInDate: String,
        val checkOutDate: String,
        val adults: String,
        val children: String,
        val trackingSource: TrackingSource
    ) : DeepLinkAction()

    data class Wallet(override val url: String) : DeepLinkAction()
    data class Offers(override val url: String) : DeepLinkAction()
    data class Social(override val url: String) : DeepLinkAction()
    data class Cards(override val url: String) : DeepLinkAction()
    data class LinkCards(override val url: String) : DeepLinkAction()
    data class DonateCharity(val success: Boolean, override val url: String) : DeepLinkAction()

    data class OffersSearch(
        val data: Data,
        val parentFeed: FeedNavigation,
        override val url: String
    ) : DeepLinkAction() {
        data class Data(
            val searchTerm: String?,
            val lat: String?,
            val lon: String?,
            val name: String?
        ) : Serializable
    }

    data class OfferFeed(override val url: String) : DeepLinkAction()

    data class OffersMap(
        override val url: String,
        val title: String?,
        val filterCategory: List<String>?,
        val showFilterButton: Boolean?,
        val geolocation: Location?,
        val parentFeed: FeedNavigation,
        /** The venues to show, when the map is opened from a feed's map that already has them. */
        val venues: List<Venue>? = null
    ) : DeepLinkAction()

    data class Signup(override val url: String) : DeepLinkAction()
    data class NotHandled(override val url: String) : DeepLinkAction()
    data class BonusTutorial(override val url: String, val bonusType: String) : DeepLinkAction()
    data class ShareSheet(override val url: String, val shareText: String) : DeepLinkAction()
    data class SDKCallback(val name: String, val context: String?, override val url: String) : DeepLinkAction()

    data class WelcomeOffer(
        override val url: String,
        val title: String,
        val subtitle: String,
        val button: String
    ) : DeepLinkAction()

    data class AccountSummary(override val url: String, val detail: String) : DeepLinkAction()
    data class WebLink(override val url: String) : DeepLinkAction()
    data class Login(override val url: String) : DeepLinkAction()
    data class Terminate(override val url: String) : DeepLinkAction()
    data class NoOp(override val url: String) : DeepLinkAction()

    /**
     * Asks the host for the location permission; it comes from a feed row, not from a link.
     */
    object LocationPermission : DeepLinkAction() {
        override val url: String = ""
    }
    data class GooglePlayMarket(override val url: String) : DeepLinkAction()
    data class EducationalAlert(override val url: String, val id: String) : DeepLinkAction()

    data class OfferInterstitials(
        override val url: String,
        val analytics: List<Analytic>?,
        val logo: String,
        val interstitials: BrandDetailsOfferInterstitials,
        val action: DeepLinkAction
    ) : DeepLinkAction()

    data class SearchEdit(
        override val url: String,
        val termPlaceholder: String?,
        val isLocationEnabled: Boolean,
        val locationPlaceholder: String?,
        val parentFeed: FeedNavigation
    ) : DeepLinkAction()

    /**
     * Links that open a feed inside the SDK.
     */
    sealed class FeedNavigation : DeepLinkAction() {
        data class BrandOffers(
            override val url: String,
            val brandId: String,
            val brandName: String?,
            val logo: String?,
            val banner: String?,
            val geolocation: Location?
        ) : FeedNavigation()

        data class OfferSubFeed(
            val id: String,
            val title: String,
            override val url: String,
            val geolocation: Location?
        ) : FeedNavigation()

        data class CollectionFeed(
            val id: String,
            val title: String?,
            val detail: String?,
            var image: Image?,
            override val url: String,
            val geolocation: Location?
        ) : FeedNavigation()

        /**
         * The feed of the brands the user marked as favourites; `name` is its title.
         */
        data class FavoritesFeed(
            val name: String,
            override val url: String
        ) : FeedNavigation()

        data class ContentFeed(
            override val url: String,
            val id: String,
            val header: ContentFeedScreen.Header?,
            val geolocation: Location?,
            val idType: ContentFeedScreenIdType = ContentFeedScreenIdType.CONTENT_FEED_ID
        ) : FeedNavigation()

        object SDKSettings : FeedNavigation() {
            override val url: String = ""
        }

        /** The id the feed is asked for by: the brand's id for a brand's offers, the feed's id otherwise. */
        val feedId: String
            get() = when (this) {
                is BrandOffers -> brandId
                is OfferSubFeed -> id
                is CollectionFeed -> id
                is ContentFeed -> id
                is FavoritesFeed -> ""
                is SDKSettings -> ""
            }

        /** The place the feed was linked for, if any. */
        val feedLocation: Location?
            get() = when (this) {
                is BrandOffers -> geolocation
                is OfferSubFeed -> geolocation
                is CollectionFeed -> geolocation
                is ContentFeed -> geolocation
                is FavoritesFeed -> null
                is SDKSettings -> null
            }

        /**
         * The content feed screen that shows this feed (a brand's offers are asked for by brand
         * id), near [location] when one is given; none for the settings and the favourites.
         */
        fun convertToContentFeed(location: Location?): ContentFeed? = when (this) {
            is ContentFeed -> copy(geolocation = location ?: geolocation)
            is BrandOffers -> ContentFeed(
                url,
                brandId,
                ContentFeedScreen.Header.Logo(
                    title = brandName ?: "",
                    subtitle = null,
                    hero = banner?.let { Image(it, Image.ScalingMode.FILL) },
                    logo = logo?.let { Image(it, Image.ScalingMode.FIT) },
                    favoritedBrand = null
                ),
                location ?: geolocation,
                ContentFeedScreenIdType.BRAND_ID
            )
            is OfferSubFeed -> ContentFeed(url, id, ContentFeedScreen.Header.Basic(title), location ?: geolocation)
            is CollectionFeed -> ContentFeed(url, id, ContentFeedScreen.Header.Banner(title ?: "", detail, image), location ?: geolocation)
            is FavoritesFeed -> null
            is SDKSettings -> null
        }

        companion object {
            /**
             * The SDK's own feed, the one it opens on: no link, no id, no header of its own.
             */
            val MAIN_FEED = ContentFeed(url = "", id = "", header = null, geolocation = null)
        }
    }
}
