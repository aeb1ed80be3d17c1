/*
 * Stand-in for the time clock's server: the online clock meta of a worker (clock policy with
 * its punch actions, reference time, pay period and geofences), the worker's clock entries, punches
 * posted to them (refused inside the policy's minimum punch interval), attestation questions after a
 * punch when the worker has them (their answers come back with the punch re-sent), and the GraphQL
 * time-off review (PostTimeOffReview) of the time-off requests registered here. Answers are built
 * from what the app sends and what is stored per worker; the meta's times are read from the server's
 * clock, which may run ahead of the machine's.
 */
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import stubs.server.StandInServer
import stubs.server.StandInServer.Answer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class TimeClockHandler(private val server: StandInServer) {

    /** A worker's clock: its policy settings and the entries punched so far. */
    class Worker(val associateOid: String) {
        var minimumPunchIntervalSeconds = 60L
        var geofences = JsonArray()
        var allowBypass = false
        var attestationQuestions = JsonArray()
        val entries = CopyOnWriteArrayList<JsonObject>()
    }

    /** A time-off request waiting for its manager's review. */
    class TimeOffRequest(val associateOid: String, var status: String = "pending")

    val workers = ConcurrentHashMap<String, Worker>()
    val timeOffRequests = ConcurrentHashMap<String, TimeOffRequest>()

    /** How many times each worker's meta was fetched. */
    val metaFetches = ConcurrentHashMap<String, Int>()

    /** How far this server's clock runs ahead of the machine's: the meta's reference time is read from it. */
    @Volatile var clockOffsetMillis = 0L

    init {
        server.route("GET", META_PATH) { call -> meta(call, offline = false) }
        server.route("GET", "/redboxroute$META_PATH") { call -> meta(call, offline = false) }
        // The meta of one worker named in the path (the app may add ?workassignmentid= to it).
        server.route("GET", "$META_PATH/") { call -> meta(call, offline = false) }
        server.route("GET", "/redboxroute$META_PATH/") { call -> meta(call, offline = false) }
        server.route("GET", OFFLINE_META_PATH) { call -> meta(call, offline = true) }
        server.route("GET", "/redboxroute$OFFLINE_META_PATH") { call -> meta(call, offline = true) }
        for (prefix in listOf("/redboxroute", "")) {
            server.route("GET", prefix + WORKERS_PATH) { call -> entries(call) }
            server.route("POST", prefix + WORKERS_PATH) { call -> punch(call) }
        }
        server.onGraphQl("PostTimeOffReview") { variables, call -> review(variables, call) }
    }

    fun worker(associateOid: String): Worker = workers.getOrPut(associateOid) { Worker(associateOid) }

    fun addTimeOffRequest(associateOid: String, requestId: String) {
        timeOffRequests[requestId] = TimeOffRequest(associateOid)
    }

    // ---- meta ----

    /**
     * GET the clock meta of the worker named in "aoid" (the caller must hold a session or token):
     * the online clock's actions, or at [OFFLINE_META_PATH] the offline clock's.
     */
    private fun meta(call: StandInServer.Call, offline: Boolean): Answer {
        if (call.userId == null) return refused()
        val aoid = call.query["aoid"] ?: call.path.substringAfter("$META_PATH/", "").ifEmpty { null } ?: return notFound("aoid")
        val worker = workers[aoid] ?: return notFound(aoid)
        metaFetches.merge(aoid, 1, Int::plus)
        val meta = JsonObject().apply {
            add("meta", JsonObject().apply {
                add("/data/eventContext", JsonObject().apply {
                    add("/associateOID", JsonObject().apply { addProperty("default", aoid) })
                    // The position the meta is for, when the worker has several.
                    call.query["workassignmentid"]?.let { id ->
                        add("/workAssignmentID", JsonObject().apply { addProperty("default", id) })
                    }
                })
                addProperty("/eventNameCode/codeValue", "clockEntry.add")
                addProperty("/serviceCategoryCode/codeValue", "time")
            })
            add("data", JsonObject().apply { add("control", control(worker, offline)) })
        }
        if (offline) server.clockTransfers.addTo(meta, WORKERS_PATH + aoid + "/clock-entries")
        return Answer.json(200, meta)
    }

    private fun control(worker: Worker, offline: Boolean = false): JsonObject {
        val entriesHref = WORKERS_PATH + worker.associateOid + "/clock-entries"
        val actions = JsonArray()
        fun action(operation: String, href: String, title: String?, argument: String?, sequence: Int) =
            JsonObject().apply {
                addProperty("operationID", operation)
                addProperty("sequence", sequence)
                addProperty("geofencingIndicator", worker.geofences.size() > 0)
                add("links", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("href", href)
                        addProperty("rel", "self")
                        title?.let { addProperty("title", it) }
                        addProperty("method", if (operation == "clock.read") "GET" else "POST")
                        argument?.let { value ->
                            add("payLoadArguments", JsonArray().apply {
                                add(JsonObject().apply {
                                    addProperty("argumentPath", "/clockEntry/actionCode/codeValue")
                                    addProperty("argumentValue", value)
                                })
                            })
                        }
                    })
                })
            }
        if (offline) {
            actions.add(action("clockOffline.punch", "$entriesHref/clock-offline.punch", "Punch", "punch", 1))
        } else {
            actions.add(action("clock.punch", "$entriesHref/clock.punch", "Punch", "punch", 1))
            actions.add(action("clock.read", entriesHref, null, null, 2))
        }
        val now = Date(System.currentTimeMillis() + clockOffsetMillis)
        val policy = JsonObject().apply {
            addProperty("clockReferenceDateTime", format(now))
            addProperty("clockReferenceTimeZone", "+0000")
            addProperty("policyExpireDateTime", format(Date(now.time + DAY)))
            addProperty("minimumPunchInterval", worker.minimumPunchIntervalSeconds)
            add("actions", actions)
            add("currentPayPeriod", JsonObject().apply {
                addProperty("startDateTime", format(Date(now.time - 7 * DAY)))
                addProperty("endDateTime", format(Date(now.time + 7 * DAY)))
            })
            add("validGeoLocations", worker.geofences)
            addProperty("allowBypassIndicator", worker.allowBypass)
        }
        return JsonObject().apply { add("clockPolicy", policy) }
    }

    // ---- clock entries ----

    private fun workerOf(call: StandInServer.Call): Worker? {
        val aoid = call.path.substringAfter(WORKERS_PATH).substringBefore("/")
        return workers[aoid]
    }

    private fun entries(call: StandInServer.Call): Answer {
        if (call.userId == null) return refused()
        val worker = workerOf(call) ?: return notFound(call.path)
        return Answer.json(200, JsonObject().apply {
            add("clockEntries", JsonArray().apply { worker.entries.forEach { add(it) } })
        })
    }

    /** POST a punch event: stored as a clock entry unless it comes inside the minimum punch interval. */
    private fun punch(call: StandInServer.Call): Answer {
        if (call.userId == null) return refused()
        val worker = workerOf(call) ?: return notFound(call.path)
        val event = call.json().let { body ->
            body.getAsJsonArray("events")?.firstOrNull()?.asJsonObject ?: body
        }
        val clockEntry = event.getAsJsonObject("data")?.getAsJsonObject("transform")?.getAsJsonObject("clockEntry")
            ?: return Answer.json(400, confirm("failed", "A punch needs data.transform.clockEntry"))
        val entryTime = clockEntry.get("entryDateTime")?.asString?.let { parse(it) }
            ?: return Answer.json(400, confirm("failed", "A punch needs its entryDateTime"))
        // Answers to attestation questions come with the punch they were asked for (its entry time).
        event.getAsJsonObject("data")?.getAsJsonObject("transform")?.getAsJsonObject("attestation")
            ?.let { return attest(worker, format(entryTime), it) }
        val last = worker.entries.mapNotNull { it.get("entryDateTime")?.asString?.let { s -> parse(s) } }.maxOrNull()
        // Clock entries count in whole minutes: the next punch may come in the minute the interval reaches.
        if (last != null && entryTime.time / MINUTE - last.time / MINUTE < worker.minimumPunchIntervalSeconds * 1000 / MINUTE) {
            return Answer.json(400, confirm("failed", "Punches must be ${worker.minimumPunchIntervalSeconds} seconds apart"))
        }
        val entry = JsonObject().apply {
            // Stored and answered in the server's own form (the offset without a colon, as in the meta).
            addProperty("entryDateTime", format(entryTime))
            clockEntry.get("actionCode")?.let { add("actionCode", it) }
            clockEntry.get("validGeoLocationID")?.let { add("validGeoLocationID", it) }
            event.getAsJsonObject("data")?.getAsJsonObject("eventContext")?.get("workAssignmentID")
                ?.let { add("workAssignmentID", it) }
            clockEntry.get("laborAllocations")?.let { add("laborAllocations", it) }
        }
        worker.entries.add(entry)
        val control = control(worker)
        if (worker.attestationQuestions.size() > 0) {
            control.add("attestation", JsonObject().apply {
                addProperty("attestationIndicator", true)
                add("sections", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("sectionID", "attestation-" + worker.entries.size)
                        addProperty("currentSectionIndicator", true)
                        add("questions", worker.attestationQuestions)
                    })
                })
            })
        }
        val data = JsonObject().apply {
            add("control", control)
            add("output", JsonObject().apply { add("clockEntry", entry) })
        }
        return Answer.json(200, confirm("succeeded", null).apply {
            add("events", JsonArray().apply { add(JsonObject().apply { add("data", data) }) })
        })
    }

    /**
     * The answers to the questions asked after the entry at [entryTime]: for the section asked then,
     * each required question answered with one of its own options; the entry keeps them.
     */
    private fun attest(worker: Worker, entryTime: String, attestation: JsonObject): Answer {
        val index = worker.entries.indexOfLast { it.get("entryDateTime")?.asString == entryTime }
        if (index < 0) return Answer.json(400, confirm("failed", "No clock entry at $entryTime to attest"))
        val section = attestation.getAsJsonObject("section")
        if (section?.get("sectionID")?.asString != "attestation-" + (index + 1)) {
            return Answer.json(400, confirm("failed", "These answers are not for the questions asked at $entryTime"))
        }
        val answers = section.getAsJsonArray("questionAnswers")?.associate { element ->
            val answer = element.asJsonObject
            answer.get("questionID")?.asString to answer.getAsJsonArray("answers")?.firstOrNull()?.asJsonObject?.get("answerID")?.asString
        } ?: emptyMap()
        for (element in worker.attestationQuestions) {
            val question = element.asJsonObject
            val id = question.get("questionID").asString
            val offered = question.getAsJsonArray("answerOptions").map { it.asJsonObject.get("answerID").asString }
            val answer = answers[id]
            if (if (answer == null) question.get("requiredIndicator")?.asBoolean != false else answer !in offered) {
                return Answer.json(400, confirm("failed", "Question $id needs one of its answers"))
            }
        }
        val entry = worker.entries[index].apply { add("attestation", section) }
        val data = JsonObject().apply {
            add("control", control(worker))
            add("output", JsonObject().apply { add("clockEntry", entry) })
        }
        return Answer.json(200, confirm("succeeded", null).apply {
            add("events", JsonArray().apply { add(JsonObject().apply { add("data", data) }) })
        })
    }

    // ---- time-off review ----

    private fun review(variables: JsonObject, call: StandInServer.Call): JsonElement {
        if (call.userId == null) throw IllegalStateException("Not signed in")
        val events = variables.getAsJsonArray("myEvents") ?: throw IllegalArgumentException("myEvents is required")
        var failure: String? = null
        for (element in events) {
            val event = element.asJsonObject
            val name = event.getAsJsonObject("eventNameCode")?.get("codeValue")?.asString
            val category = event.getAsJsonObject("serviceCategoryCode")?.get("codeValue")?.asString
            val data = event.getAsJsonObject("data")
            val context = data?.getAsJsonObject("eventContext")
            val requestId = context?.get("timeOffRequestID")?.asString
            val aoid = context?.get("associateOID")?.asString
            val decision = data?.getAsJsonObject("transform")?.getAsJsonObject("reviewRequest")
                ?.getAsJsonObject("reviewStatusCode")?.get("codeValue")?.asString
            val request = requestId?.let { timeOffRequests[it] }
            failure = when {
                category != "time" || name != "timeOffRequest.review" -> "Unknown event $category/$name"
                request == null || request.associateOid != aoid -> "Time off request $requestId was not found"
                request.status != "pending" -> "Time off request $requestId was already reviewed"
                decision.isNullOrBlank() -> "A review needs a status code"
                else -> { request.status = decision; null }
            }
            if (failure != null) break
        }
        return JsonObject().apply {
            add("TimeOffReview", confirm(if (failure == null) "succeeded" else "failed", failure))
        }
    }

    // ---- helpers ----

    private fun confirm(status: String, message: String?) = JsonObject().apply {
        add("confirmMessage", JsonObject().apply {
            add("requestStatusCode", JsonObject().apply { addProperty("codeValue", status) })
            add("protocolStatusCode", JsonObject().apply { addProperty("codeValue", if (message == null) "200" else "400") })
            message?.let {
                val processMessage = JsonObject().apply {
                    add("userMessage", JsonObject().apply { addProperty("messageTxt", it) })
                }
                add("processMessages", JsonArray().apply { add(processMessage) })
                add("resourceMessages", JsonArray().apply {
                    add(JsonObject().apply { add("processMessages", JsonArray().apply { add(processMessage) }) })
                })
            }
        })
    }

    private fun refused() = Answer.json(401, JsonParser.parseString("""{"ErrorCode":"SESSION_EXPIRED"}"""))

    private fun notFound(what: String) = Answer.json(404, JsonParser.parseString("{\"ErrorCode\":\"NOT_FOUND\"}").asJsonObject
        .apply { addProperty("ErrorDescription", what) })

    private fun format(date: Date) = SimpleDateFormat(TIME_FORMAT, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

    private fun parse(text: String): Date? = try {
        // The app writes the offset with a colon (+00:00); the pattern's Z reads it without.
        val plain = if (text.length > 3 && text[text.length - 3] == ':') text.removeRange(text.length - 3, text.length - 2) else text
        SimpleDateFormat(TIME_FORMAT, Locale.US).parse(plain)
    } catch (e: java.text.ParseException) {
        null
    }

    companion object {
        const val META_PATH = "/mobile/clock/meta"
        const val OFFLINE_META_PATH = "/mobile/clock/offline-meta"
        const val WORKERS_PATH = "/time/v2/workers/"
        const val TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"
        private const val MINUTE = 60_000L
        private const val DAY = 24 * 60 * MINUTE
    }
}
