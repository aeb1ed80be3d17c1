package com.solsaren.poweredby.ui.offers.selection

import dosh.core.model.offers.BaseOfferUiModel
import dosh.core.ui.common.adapter.GenericListener

/**
 * What the offer selection sheet's rows report: a tapped offer, the close row, and a locked offer
 * to unlock by linking a card.
 */
internal interface OfferSelectionListener : GenericListener<OfferSelectionWrapper> {
    fun onCloseClicked()

    fun unlock(offer: BaseOfferUiModel)
}
