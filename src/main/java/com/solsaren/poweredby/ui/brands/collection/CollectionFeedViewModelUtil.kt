package com.solsaren.poweredby.ui.brands.collection

/**
 * What a host adds to the collection feed screen: how an opening by a signed-out user is tracked.
 */
interface CollectionFeedViewModelUtil {
    fun trackCollectionOpened()
}
