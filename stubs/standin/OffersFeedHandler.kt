/*
 * Stand-in for the offers SDK's content feed server: GetContentFeedScreen answers the feed
 * screen of the asked id (the main feed's id is ""), GetContentFeedNextPage the feed's page after the
 * asked cursor, GetContentFeedSectionNextPage a section's page after its cursor. Pages are stored in
 * the server's data under "feed/<id>/<cursor>" and "section/<id>/<cursor>" (the first page's cursor
 * is ""; a brand's feed, asked for by the brand's id, is headed by its logo); a call not carrying the
 * partner's session token ("partner.token") is refused. A feed screen asked with a search or filter context
 * answers "feed/<id>/?<context>" (see [contextKey]) where one is stored, and gives the context back;
 * "feed/<id>/inlineHeader" holds the screen's inline header (search bar, filter bar).
 */
package standin

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import stubs.server.StandInServer

class OffersFeedHandler(private val server: StandInServer) {

    init {
        server.onGraphQl("GetContentFeedScreen") { v, call ->
            authorise(call)
            val id = v["id"].asString
            val context = v["context"]?.takeIf { it.isJsonObject }?.asJsonObject
            val page = contextKey(context)?.let { server.data["feed/$id/$it"] } ?: server.data["feed/$id/"] ?: error("No such feed: $id")
            val title = server.data["feed/$id/title"]?.asString ?: "Rewards"
            // A brand's feed (asked for by brand id) is headed by the brand's name and logo.
            val header = if (v["idType"]?.asString == "BRAND_ID") """{"__typename":"ContentFeedScreenHeaderLogo","hero":null,
                "logo":null,"title":${JsonParser.parseString("\"$title\"")},"subtitle":null,"favoritedBrand":null}"""
                else """{"__typename":"ContentFeedScreenHeaderBasic","title":${JsonParser.parseString("\"$title\"")}}"""
            json("""{"offersLocked":false,"contentFeedScreen":{"__typename":"ContentFeedScreen",
                "header":$header,
                "feed":{"__typename":"ContentFeed","id":"$id","session":"feed-session",
                  "context":{"__typename":"ContentFeedContext","searchText":${context?.get("searchText") ?: "null"},
                    "searchCoordinate":${context?.get("searchCoordinate")?.takeIf { it.isJsonObject }?.asJsonObject
                      ?.apply { addProperty("__typename", "Coordinate") } ?: "null"},
                    "searchLocationName":${context?.get("searchLocationName") ?: "null"},"segmentId":null,
                    "showByOptions":${context?.get("showByOptions")?.takeIf { it.isJsonArray }?.asJsonArray
                      ?.onEach { it.asJsonObject.addProperty("__typename", "ShowByOption") } ?: "null"}},
                  "inlineHeader":${server.data["feed/$id/inlineHeader"] ?: "null"},"sectionsResponse":$page,"floatingActionCard":null}}}""")
        }
        server.onGraphQl("GetContentFeedNextPage") { v, call ->
            authorise(call)
            val page = server.data["feed/${v["id"].asString}/${v["after"].asString}"] ?: error("No such page")
            json("""{"contentFeed":{"__typename":"ContentFeed","id":${v["id"]},"sectionsResponse":$page}}""")
        }
        server.onGraphQl("GetContentFeedSectionNextPage") { v, call ->
            authorise(call)
            val page = server.data["section/${v["id"].asString}/${v["after"].asString}"] ?: error("No such page")
            json("""{"contentFeedSection":{"__typename":"ContentFeedSection","id":${v["id"]},"content":$page}}""")
        }
    }

    private fun authorise(call: StandInServer.Call) = authorise(server, call)

    private fun json(text: String): JsonElement = JsonParser.parseString(text)

    companion object {
        /** Refuses a call not carrying the partner's session token ("partner.token"); the widget and settings handlers share it. */
        fun authorise(server: StandInServer, call: StandInServer.Call) =
            check(call.header("authorization") == server.data["partner.token"]?.asString) { "Not authorised" }

        /**
         * The key of a search or filter context: "?" and its set fields, e.g. "?searchCoordinate=39.74,-104.99"
         * or "?showByOptions=sort:near" (a selector's id and its chosen options); null for no such field.
         */
        fun contextKey(context: JsonObject?): String? = context?.entrySet()?.filter { !it.value.isJsonNull && it.value.toString() != "\"\"" }?.mapNotNull { (k, v) ->
            when (k) {
                "searchText", "searchLocationName" -> "$k=${v.asString}"
                "searchCoordinate" -> "$k=${v.asJsonObject["lat"]},${v.asJsonObject["lng"]}"
                "showByOptions" -> "$k=" + v.asJsonArray.joinToString(";") { o ->
                    o.asJsonObject["id"].asString + ":" + o.asJsonObject["options"].asJsonArray.joinToString(",") { it.asString }
                }
                else -> null
            }
        }?.takeIf { it.isNotEmpty() }?.joinToString("&", "?")

        /** A feed page of [sections] (see [section]), with the cursor of the page after it. */
        fun sections(cursor: String, hasNext: Boolean, vararg sections: String): JsonElement = JsonParser.parseString(
            """{"__typename":"ContentFeedSections","pagination":{"__typename":"CursorPageInfo","endCursor":"$cursor",
                "hasNextPage":$hasNext},"sections":[${sections.joinToString(",")}]}"""
        )

        /** A standard section titled [title] holding one HTML text item [itemId], or the given [items] (JSON list). */
        fun section(id: String, title: String, itemId: String, items: String? = null, direction: String = "VERTICAL"): String {
            val content = JsonObject().apply {
                addProperty("__typename", "ContentFeedSectionContent")
                add("pagination", JsonParser.parseString("""{"__typename":"CursorPageInfo","endCursor":"","hasNextPage":false}"""))
                add("items", JsonParser.parseString(items ?: """[{"__typename":"ContentFeedItemHTMLText","id":"$itemId","analytics":null,"html":"<b>$itemId</b>"}]"""))
            }
            return """{"__typename":"ContentFeedSectionStandard","id":"$id",
                "layout":{"__typename":"ContentFeedSectionLayoutBasic","direction":"$direction"},"fallbackLayout":null,
                "title":"$title","description":null,"button":null,"canFallbackToInterface":false,"includeSeparator":false,
                "content":$content,"analytics":null,"shouldAutoScroll":false,"showsExpiredItems":false,"pill":null,
                "titleIconBase64":null,"titleAction":null}"""
        }
    }
}
