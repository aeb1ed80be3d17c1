/*
 * Turns an optional Uri into a DeepLinkAction. DeepLinkManager parses the Uri, then the result is
 * kept only if its type is on a fixed allow-list. A null Uri, or any action type not on the list,
 * yields null.
 */
package deeplink

import android.net.Uri
import dosh.core.deeplink.DeepLinkAction
import dosh.core.deeplink.DeepLinkManager

class DeepLinkResolver constructor(private val deepLinkManager: DeepLinkManager) {

    fun resolve(uri: Uri?): DeepLinkAction? {
        return uri?.let { parseAction(it) }
    }

    private fun parseAction(uri: Uri): DeepLinkAction? {
        val action = deepLinkManager.parseUri(uri)
        return filterSupported(action)
    }

    private fun filterSupported(action: DeepLinkAction): DeepLinkAction? {
        // The listed types pass through unchanged. FeedNavigation is matched only by its three
        // named subtypes, so any other FeedNavigation action returns null.
        return when (action) {
            is DeepLinkAction.FeedNavigation.BrandOffers,
            is DeepLinkAction.EducationalAlert,
            is DeepLinkAction.OffersMap,
            is DeepLinkAction.OffersSearch,
            is DeepLinkAction.AccountSummary,
            is DeepLinkAction.FeedNavigation.OfferSubFeed,
            is DeepLinkAction.FeedNavigation.CollectionFeed,
            is DeepLinkAction.Cards,
            is DeepLinkAction.OfferFeed -> action
            else -> null
        }
    }
}
