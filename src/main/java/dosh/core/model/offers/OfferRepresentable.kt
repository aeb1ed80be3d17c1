package dosh.core.model.offers

import dosh.core.model.CashBackRepresentableDetails
import dosh.core.model.OfferItemActivationDetails
import org.joda.time.DateTime

/**
 * An offer's cash back, its call-to-action metadata, expiry and activation state.
 */
data class OfferRepresentable(
    val cashBack: CashBackRepresentableDetails,
    val ctaMetadata: OfferRepresentableMetadata?,
    val expiration: DateTime?,
    val activationDetails: OfferItemActivationDetails?
)
