package com.solsaren.poweredby.ui.feed

/**
 * Hook the feed view model calls when a detail (sub) feed is opened; the view model factory takes
 * it as optional: none given, nothing is called.
 */
interface FeedViewModelUtil {
    fun detailFeedOpened()
}
