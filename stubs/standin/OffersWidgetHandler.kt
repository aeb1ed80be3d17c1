/*
 * Stand-in for the offers SDK's widget server: OffersWidget answers the widget's offers
 * stored in the server's data under "widget/offers" (an array of ContentFeedItemActivation items,
 * see [offer]), or, when there are none, the empty widget "widget/empty" ({title, description}).
 * The widget's session is the one the caller carries; a caller without one is given a new one. A
 * call not carrying the partner's session token ("partner.token") is refused.
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import stubs.server.StandInServer
import java.util.UUID

class OffersWidgetHandler(private val server: StandInServer) {

    init {
        server.onGraphQl("OffersWidget") { v, call ->
            OffersFeedHandler.authorise(server, call)
            val session = v["session"]?.takeIf { it.isJsonPrimitive }?.asString ?: UUID.randomUUID().toString()
            val offers = server.data["widget/offers"] as? JsonArray ?: JsonArray()
            val button = """{"__typename":"URLActionButton","title":"See all offers",
                "action":{"__typename":"URLAction","analytic":null,"url":"dosh://feed"}}"""
            val widget = if (offers.size() > 0) {
                JsonObject().apply {
                    addProperty("__typename", "OffersWidget")
                    add("offerItems", offers)
                    add("button", JsonParser.parseString(button))
                    addProperty("session", session)
                }
            } else {
                (server.data["widget/empty"]?.deepCopy() as? JsonObject ?: error("No widget content")).apply {
                    addProperty("__typename", "OffersWidgetEmpty")
                    add("button", JsonParser.parseString(button))
                    addProperty("session", session)
                }
            }
            JsonObject().apply { add("offersWidget", widget) }
        }
    }

    /** An activatable offer [id] titled [title] giving [basisPoints] (100 = 1%) cash back. */
    fun offer(id: String, title: String, basisPoints: Int): JsonElement = JsonParser.parseString(
            """{"__typename":"ContentFeedItemActivation","id":"$id",
                "activationDetails":{"__typename":"OfferItemActivationDetail","activated":false,
                  "activationContext":"widget","activationId":"$id","before":null,"analyticEvent":null},
                "analytics":null,"logo":{"__typename":"Image","url":"${server.baseUrl}/logos/$id.png","scalingMode":"FIT"},
                "title":"$title","description":null,
                "cashBack":{"__typename":"CashBackPercentage","basisPoints":$basisPoints,
                  "display":"${basisPoints / 100}%","label":"cash back","modifier":null},
                "urlAction":{"__typename":"URLAction","analytic":null,"url":"dosh://brand?id=$id"},
                "expiration":null,"textItems":null}"""
    )
}
