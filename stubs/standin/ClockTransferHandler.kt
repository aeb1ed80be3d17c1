/*
 * Stand-in for the time clock server's transfers: the organisation's labor allocation
 * types and codes. Into a worker's offline clock meta it adds the transfer action and the transform
 * its describedby link names (the allocation types, and the codes the meta carries per type); the
 * labor-allocation code list service answers the codes of the type its $filter names. Answers are
 * built from the request and what is registered here.
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import stubs.server.StandInServer
import stubs.server.StandInServer.Answer
import java.util.concurrent.ConcurrentHashMap

class ClockTransferHandler(server: StandInServer) {

    /** An allocation type: its short name, the codes sent in the meta and those served by the code list service. */
    class AllocationType(val shortName: String) {
        val metaCodes = LinkedHashMap<String, String>()
        val listedCodes = LinkedHashMap<String, String>()
    }

    /** Allocation types by code value, in the order they are shown. */
    val types = ConcurrentHashMap<String, AllocationType>()
    private val order = ArrayList<String>()

    init {
        for (prefix in listOf("/redboxroute", "")) server.route("GET", prefix + CODE_LIST_PATH) { call -> codeList(call) }
    }

    fun addType(codeValue: String, shortName: String): AllocationType =
        types.getOrPut(codeValue) { order.add(codeValue); AllocationType(shortName) }

    /** Adds the transfer action and its transform to an offline clock meta, when transfers are set up. */
    fun addTo(meta: JsonObject, entriesHref: String) {
        if (types.isEmpty()) return
        val transforms = meta.getAsJsonObject("meta").getAsJsonArray("/data/transforms")
            ?: JsonArray().also { meta.getAsJsonObject("meta").add("/data/transforms", it) }
        val transformId = (transforms.size() + 1).toString()
        val actions = meta.getAsJsonObject("data").getAsJsonObject("control").getAsJsonObject("clockPolicy")
            .getAsJsonArray("actions")
        actions.add(JsonParser.parseString("""{"operationID": "clockOffline.punch", "sequence": ${actions.size() + 1},
            "links": [{"href": "$entriesHref/clock-offline.punch", "rel": "self", "title": "Transfer", "method": "POST",
              "payLoadArguments": [{"argumentPath": "/clockEntry/actionCode/codeValue", "argumentValue": "transfer"}]},
             {"href": "/meta/data/transforms/$transformId", "rel": "describedby", "method": "GET"}]}"""))

        val typeItems = JsonArray()
        val oneOf = JsonArray()
        for (codeValue in order) {
            val type = types[codeValue] ?: continue
            typeItems.add(item(codeValue, type.shortName))
            if (type.metaCodes.isEmpty()) continue
            oneOf.add(JsonObject().apply {
                add("value", JsonObject().apply {
                    addProperty("codeValue", codeValue)
                    addProperty("codeListTitle", type.shortName)
                    add("listItems", items(type.metaCodes))
                })
            })
        }
        transforms.add(JsonObject().apply {
            addProperty("itemID", transformId)
            add("/clockEntry/laborAllocations/allocationTypeCode", JsonObject().apply {
                add("codeList", JsonObject().apply {
                    addProperty("codeListTitle", "Labor Allocations")
                    add("listItems", typeItems)
                })
            })
            add("/clockEntry/laborAllocations/allocationCode", JsonObject().apply {
                add("dependencies", JsonObject().apply { add("codeList", JsonObject().apply { add("oneOf", oneOf) }) })
            })
        })
    }

    /** GET the codes of the allocation type named by "$filter=foreignKey eq '<short name>'" (signed in only). */
    private fun codeList(call: StandInServer.Call): Answer {
        if (call.userId == null) return Answer.json(401, JsonParser.parseString("""{"ErrorCode":"SESSION_EXPIRED"}"""))
        val filter = call.query["\$filter"] ?: ""
        val shortName = Regex("^foreignKey eq '(.*)'$").find(filter)?.groupValues?.get(1)
            ?: return Answer.json(400, JsonParser.parseString("""{"ErrorCode":"BAD_FILTER"}"""))
        val codeLists = JsonArray()
        types.values.firstOrNull { it.shortName == shortName }?.let { type ->
            codeLists.add(JsonObject().apply {
                addProperty("codeListTitle", type.shortName)
                add("listItems", items(type.listedCodes))
            })
        }
        return Answer.json(200, JsonObject().apply { add("codeLists", codeLists) })
    }

    private fun items(codes: Map<String, String>) = JsonArray().apply { codes.forEach { (code, name) -> add(item(code, name)) } }

    private fun item(codeValue: String, shortName: String) = JsonObject().apply {
        addProperty("codeValue", codeValue)
        addProperty("shortName", shortName)
    }

    companion object {
        const val CODE_LIST_PATH = "/codelists/time/v3/time-entry-management/labor-allocations/TaaS/2.1"
    }
}
