package com.solsaren.poweredby.ui.cards

/**
 * Told by the cards tab whether its pull-to-refresh load is running, so the host's spinner follows.
 */
interface RefreshCallback {
    fun updateIsRefreshing(isRefreshing: Boolean)
}
