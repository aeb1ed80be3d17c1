package com.solsaren.poweredby.ui.widget

import dosh.core.model.OfferItemActivationDetails
import dosh.core.model.UrlAction

/**
 * What the OffersWidget's rows, buttons and states report back to the widget.
 */
internal interface OfferWidgetListener {
    fun onOfferActivationStarted(offerItemActivationDetails: OfferItemActivationDetails)
    fun onEmptyStateButtonClick()
    fun onDeepLinkTriggered(urlAction: UrlAction)
    fun onTryAgainClicked(throwable: Throwable?)

    /**
     * The button under the offers opens its action like any other deep link of the widget.
     */
    fun onOffersButtonClick(urlAction: UrlAction) = onDeepLinkTriggered(urlAction)
}
