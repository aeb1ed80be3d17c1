/*
 * Keeps the feed entries keyed by their FeedNavigation action, plus two nullable flags, and offers
 * lookups and a walk over every entry's section items.
 */
package dosh.core.redux.appstate

import dosh.core.SectionContentItem
import dosh.core.deeplink.DeepLinkAction

data class FeedAppState(
        val entries: MutableMap<DeepLinkAction.FeedNavigation, FeedEntry> = mutableMapOf(),
        var isCertificatePinningEnabled: Boolean? = true,
        var offersLocked: Boolean? = null
){
    /**
     * The first entry whose action is a ContentFeed with id "ca_favorites_v1"; actions of other
     * kinds cast to null and never match.
     */
    val myFavoritesFeedEntry: FeedEntry?
        get() = entries.values.firstOrNull {
            val action = it.action as? DeepLinkAction.FeedNavigation.ContentFeed
            action?.id == "ca_favorites_v1"
        }

    fun performActionOnFeedAppStateSectionItems(action: (SectionContentItem) -> Unit) {
        // Sections with null content items are skipped; the rest are flattened and handed to
        // action in map order.
        entries.values.flatMap { it.pagedData.items.mapNotNull { it.content.items } }
                .flatten().forEach { action.invoke(it) }
    }

    fun getFeedEntryByAction(action: DeepLinkAction.FeedNavigation) = entries[action]
}
