package com.solsaren.poweredby.ui.offers

/**
 * Hook the offers view model calls when the offers map is opened (the view model factory takes it as
 * optional: none given, nothing is called).
 */
interface OffersViewModelUtil {
    fun offersMapOpened()
}
