/*
 * Models a feed item as a sealed hierarchy of data classes, so a when over SectionContentItem can
 * be checked for completeness. Every subclass carries an id and analytics. Only three subclasses
 * override cashBackAmplifiedDetails, and calculateModifierState works through that property, so it
 * does nothing for the others. ContentFeedItemBonus is the only Parcelable subclass, written by
 * hand with a matching CREATOR, and ContentFeedItemInlineOffer is the only Serializable one. Data
 * classes compare and copy by constructor properties only, so state declared in a body, such as
 * revealed, is left out of equals and hashCode, and copy() resets it to activated.
 */
package dosh.core

import android.os.Parcel
import android.os.Parcelable
import dosh.core.model.ActionButton
import dosh.core.model.AspectRatio
import dosh.core.model.Base64Image
import dosh.core.model.ButtonImpressionPayload
import dosh.core.model.CardType
import dosh.core.model.CashBackAmplifiedDetails
import dosh.core.model.CashBackModifierRepresentableDetails
import dosh.core.model.CashBackRepresentableDetails
import dosh.core.model.ContentFeedItemAccountSummaryReward
import dosh.core.model.DynamicColor
import dosh.core.model.FormattedText
import dosh.core.model.IconActionButton
import dosh.core.model.Image
import dosh.core.model.OfferItemActivationDetails
import dosh.core.model.OfferMoreInfo
import dosh.core.model.UrlAction
import dosh.core.model.feed.Analytic
import dosh.core.model.feed.Bonus
import dosh.core.model.feed.CardText
import dosh.core.model.feed.ContentFeedItemFeaturedDetails
import dosh.core.model.feed.ContentFeedItemOverlayPill
import dosh.core.model.feed.Descriptor
import dosh.core.model.feed.FeedItemFeaturedBackground
import dosh.core.model.feed.OfferRule
import dosh.core.model.feed.Venue
import dosh.core.model.feed.VenueDetails
import dosh.core.model.feed.WelcomeOfferDetails
import dosh.core.model.offers.OfferRepresentable
import org.joda.time.DateTime

/**
 * One item of a content feed section; each kind of item the server sends is one subclass.
 */
sealed class SectionContentItem {
    /**
     * Each subclass takes the id as a constructor property, so it is part of that subclass's
     * equals and hashCode.
     */
    abstract val id: String
    /**
     * Null when there are no analytics; ContentFeedItemBonus and ContentFeedItemWelcomeOffer
     * default it to null, so callers can leave it out.
     */
    abstract val analytics: List<Analytic>?

    /** The item's time-limited cash back, if it has one (FeedAction drops items whose one has ended). */
    open val cashBackAmplifiedDetails: CashBackAmplifiedDetails? get() = null

    /** Brings the state of the item's time-limited cash back (upcoming, started, finished) up to date. */
    fun calculateModifierState() {
        // The safe call makes this a no-op for every subclass that keeps the default getter, or
        // whose lookup finds no amplified details.
        cashBackAmplifiedDetails?.determinateState()
    }

    /**
     * name and profileImageUrl are var, so they can be changed after construction; because both
     * are constructor properties, a change also changes this item's equals and hashCode.
     */
    data class ContentFeedItemAccountSummary(
        override val id: String,
        override val analytics: List<Analytic>?,
        var name: String?,
        val subtitle: String?,
        val urlAction: UrlAction?,
        val lifetimeRewards: ContentFeedItemAccountSummaryReward.LifetimeRewards,
        val currentYearRewards: ContentFeedItemAccountSummaryReward.CurrentYearRewards,
        var profileImageUrl: String? = null
    ) : SectionContentItem()

    /**
     * Has the same fields as ContentFeedItemActivationCard plus textItems; the two are distinct
     * types, so a when over the subclass handles them in separate branches.
     */
    data class ContentFeedItemActivation(
        override val id: String,
        override val analytics: List<Analytic>?,
        val logoUrl: Image,
        val title: String,
        val description: String?,
        val activationDetails: OfferItemActivationDetails,
        val cashbackString: CashBackRepresentableDetails,
        val urlAction: UrlAction?,
        val expiration: DateTime?,
        val textItems: List<String>?
    ) : SectionContentItem()

    /**
     * expiration is an optional Joda DateTime; null means the item gives none.
     */
    data class ContentFeedItemActivationCard(
        override val id: String,
        override val analytics: List<Analytic>?,
        val logoUrl: Image,
        val title: String,
        val description: String?,
        val activationDetails: OfferItemActivationDetails,
        val cashbackString: CashBackRepresentableDetails,
        val urlAction: UrlAction?,
        val expiration: DateTime?
    ) : SectionContentItem()

    /**
     * The parcel holds the constructor properties in their declared order (id, bonus, analytics),
     * and createFromParcel reads them back in that order. A new property must be added to both
     * methods at the same position.
     */
    data class ContentFeedItemBonus(
        override val id: String,
        val bonus: Bonus?,
        override val analytics: List<Analytic>? = null
    ) : SectionContentItem(), Parcelable {
        /** A bonus goes to its modal as an argument. */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // id is non-null here, and createFromParcel relies on that when it asserts the read
            // with !!.
            parcel.writeString(id)
            // writeParcelable also records the class name and accepts null, so a null bonus reads
            // back as null.
            parcel.writeParcelable(bonus, flags)
            // writeTypedList writes a marker for a null list, and createTypedArrayList turns that
            // marker back into null, so missing analytics stay null.
            parcel.writeTypedList(analytics)
        }

        // No file descriptors are written, so the flags are 0.
        override fun describeContents(): Int = 0

        // Named CREATOR so that Android's parcel framework finds the static field it looks up by
        // that name.
        companion object CREATOR : Parcelable.Creator<ContentFeedItemBonus> {
            /**
             * Reads in write order: the string, then the parcelable with Bonus's class loader,
             * then the list built by Analytic.CREATOR. A null id in the parcel throws on !!.
             */
            override fun createFromParcel(parcel: Parcel): ContentFeedItemBonus = ContentFeedItemBonus(
                parcel.readString()!!,
                parcel.readParcelable(Bonus::class.java.classLoader),
                parcel.createTypedArrayList(Analytic.CREATOR)
            )

            /**
             * Part of the Parcelable.Creator contract; every slot of the new array starts as null.
             */
            override fun newArray(size: Int): Array<ContentFeedItemBonus?> = arrayOfNulls(size)
        }
    }

    /**
     * isFavoriteBrand is fixed at construction, so a different favorite state needs a new
     * instance, for example from copy. displayPreference is a free string, and no value is checked
     * here.
     */
    data class ContentFeedItemBrandInfo(
        override val id: String,
        override val analytics: List<Analytic>?,
        val logoUrl: Image,
        val name: String,
        val cashbackString: CashBackRepresentableDetails,
        val offerCount: Int,
        val hasInstantOffer: Boolean,
        val rightText: String?,
        val urlAction: UrlAction?,
        val buttonImpressionPayload: ButtonImpressionPayload?,
        val displayPreference: String,
        val isFavoriteBrand: Boolean
    ) : SectionContentItem()

    /**
     * body is the only required content; the background color and the action may be absent.
     */
    data class ContentFeedItemCallout(
        override val id: String,
        override val analytics: List<Analytic>?,
        val dynamicBackgroundColor: DynamicColor?,
        val body: FormattedText,
        val action: UrlAction?
    ) : SectionContentItem()

    /**
     * cardImage is required while every text field is nullable, so a card may carry only an image.
     */
    data class ContentFeedItemCard(
        override val id: String,
        override val analytics: List<Analytic>?,
        val title: String?,
        val subtitle: String?,
        val tertiaryTitle: String?,
        val urlAction: UrlAction?,
        val isInstantOffer: Boolean,
        val descriptor: Descriptor?,
        val cardImage: Image,
        val buttonImpressionPayload: ButtonImpressionPayload?
    ) : SectionContentItem()

    /**
     * Keeps supportedCardTypes separate from allPossibleCardTypes; nothing here requires one list
     * to be a subset of the other.
     */
    data class ContentFeedItemCardTypeInfo(
        override val id: String,
        override val analytics: List<Analytic>?,
        val title: String?,
        val supportedCardTypes: List<CardType>,
        val allPossibleCardTypes: List<CardType>,
        val action: ActionButton?
    ) : SectionContentItem()

    /**
     * description is the only required text; dismissable is a plain flag set at construction.
     */
    data class ContentFeedItemEducationCard(
        override val id: String,
        override val analytics: List<Analytic>?,
        val title: String?,
        val description: String,
        val dismissable: Boolean,
        val actionButton: ActionButton?
    ) : SectionContentItem()

    /**
     * Every descriptive field is nullable except displaySize, which must be one of the two
     * DisplaySize values.
     */
    data class ContentFeedItemFeatured(
        override val id: String,
        override val analytics: List<Analytic>?,
        val title: String?,
        val subtitle: String?,
        val urlAction: UrlAction?,
        val iconUrl: Image?,
        val background: FeedItemFeaturedBackground?,
        val details: ContentFeedItemFeaturedDetails?,
        val displaySize: DisplaySize,
        val actionButton: IconActionButton?,
        val pill: ContentFeedItemOverlayPill?
    ) : SectionContentItem() {
        // Only two sizes exist, so an exhaustive when over DisplaySize needs exactly these two
        // branches.
        enum class DisplaySize {
            DEFAULT,
            SHORT
        }
    }

    /**
     * html is kept as a raw string; turning it into text is left to whatever shows the item.
     */
    data class ContentFeedItemHTMLText(
        override val id: String,
        override val analytics: List<Analytic>?,
        val html: String
    ) : SectionContentItem()

    /**
     * offer and offerRules are both optional; without an offer the item has no amplified details.
     */
    data class ContentFeedItemHeroOffer(
        override val id: String,
        override val analytics: List<Analytic>?,
        val title: String?,
        val description: String?,
        val tertiaryTitle: String?,
        val image: Base64Image?,
        val actionButton: IconActionButton?,
        val offer: OfferRepresentable?,
        val offerRules: List<OfferRule>?
    ) : SectionContentItem() {
        /**
         * Walks from offer to its cash back to the fixed details. A null at any step yields null,
         * and calculateModifierState then does nothing for this item.
         */
        override val cashBackAmplifiedDetails get() = offer?.cashBack?.cashBackFixedDetails?.amplified
    }

    /**
     * Carries only a description besides the common fields.
     */
    data class ContentFeedItemHeroProductOfferActivation(
        override val id: String,
        override val analytics: List<Analytic>?,
        val description: String?
    ) : SectionContentItem()

    /**
     * iconUrl is required; title, subtitle and urlAction may be null.
     */
    data class ContentFeedItemIconLarge(
        override val id: String,
        override val analytics: List<Analytic>?,
        val title: String?,
        val subtitle: String?,
        val urlAction: UrlAction?,
        val iconUrl: Image
    ) : SectionContentItem()

    /**
     * The same as ContentFeedItemIconLarge without a subtitle.
     */
    data class ContentFeedItemIconTitle(
        override val id: String,
        override val analytics: List<Analytic>?,
        val title: String?,
        val urlAction: UrlAction?,
        val iconUrl: Image
    ) : SectionContentItem()

    /**
     * imageUrl is required; cardText and action may be absent.
     */
    data class ContentFeedItemImageCard(
        override val id: String,
        override val analytics: List<Analytic>?,
        val action: UrlAction?,
        val imageUrl: Image,
        val cardText: CardText?
    ) : SectionContentItem()

    /**
     * Takes an AspectRatio in place of card text, so the image's shape is given with the item.
     */
    data class ContentFeedItemImageCardFullWidth(
        override val id: String,
        override val analytics: List<Analytic>?,
        val action: UrlAction?,
        val imageUrl: Image,
        val aspectRatio: AspectRatio
    ) : SectionContentItem()

    /**
     * offer is non-null here, unlike in ContentFeedItemHeroOffer. Java serialization needs the
     * runtime value of every property, including each list element, to be serializable as well, or
     * writing the item throws.
     */
    data class ContentFeedItemInlineOffer(
        override val id: String,
        override val analytics: List<Analytic>?,
        val title: String?,
        val description: String?,
        val moreInfo: OfferMoreInfo?,
        val actionButton: IconActionButton?,
        val offer: OfferRepresentable,
        val isInstant: Boolean
    ) : SectionContentItem(), java.io.Serializable

    /**
     * venues is non-null, though the type allows an empty list.
     */
    data class ContentFeedItemMap(
        override val id: String,
        override val analytics: List<Analytic>?,
        val venues: List<Venue>
    ) : SectionContentItem()

    /**
     * offerId and offerName are required; offerLogo and the texts for the share picker and button
     * may be absent.
     */
    data class ContentFeedItemOfferShare(
        override val id: String,
        override val analytics: List<Analytic>?,
        val cashbackString: CashBackRepresentableDetails,
        val offerId: String,
        val offerName: String,
        val offerLogo: Image?,
        val sharePickerText: String?,
        val buttonText: String?
    ) : SectionContentItem()

    /**
     * The same as ContentFeedItemActivationCard without an expiration.
     */
    data class ContentFeedItemProductOfferActivation(
        override val id: String,
        override val analytics: List<Analytic>?,
        val logoUrl: Image,
        val title: String,
        val description: String?,
        val activationDetails: OfferItemActivationDetails,
        val cashbackString: CashBackRepresentableDetails,
        val urlAction: UrlAction?
    ) : SectionContentItem()

    /**
     * The placeholder, the value title and the action may all be null.
     */
    data class ContentFeedItemSearch(
        override val id: String,
        override val analytics: List<Analytic>?,
        val feedPlaceholder: String?,
        val feedValueTitle: String?,
        val urlAction: UrlAction?
    ) : SectionContentItem()

    /**
     * title is required; subtitle and action are optional.
     */
    data class ContentFeedItemSettingsRow(
        override val id: String,
        override val analytics: List<Analytic>?,
        val title: String,
        val subtitle: String?,
        val action: UrlAction?
    ) : SectionContentItem()

    /**
     * dynamicBackgroundColor is a plain String here, not the DynamicColor of
     * ContentFeedItemCallout. activated stays fixed, while revealed starts from it and is the part
     * that changes.
     */
    data class ContentFeedItemSlideToRevealCard(
        override val id: String,
        override val analytics: List<Analytic>?,
        val logoUrl: Image,
        val preface: String?,
        val title: String,
        val dynamicBackgroundColor: String,
        val cashbackString: CashBackModifierRepresentableDetails,
        val action: UrlAction?,
        val activated: Boolean
    ) : SectionContentItem() {
        // Null when the cash back has no fixed details, or when those details have no amplified
        // part.
        override val cashBackAmplifiedDetails get() = cashbackString.cashBackFixedDetails?.amplified

        /** Revealed by the user (FeedAction.ActivateOfferRevealed), or taken back when that fails. */
        var revealed: Boolean = activated
    }

    /**
     * The same shape as ContentFeedItemIconLarge, with logoUrl in place of iconUrl.
     */
    data class ContentFeedItemSmallLogo(
        override val id: String,
        override val analytics: List<Analytic>?,
        val title: String?,
        val subtitle: String?,
        val urlAction: UrlAction?,
        val logoUrl: Image
    ) : SectionContentItem()

    /**
     * Carries both a formattedSubtitle and a plain subtitle, and either one may be null.
     */
    data class ContentFeedItemTimeBasedOfferCard(
        override val id: String,
        override val analytics: List<Analytic>?,
        val imageUrl: Image,
        val title: String,
        val cashbackString: CashBackModifierRepresentableDetails,
        val formattedSubtitle: FormattedText?,
        val subtitle: String?,
        val isInstantOffer: Boolean,
        val urlAction: UrlAction?
    ) : SectionContentItem() {
        /**
         * Uses the same lookup as ContentFeedItemSlideToRevealCard, through its
         * CashBackModifierRepresentableDetails.
         */
        override val cashBackAmplifiedDetails get() = cashbackString.cashBackFixedDetails?.amplified
    }

    /**
     * offerName and offerId are optional; items may be empty.
     */
    data class ContentFeedItemVenues(
        override val id: String,
        override val analytics: List<Analytic>?,
        val items: List<VenueDetails>,
        val showSupportedCardTypes: Boolean,
        val loadMoreTitle: String?,
        val offerName: String?,
        val offerId: String?
    ) : SectionContentItem()

    /**
     * selectedOfferBrand is a separate nullable field, and nothing here checks that it is one of
     * welcomeOffers.
     */
    data class ContentFeedItemWelcomeOffer(
        override val id: String,
        val welcomeOffers: List<WelcomeOfferDetails>,
        val buttonTitle: String?,
        val buttonAction: UrlAction?,
        val selectedOfferBrand: WelcomeOfferDetails?,
        val subtext: FormattedText?,
        override val analytics: List<Analytic>? = null
    ) : SectionContentItem()
}
