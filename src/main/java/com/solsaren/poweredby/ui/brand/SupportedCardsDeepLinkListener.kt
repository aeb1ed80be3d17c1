/*
 * Passes each URL action to the deep-link listener of the observer's fragment; the fragment is
 * read when the action arrives.
 */
package com.solsaren.poweredby.ui.brand

import dosh.core.model.UrlAction

internal class SupportedCardsDeepLinkListener(
    private val observer: SupportedCardsViewModelObserver
) : (UrlAction) -> Unit {
    override fun invoke(it: UrlAction) {
        observer.fragment.deepLinkActionListener.invoke(it)
    }
}
