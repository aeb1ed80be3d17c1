package com.solsaren.poweredby.ui.offers.nearby

import dosh.core.model.NewOnDoshOffer
import dosh.core.ui.common.adapter.GenericListener

/**
 * What the nearby offers list reports: a tapped row, a tapped new offer, and the prompt to turn
 * location on or grant its permission.
 */
interface NearbyOffersListener : GenericListener<NearbyOffersWrapper> {
    fun newOfferClicked(newOnDoshOffer: NewOnDoshOffer)

    fun enableLocationClicked(disabledLocation: NearbyOffersWrapper.DisabledLocation)
}
