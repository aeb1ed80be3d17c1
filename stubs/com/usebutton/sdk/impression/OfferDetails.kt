/*
 * Stand-in for the Button SDK (com.usebutton.sdk, a vendor SDK the registries don't serve): the
 * offer an impression view reports on.
 */
package com.usebutton.sdk.impression

class OfferDetails private constructor(
    val url: String,
    val offerId: String,
    val visibleRatePercent: Float,
    val rateText: String
) {
    class Builder(
        private val url: String,
        private val offerId: String,
        private val visibleRatePercent: Float,
        private val rateText: String
    ) {
        fun build(): OfferDetails = OfferDetails(url, offerId, visibleRatePercent, rateText)
    }
}
