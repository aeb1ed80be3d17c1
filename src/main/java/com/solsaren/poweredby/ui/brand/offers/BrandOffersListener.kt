package com.solsaren.poweredby.ui.brand.offers

/**
 * Taps on a brand offer row; each gives the row's index in the brand's offer list.
 */
interface BrandOffersListener {
    fun actionButtonClicked(offerIndex: Int)
    fun restrictionsButtonClicked(offerIndex: Int)
}
