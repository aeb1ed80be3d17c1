/*
 * Parses a hand-written JSON answer for one section's next page with
 * ContentFeedSectionNextPageQuery's generated parser. It then maps the section's content fragment
 * through ContentMapper with a deep link manager built from the PoweredBy converter and action
 * parser factories. The checks cover the page cursor, each known item's fields, the deep link
 * parsed from the card's button URL, and an item of a type not known to the parser being left out.
 */
package app.feed.mapping

import app.contentfeed.ContentFeedSectionNextPageQuery
import dosh.core.SectionContentItem
import dosh.core.deeplink.DeepLinkAction
import dosh.core.deeplink.DoshDeepLinkManager
import dosh.core.deeplink.PoweredByDeepLinkActionParserFactory
import dosh.core.deeplink.PoweredByDeepLinkConverterFactory
import dosh.core.model.Pagination
import dosh.core.model.feed.Analytic
import dosh.schema.model.authed.type.LocationSearchInput
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A section's next page as the server answers ContentFeedSectionNextPageQuery, read by the
 * generated parser and mapped to dosh.core models: the page cursor, each known item with its deep
 * link parsed, and an item type this client does not know dropped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ContentMapperTest {
    @Test
    fun sectionPageMapsToItemsAndCursor() {
        // The query is built to reach its parser; only the body below is parsed.
        val query = ContentFeedSectionNextPageQuery("s1", "sess", LocationSearchInput.builder().build(), "c1", 10, false)
        // The page holds three items: an HTML text item with one analytics entry, an item whose
        // only field is an unknown __typename, and an education card whose analytics is null.
        val body = """{"data":{"contentFeedSection":{"__typename":"ContentFeedSection","id":"s1","content":{
            "__typename":"ContentFeedSectionContent",
            "pagination":{"__typename":"CursorPageInfo","endCursor":"c2","hasNextPage":true},
            "items":[
              {"__typename":"ContentFeedItemHTMLText","id":"h1","analytics":[{"__typename":"AnalyticProperty","key":"k","value":"v"}],"html":"<b>Hi</b>"},
              {"__typename":"ContentFeedItemSomethingNew"},
              {"__typename":"ContentFeedItemEducationCard","id":"e1","analytics":null,"nullableTitle":"Learn",
               "requiredDescription":"Link a card to earn","isDismissable":true,
               "button":{"__typename":"URLActionButton","title":"Link now","action":{"__typename":"URLAction","analytic":null,"url":"dosh://link_card"}}}
            ]}}}}"""
        // The !! assertions fail the test if the parser yields no data or no section.
        val section = query.parse(Buffer().writeUtf8(body)).data()!!.contentFeedSection!!
        val manager = DoshDeepLinkManager(PoweredByDeepLinkConverterFactory(), PoweredByDeepLinkActionParserFactory(true))

        val content = ContentMapper.toContent(manager, section.content.fragments.contentFeedSectionContentDetails)

        // endCursor c2 and hasNextPage true map straight into Pagination.
        assertEquals(Pagination("c2", true), content.pagination)
        val items = content.items!!
        // Three items in, two out: the unknown type is dropped, and the known ones keep their
        // order.
        assertEquals(2, items.size)
        // The analytics entry with key k and value v becomes Analytic("k", "v").
        assertEquals(SectionContentItem.ContentFeedItemHTMLText("h1", listOf(Analytic("k", "v")), "<b>Hi</b>"), items[0])
        val card = items[1] as SectionContentItem.ContentFeedItemEducationCard
        // The JSON fields nullableTitle, requiredDescription and isDismissable map to title,
        // description and dismissable.
        assertEquals("Learn", card.title)
        assertEquals("Link a card to earn", card.description)
        assertEquals(true, card.dismissable)
        assertEquals("Link now", card.actionButton!!.title)
        assertEquals(DeepLinkAction.LinkCards("dosh://link_card"), card.actionButton!!.action.deepLinkAction)
    }
}
