package com.solsaren.poweredby.ui.feed.navigation

/**
 * Feed navigation events shared between the feed fragments of one activity.
 */
enum class FeedNavigationEvent {
    SEARCH_DISPLAYED, SEARCH_CLOSED
}
