/*
 * The welcome offer that ActivateWelcomeOffer carries: id, title and logo, plus an optional
 * percentage cash back, analytics and link action.
 */
package dosh.core.model.feed

import dosh.core.model.CashBackRepresentableDetails
import dosh.core.model.Image
import dosh.core.model.UrlAction

data class WelcomeOfferDetails(
    val id: String,
    val title: String,
    val logo: Image,
    val cashBack: CashBackRepresentableDetails.CashBackFixedDetails.CashBackPercentageDetails?,
    val analytics: List<Analytic>?,
    val urlAction: UrlAction?
)
