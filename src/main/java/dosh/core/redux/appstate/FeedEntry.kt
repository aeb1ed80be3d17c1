/*
 * Holds one feed's state: its action, paged sections, headers, empty and error state, a
 * FeedContext and its own search state. getCurrentFeedContext lays the live search input over the
 * stored context, while the display getters read the stored context first.
 */
package dosh.core.redux.appstate

import com.solsaren.poweredby.ui.feed.EmptyState
import dosh.core.Location
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.Section
import dosh.core.model.feed.ContentFeedInlineHeader
import dosh.core.model.feed.ContentFeedScreen
import dosh.core.model.feed.FeedContext
import dosh.core.model.feed.FloatingActionCard

data class FeedEntry (
    val action: DeepLinkAction.FeedNavigation,
    val title: String? = null,
    val pagedData: PaginatedData<Section> = PaginatedData(),
    var inlineHeader: ContentFeedInlineHeader?= null,
    var emptyState: EmptyState? = null,
    var actionError: Throwable? = null,
    var floatingActionCard: FloatingActionCard? = null,
    var contentFeedHeader: ContentFeedScreen.Header? = null,
    var feedContext: FeedContext = FeedContext(),
    val searchAppState: SearchAppState = SearchAppState()
)  {

    /**
     * Each field prefers the search state, then falls back. For the coordinate, a non-null
     * customLocation comes second. Example: searchLocation null and customLocation set gives
     * searchCoordinate = customLocation, whatever the stored coordinate.
     */
    fun getCurrentFeedContext(customLocation: Location?) = feedContext.copy(
        searchText = this.searchAppState.searchTerm ?: this.feedContext.searchText,
        searchCoordinate = this.searchAppState.searchLocation ?: customLocation ?: this.feedContext.searchCoordinate,
        searchLocationName = this.searchAppState.locationSearchTerm ?: this.feedContext.searchLocationName
    )

    fun getSearchLocationToDisplay(): String? = feedContext.searchLocationName ?: searchAppState.locationNormalized?.name

    fun getSearchTermToDisplay(): String? = feedContext.searchText ?: searchAppState.searchTerm

}
