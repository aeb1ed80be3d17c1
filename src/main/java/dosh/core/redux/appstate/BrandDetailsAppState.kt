package dosh.core.redux.appstate

import dosh.core.Location
import dosh.core.model.Image
import dosh.core.model.brand.BrandDetailsResponse
import dosh.core.model.brand.BrandOffer
import dosh.core.model.feed.FloatingActionCard

/**
 * The brand whose details are shown (BrandDetailsAction): what was asked (id, location), whether
 * it loads or failed, and the details of the last answer.
 */
data class BrandDetailsAppState(
    var id: String? = null,
    var location: Location? = null,
    var loadingDetails: Boolean = false,
    var errorLoadingDetails: Throwable? = null,
    var name: String? = null,
    var logo: Image? = null,
    var banner: Image? = null,
    var moreInfo: String? = null,
    var locked: Boolean = false,
    var isFavorite: Boolean? = null,
    var headerTitle: String? = null,
    var headerDescription: String? = null,
    var title: String? = null,
    var tertiaryTitle: String? = null,
    var headerOffer: BrandDetailsResponse.BrandDetailsInstantOfferDetails? = null,
    var offersTitle: String? = null,
    var brandOffers: List<BrandOffer>? = null,
    var allSupportedCardTypes: List<BrandDetailsResponse.CardType>? = null,
    var cardTypeInfo: BrandDetailsResponse.CardTypeInfo? = null,
    var participatingLocations: List<BrandDetailsResponse.VenueDetails>? = null,
    var floatingActionCard: FloatingActionCard? = null,
    var share: BrandDetailsResponse.Share? = null,
    var shareText: String? = null,
    var shareState: BrandDetailsResponse.BrandSharingProcessState = BrandDetailsResponse.BrandSharingProcessState.Idle,
    var session: String? = null
)
