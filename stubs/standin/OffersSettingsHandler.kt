/*
 * Stand-in for the offers SDK's settings rows: PoweredBySettings answers the rows stored
 * in the server's data under "settings/rows" (an array of {title, subtitle, url}), each as a
 * ContentFeedItemSettingsRow linking to its url; none stored gives no rows. A call not carrying the
 * partner's session token ("partner.token") is refused.
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import stubs.server.StandInServer

class OffersSettingsHandler(private val server: StandInServer) {

    init {
        server.onGraphQl("PoweredBySettings") { _, call ->
            OffersFeedHandler.authorise(server, call)
            val rows = server.data["settings/rows"] as? JsonArray ?: JsonArray()
            val items = JsonArray()
            rows.forEachIndexed { i, row ->
                row as JsonObject
                items.add(JsonObject().apply {
                    addProperty("__typename", "ContentFeedItemSettingsRow")
                    addProperty("id", "settings-$i")
                    add("analytics", null)
                    add("title", row["title"])
                    add("nullableSubtitle", row["subtitle"])
                    add("urlAction", JsonParser.parseString(
                        """{"__typename":"URLAction","analytic":null,"url":${row["url"]}}"""))
                })
            }
            JsonObject().apply { add("poweredBySettings", items) }
        }
    }
}
