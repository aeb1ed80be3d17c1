/*
 * Loads a feed with two sections into a store with no middleware. It then dispatches a failed and
 * then a successful welcome offer activation, and reads the welcome offer and feed slices after
 * each. The success action carries a section with the same id, welcome, as the loaded one. The
 * expected order shows that section replaced in place, not appended.
 */
package dosh.core.redux.action

import dosh.core.SectionContentItem
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.Pagination
import dosh.core.model.Section
import dosh.core.model.feed.Content
import dosh.core.redux.PoweredByAppReducer
import dosh.core.redux.PoweredByReduxBuilder
import dosh.core.redux.appstate.PoweredByAppState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The welcome offer modal through the store: a failed activation keeps the modal open with its
 * error; a successful one puts the activated offer's section in place of the welcome offer section
 * and closes the modal.
 */
class WelcomeOfferActionTest {

    /**
     * Builds a standard section with one HTML text item whose id comes from the section id. All
     * the other arguments are null, false or empty.
     */
    private fun section(id: String, title: String) = Section.Standard(
        id, title, null, null, false, null, null,
        Content(Pagination("", false), mutableListOf(SectionContentItem.ContentFeedItemHTMLText("$id-1", null, "<p>$title</p>"))),
        null, false, false, null, false, null, null
    )

    @Test
    fun theActivatedOfferTakesTheWelcomeSectionsPlaceAndClosesTheModal() {
        val store = PoweredByReduxBuilder.build(PoweredByAppReducer(), PoweredByAppState(), emptyList())
        val feed = DeepLinkAction.FeedNavigation.MAIN_FEED
        store.dispatch(FeedAction.Refresh(feed))
        store.dispatch(
            FeedAction.LoadMoreSectionsSuccess(
                dosh.core.model.feed.ContentFeed(Pagination("", false), listOf(section("welcome", "Pick your offer"), section("near", "Nearby")), null),
                feed
            )
        )

        // The error is dispatched with no activation started. The slice is expected to hold it
        // with loading false and the modal still open.
        store.dispatch(WelcomeOfferAction.ActivateWelcomeOfferError(IllegalStateException("offline")))
        val failed = store.state!!.welcomeOfferAppState
        assertFalse(failed.loading)
        assertFalse(failed.shouldDismiss)
        assertEquals("offline", failed.error!!.message)

        store.dispatch(WelcomeOfferAction.ActivateWelcomeOfferSuccess(section("welcome", "Your offer")))

        val state = store.state!!
        // "Your offer" stays in first position, where the welcome section was, and "Nearby" keeps
        // its place after it.
        assertEquals(listOf("Your offer", "Nearby"), state.feedAppState.getFeedEntryByAction(feed)!!.pagedData.items.map { it.title })
        assertTrue(state.welcomeOfferAppState.shouldDismiss)
        assertFalse(state.welcomeOfferAppState.loading)
    }
}
