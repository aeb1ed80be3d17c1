/*
 * Stand-in for the scoped worker data the time clock asks for when the worker holds several
 * positions: the GraphQL ScopedDataQuery answers the work assignments
 * registered here for the associate named in its variables, as the JSON text the app parses.
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import stubs.server.StandInServer
import java.util.concurrent.ConcurrentHashMap

class ClockPositionsHandler(server: StandInServer) {

    /** Each associate's work assignments (itemID, primaryIndicator, jobTitle, terminationDate...). */
    val positions = ConcurrentHashMap<String, JsonArray>()

    init {
        server.onGraphQl("ScopedDataQuery") { variables, call -> scopedData(variables, call) }
    }

    private fun scopedData(variables: JsonObject, call: StandInServer.Call): JsonElement {
        if (call.userId == null) throw IllegalStateException("Not signed in")
        val aoid = variables.get("associateOID")?.asString ?: throw IllegalArgumentException("associateOID is required")
        val assignments = positions[aoid] ?: throw IllegalArgumentException("No worker $aoid")
        return JsonObject().apply {
            add("getScopedData", JsonObject().apply { addProperty("workAssignments", assignments.toString()) })
        }
    }
}
