package dosh.core.model.feed

import dosh.core.model.ActionButton
import dosh.core.model.CashBackRepresentableDetails
import dosh.core.model.OfferItemActivationDetails
import org.joda.time.DateTime

/**
 * What a featured item shows under its title: a callout with a button, or the offer's cash back.
 */
sealed class ContentFeedItemFeaturedDetails {
    data class Callout(
        val button: ActionButton,
        val subtitle: String?
    ) : ContentFeedItemFeaturedDetails()

    data class CashBack(
        val details: CashBackRepresentableDetails,
        val cashBackPreface: String?,
        val activationInfo: OfferItemActivationDetails?,
        val expiration: DateTime?
    ) : ContentFeedItemFeaturedDetails()
}
