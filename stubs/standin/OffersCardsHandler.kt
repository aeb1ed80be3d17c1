/*
 * Stand-in for the offers SDK's linked cards: GetCards answers the cards stored in the
 * server's data under "cards" (an array of LinkedCard objects), DelinkCard takes the card out of
 * them, and SetCardName stores the card's new name in it (its "cardName"); a card not stored is
 * refused. A call not carrying the partner's session token ("partner.token") is refused.
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import stubs.server.StandInServer

class OffersCardsHandler(private val server: StandInServer) {

    private fun cards() = server.data["cards"] as? JsonArray ?: JsonArray().also { server.data["cards"] = it }

    private fun card(cardId: JsonElement) =
        cards().firstOrNull { it.asJsonObject["cardId"] == cardId }?.asJsonObject ?: error("No such card")

    init {
        server.onGraphQl("GetCards") { _, call ->
            OffersFeedHandler.authorise(server, call)
            val linked = JsonObject().apply { addProperty("__typename", "LinkedCards"); add("cards", cards()) }
            JsonObject().apply { add("linkedCards", linked) }
        }
        server.onGraphQl("DelinkCard") { v, call ->
            OffersFeedHandler.authorise(server, call)
            cards().remove(card(v["cardId"]))
            val removed = JsonObject().apply { addProperty("__typename", "RemovedLinkedCard"); add("cardId", v["cardId"]) }
            JsonObject().apply { add("removeLinkedCard", removed) }
        }
        server.onGraphQl("SetCardName") { v, call ->
            OffersFeedHandler.authorise(server, call)
            card(v["cardId"]).add("cardName", v["cardName"])
            val renamed = JsonObject().apply {
                addProperty("__typename", "LinkedCard"); add("cardId", v["cardId"]); add("cardName", v["cardName"])
            }
            JsonObject().apply { add("setCardName", renamed) }
        }
    }
}
