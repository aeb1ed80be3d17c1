/*
 * Models the brand details response as plain data: account-level flags, the supported card types,
 * a list of venues that each carry their own offer, hours and card types, then header, offer and
 * share sections. Nested classes give each section its own shape. BrandDetailsInstantOfferDetails
 * is a sealed base with an online variant and a nearby variant that share one set of offer fields.
 * BrandSharingProcessState models sharing, which has a link only once it completes.
 */
package dosh.core.model.brand

import app.feed.CoreBrandDetails
import dosh.core.model.ActionButton
import dosh.core.model.CashBackAmplifiedDetails
import dosh.core.model.CashBackRepresentableDetails
import dosh.core.model.HoursOfOperation
import dosh.core.model.IconActionButton
import dosh.core.model.Image
import dosh.core.model.UrlAction
import dosh.core.model.feed.Analytic
import dosh.core.model.feed.FloatingActionCard
import dosh.core.model.user.Phone

/**
 * offersLocked and session are the only non-null properties, so consumers must handle every other
 * section being absent.
 */
data class BrandDetailsResponse(
    val offersLocked: Boolean,
    val allSupportedCardTypes: List<CardType>?,
    val cardTypeInfo: CardTypeInfo?,
    val coreBrandDetails: CoreBrandDetails?,
    val venuesInformation: VenuesInformation?,
    val venues: List<VenueDetails>?,
    val banner: Image?,
    val header: Header?,
    val offers: Offers?,
    val moreInfo: String?,
    val share: Share?,
    val session: String,
    val floatingActionCard: FloatingActionCard?,
    val isFavorite: Boolean?
) {
    /**
     * lat and long are non-null, so every venue has coordinates; hours and supportedCardTypes are
     * never null but may be empty.
     */
    data class VenueDetails(
        val id: String,
        val displayableAddress: String,
        val lat: Double,
        val long: Double,
        val phone: Phone?,
        val hours: List<HoursOfOperation>,
        val offer: BrandOfferNearbyDetails,
        val supportedCardTypes: List<CardType>
    )

    data class VenuesInformation(
        val note: String?
    )

    data class CardType(
        val name: String,
        val icon: Image
    )

    /**
     * title is always present, while actionTitle and action may be missing independently of each
     * other.
     */
    data class CardTypeInfo(
        val title: String,
        val actionTitle: String?,
        val action: UrlAction?
    )

    data class Header(
        val title: String?,
        val description: String?,
        val tertiaryTitle: String?,
        val offer: BrandDetailsInstantOfferDetails?
    )

    data class Offers(
        val title: String?,
        val offers: List<BrandOffer>
    )

    data class Share(
        val cashBack: CashBackRepresentableDetails,
        val text: String?
    )

    /**
     * InProgress and Idle pass null and are singletons, while Completed requires a non-null link,
     * so a non-null shareLink always means the Completed state.
     */
    sealed class BrandSharingProcessState(open val shareLink: String?) {
        object InProgress : BrandSharingProcessState(null)
        object Idle : BrandSharingProcessState(null)
        data class Completed(override val shareLink: String) : BrandSharingProcessState(shareLink)
    }

    /**
     * Subclasses override every property, so reads go through their fields. Because activated is a
     * var and part of each data subclass's equals and hashCode, flipping it on an offer held in a
     * hash-based collection changes how that collection finds it.
     */
    sealed class BrandDetailsInstantOfferDetails(
        open val description: String?,
        open val id: String?,
        open val title: String?,
        open val actionButton: ActionButton?,
        open val modifier: CashBackAmplifiedDetails?,
        open var activated: Boolean,
        open val before: CashBackRepresentableDetails?,
        open val cashBack: CashBackRepresentableDetails?
    ) {
        /**
         * modifier defaults to null when omitted; only this variant carries interstitials and
         * analytics.
         */
        data class BrandDetailsInstantOnlineOfferDetails(
            override val description: String?,
            override val id: String?,
            override val title: String?,
            override val actionButton: ActionButton?,
            override val modifier: CashBackAmplifiedDetails? = null,
            val brandDetailsOfferInterstitials: BrandDetailsOfferInterstitials?,
            val analytics: List<Analytic>?,
            override var activated: Boolean,
            override val before: CashBackRepresentableDetails?,
            override val cashBack: CashBackRepresentableDetails?
        ) : BrandDetailsInstantOfferDetails(
            description,
            id,
            title,
            actionButton,
            modifier,
            activated,
            before,
            cashBack
        )

        /**
         * The nearby variant adds an icon action button in place of the online variant's
         * interstitials and analytics; modifier again defaults to null.
         */
        data class BrandDetailsInstantNearbyOfferDetails(
            override val description: String?,
            override val id: String?,
            override val title: String?,
            override val actionButton: ActionButton?,
            override val modifier: CashBackAmplifiedDetails? = null,
            val iconActionButton: IconActionButton?,
            override var activated: Boolean,
            override val before: CashBackRepresentableDetails?,
            override val cashBack: CashBackRepresentableDetails?
        ) : BrandDetailsInstantOfferDetails(
            description,
            id,
            title,
            actionButton,
            modifier,
            activated,
            before,
            cashBack
        )
    }
}
