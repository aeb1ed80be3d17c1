/*
 * Every subclass redeclares the six common fields as overrides and passes the same values to the
 * BrandOffer constructor, so reading them through the base type or the subclass gives the same
 * result. The subclasses differ only in what follows the common fields: Online and Affiliate add
 * interstitials, Button adds an impression payload, and Nearby adds nothing. All four hold a
 * nullable Shop, so code that needs the link must handle a missing one.
 */
package dosh.core.model.brand

import dosh.core.model.ButtonImpressionPayload
import dosh.core.model.IconActionButton
import dosh.core.model.UrlAction
import dosh.core.model.feed.Analytic

/**
 * An offer of a brand's details list: shop online (Online, Button, Affiliate) or at a location
 * nearby (Nearby).
 */
sealed class BrandOffer(
    open val title: String?,
    open val descriptor: String?,
    open val isInstantOffer: Boolean,
    open val locked: Boolean,
    open val analytics: List<Analytic>,
    open val offerInfoRestrictions: OfferInfoRestrictions?
) {
    /**
     * How the offer is shopped: the link (Online, Button, Affiliate) and its label (callToAction,
     * or title for Affiliate), the Button SDK's ids, or the icon button of a nearby offer.
     */
    data class Shop(
        val urlAction: UrlAction?,
        val callToAction: String? = null,
        val title: String? = null,
        val analyticId: String? = null,
        val pubRef: String? = null,
        val iconActionButton: IconActionButton? = null
    )

    /**
     * Online and Affiliate have identical fields, so only the class itself tells them apart in a
     * when.
     */
    data class Online(
        override val title: String?,
        override val descriptor: String?,
        override val isInstantOffer: Boolean,
        override val locked: Boolean,
        override val analytics: List<Analytic>,
        override val offerInfoRestrictions: OfferInfoRestrictions?,
        val shop: Shop?,
        val brandDetailsOfferInterstitials: BrandDetailsOfferInterstitials?
    ) : BrandOffer(title, descriptor, isInstantOffer, locked, analytics, offerInfoRestrictions)

    /**
     * Only this kind carries a ButtonImpressionPayload.
     */
    data class Button(
        override val title: String?,
        override val descriptor: String?,
        override val isInstantOffer: Boolean,
        override val locked: Boolean,
        override val analytics: List<Analytic>,
        override val offerInfoRestrictions: OfferInfoRestrictions?,
        val shop: Shop?,
        val buttonImpressionPayload: ButtonImpressionPayload?
    ) : BrandOffer(title, descriptor, isInstantOffer, locked, analytics, offerInfoRestrictions)

    data class Affiliate(
        override val title: String?,
        override val descriptor: String?,
        override val isInstantOffer: Boolean,
        override val locked: Boolean,
        override val analytics: List<Analytic>,
        override val offerInfoRestrictions: OfferInfoRestrictions?,
        val shop: Shop?,
        val brandDetailsOfferInterstitials: BrandDetailsOfferInterstitials?
    ) : BrandOffer(title, descriptor, isInstantOffer, locked, analytics, offerInfoRestrictions)

    /**
     * Nearby carries nothing beyond the common fields and its Shop.
     */
    data class Nearby(
        override val title: String?,
        override val descriptor: String?,
        override val isInstantOffer: Boolean,
        override val locked: Boolean,
        override val analytics: List<Analytic>,
        override val offerInfoRestrictions: OfferInfoRestrictions?,
        val shop: Shop?
    ) : BrandOffer(title, descriptor, isInstantOffer, locked, analytics, offerInfoRestrictions)
}
