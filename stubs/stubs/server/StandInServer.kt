/*
 * Stand-in for the app's servers: the API server (user look-up, SiteMinder form sign-in, server
 * session, terms acceptance, session keep-alive, background tokens, push registration), the mini-app
 * host (.maff zips with ETags), the journey/config JSON host, the GraphQL endpoints of the time clock
 * and the offers SDK, the cheque OCR service and the chat service. It runs on this machine (127.0.0.1, an ephemeral
 * port) over the JDK's com.sun.net.httpserver and answers from what it is sent and what it stores in
 * memory: users, sessions and tokens it issued, resources put into it (by a test, the start command
 * or the app's own PUTs), and GraphQL/route handlers that other parts register. Sign-in services are
 * not rebuilt: a user registered here with the right password signs in, a wrong one is refused with
 * the {GroupErrorCode, ErrorCode, ErrorDescription} body the app parses.
 */
package stubs.server

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import standin.ChatServerHandler
import standin.OcrRequestsHandler
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class StandInServer {

    /** One request as the handlers see it; [userId] is the caller signed in by cookie or token. */
    class Call(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val headers: Map<String, String>,
        val body: ByteArray,
        val userId: String?
    ) {
        fun text() = String(body, Charsets.UTF_8)
        fun json(): JsonObject = JsonParser.parseString(text()).asJsonObject
        fun form(): Map<String, String> = parseQuery(text())
        fun header(name: String) = headers[name.lowercase()]
    }

    class Answer(val code: Int, val body: ByteArray = ByteArray(0),
                 val contentType: String = JSON, val headers: Map<String, String> = emptyMap()) {
        companion object {
            fun json(code: Int, json: JsonElement, headers: Map<String, String> = emptyMap()) =
                Answer(code, json.toString().toByteArray(), JSON, headers)
        }
    }

    private class User(val id: String, val password: String, val realmId: String,
                       var tncAccepted: Boolean, val session: JsonObject, val associateOid: String,
                       val encKey: String)

    private class Session(val userId: String)

    private class Resource(val bytes: ByteArray, val contentType: String, val etag: String)

    private class Token(val userId: String, val scope: String, val expiresAt: Long)

    /** Stored data the GraphQL and route handlers answer from (keys are theirs to choose). */
    val data = ConcurrentHashMap<String, JsonElement>()

    /** The cheque OCR service, mounted at /redboxroute + [OCR_URI]; register cheques on it. */
    val ocr = OcrRequestsHandler()

    /** The chat service (channel directory, chat configuration, ChatProxy sessions), mounted at /REST/LaAPIs/ and /REST/ChatAPIs/. */
    val chat by lazy { ChatServerHandler(baseUrl) }

    var tokenLifetimeSeconds = 3600

    private val users = ConcurrentHashMap<String, User>()
    private val sessions = ConcurrentHashMap<String, Session>()
    private val tokens = ConcurrentHashMap<String, Token>()
    private val resources = ConcurrentHashMap<String, Resource>()
    private val routes = ConcurrentHashMap<String, (Call) -> Answer>()
    private val graphQl = ConcurrentHashMap<String, (JsonObject, Call) -> JsonElement>()
    private val graphQlPaths = mutableSetOf("/myadpapi/scoped/graphql", "/myexampleapi/scoped/graphql")
    private val random = SecureRandom()
    private val tokenKey = ByteArray(32).also { random.nextBytes(it) }
    private var server: HttpServer? = null

    /** The time clock's routes (meta, clock entries, punches) and its time-off review GraphQL. */
    val clock = standin.TimeClockHandler(this)
    val clockPositions = standin.ClockPositionsHandler(this)
    /** The time clock's transfers: the transfer action and labor allocation code lists. */
    val clockTransfers = standin.ClockTransferHandler(this)

    /** The offers SDK's content feeds (GetContentFeedScreen and its next pages) from the pages in [data]. */
    val offersFeed = standin.OffersFeedHandler(this)

    /** The offers widget (OffersWidget) from the offers in [data]. */
    val offersWidget = standin.OffersWidgetHandler(this)

    /** The offers SDK's settings rows (PoweredBySettings) from the rows in [data]. */
    val offersSettings = standin.OffersSettingsHandler(this)

    /** The offers SDK's linked cards (GetCards, DelinkCard, SetCardName) from the cards in [data]. */
    val offersCards = standin.OffersCardsHandler(this)

    /** The identity service the offers SDK's analytics ask for an id (Cognito's GetId). */
    val cognitoIdentity = standin.CognitoIdentityHandler(this)

    val baseUrl: String
        get() = "http://127.0.0.1:" + (server ?: error("server not started")).address.port

    /** The API server's URL as the app's settings and sessions carry it: [baseUrl] + "/api". */
    val apiUrl: String
        get() = "$baseUrl/api"

    /**
     * Starts on a free loopback port and publishes its URL in the system properties the app's
     * settings read: "standin.url" (assets/endpoints.json's placeholder) and "remoteconfig.url"
     * (the Firebase Remote Config stand-in fetches [REMOTE_CONFIG_PATH]).
     */
    fun start(): StandInServer {
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { exchange -> exchange.use { serve(it) } }
        http.executor = java.util.concurrent.Executors.newCachedThreadPool { r -> Thread(r, "stand-in-server").apply { isDaemon = true } }
        http.start()
        server = http
        System.setProperty("standin.url", baseUrl)
        System.setProperty("remoteconfig.url", baseUrl + REMOTE_CONFIG_PATH)
        standin.AuthMiniApp.mount(this)
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    // ---- seeding ----

    /** Registers a user; [session] holds the ServerSession fields this user's sign-in returns (journey, rules, ...). */
    fun addUser(id: String, password: String, realmId: String = "", tncAccepted: Boolean = false,
                session: JsonObject = JsonObject()) {
        users[id.lowercase()] = User(id, password, realmId, tncAccepted, session, "G" + hex(8), hex(16))
    }

    /** Opens a server session for a user signed in elsewhere (a federated IdP): the session cookie's value. */
    fun openSession(userId: String): String {
        require(users.containsKey(userId.lowercase())) { "no such user: $userId" }
        return hex(24).also { sessions[it] = Session(users.getValue(userId.lowercase()).id) }
    }

    fun isTncAccepted(userId: String) = users[userId.lowercase()]?.tncAccepted ?: false

    /** Stores a resource served on GET with an ETag (the SHA-256 of its bytes). */
    fun putResource(path: String, bytes: ByteArray, contentType: String) {
        resources[path] = Resource(bytes, contentType, "\"" + sha256(bytes).take(32) + "\"")
    }

    fun putMaff(path: String, zip: ByteArray) = putResource(path, zip, "application/zip")

    fun putJson(path: String, json: String) = putResource(path, json.toByteArray(), JSON)

    /** What is stored at [path] (put by a test or PUT by the app), or null. */
    fun resource(path: String): ByteArray? = resources[path]?.bytes

    /** Answers the GraphQL operation [operationName] with the returned "data" (a thrown exception becomes "errors"). */
    fun onGraphQl(operationName: String, handler: (variables: JsonObject, call: Call) -> JsonElement) {
        graphQl[operationName] = handler
    }

    /** Serves GraphQL on a further path (e.g. the offers SDK's), besides the app's two. */
    fun addGraphQlPath(path: String) {
        synchronized(graphQlPaths) { graphQlPaths.add(path) }
    }

    /** A handler for [method] on [path]; a path ending in "/" takes every path under it. */
    fun route(method: String, path: String, handler: (Call) -> Answer) {
        routes["$method $path"] = handler
    }

    // ---- serving ----

    private fun serve(exchange: HttpExchange) {
        val uri = exchange.requestURI
        val headers = exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v.joinToString(",") }
        val call = Call(exchange.requestMethod, uri.path, parseQuery(uri.rawQuery ?: ""), headers,
            exchange.requestBody.readBytes(), null)
        val signedIn = Call(call.method, call.path, call.query, call.headers, call.body, callerOf(call))
        val answer = try {
            answer(signedIn)
        } catch (e: Exception) {
            Answer.json(500, error("500", "SERVER_ERROR", e.toString()))
        }
        answer.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        if (answer.body.isNotEmpty()) exchange.responseHeaders.set("Content-Type", answer.contentType)
        val noBody = answer.code == 304 || answer.code == 204 || call.method == "HEAD"
        exchange.sendResponseHeaders(answer.code, if (noBody) -1 else answer.body.size.toLong())
        if (!noBody) exchange.responseBody.write(answer.body)
    }

    private fun answer(raw: Call): Answer {
        // The API server answers both at "/" and under the "/api" its URLs carry (the app strips
        // or adds that prefix in different places).
        val call = if (raw.path.startsWith("/api/")) Call(raw.method, raw.path.removePrefix("/api"),
            raw.query, raw.headers, raw.body, raw.userId) else raw
        for (c in listOf(raw, call)) routes["${c.method} ${c.path}"]?.let { return it(c) }
        for (c in listOf(raw, call)) routes.entries.firstOrNull { (key, _) ->
            val (method, path) = key.split(" ", limit = 2)
            method == c.method && path.endsWith("/") && c.path.startsWith(path)
        }?.let { return it.value(c) }

        val path = call.path
        return when {
            call.method == "GET" && path.startsWith(USER_PATH) -> publicUser(path.removePrefix(USER_PATH))
            call.method == "POST" && path == LOGIN_FORM_PATH -> signIn(call)
            call.method == "GET" && path == SERVER_SESSION_PATH -> serverSession(call)
            path == TNC_PATH && (call.method == "POST" || call.method == "PUT") -> acceptTerms(call)
            call.method == "GET" && path == KEEP_ALIVE_PATH ->
                if (sessionOf(call) != null) Answer.json(200, JsonObject()) else refused("SESSION_EXPIRED")
            call.method == "GET" && path == TOKEN_PATH -> issueToken(call)
            path == LOGOUT_PATH -> sessionCookie(call)?.let { sessions.remove(it) }
                ?.let { Answer.json(200, JsonObject()) } ?: refused("SESSION_EXPIRED")
            call.method == "POST" && isGraphQlPath(path) -> graphQl(call)
            path == "/redboxroute$OCR_URI" ->
                ocr.handle(call.method, call.header("content-type"), call.body).let { Answer(it.code, it.body.toByteArray()) }
            path.startsWith(CHAT_LA_PATH) || path.startsWith(CHAT_API_PATH) ->
                chat.handle(call.method, path, call.text()).let { Answer(it.code, it.body.toByteArray()) }
            call.method == "PUT" -> {
                putResource(path, call.body, call.header("content-type") ?: JSON)
                Answer(200, call.body, call.header("content-type") ?: JSON)
            }
            call.method == "DELETE" && (resources.remove(raw.path) ?: resources.remove(path)) != null -> Answer(204)
            call.method == "GET" || call.method == "HEAD" -> stored(raw.path, call)
            else -> Answer.json(404, error("404", "NOT_FOUND", "${call.method} $path"))
        }
    }

    private fun stored(rawPath: String, call: Call): Answer {
        val resource = resources[rawPath] ?: resources[call.path] ?: return Answer.json(404, error("404", "NOT_FOUND", call.path))
        val etag = mapOf("ETag" to resource.etag)
        val wanted = call.header("if-none-match")?.split(",")?.map { it.trim() }
        return if (wanted != null && (resource.etag in wanted || "*" in wanted)) Answer(304, headers = etag)
        else Answer(200, resource.bytes, resource.contentType, etag)
    }

    /** GET /public/user/{id}: the user's sign-in settings, all pointing at this server. */
    private fun publicUser(id: String): Answer {
        val user = users[URLDecoder.decode(id, "UTF-8").lowercase()]
            ?: return Answer.json(404, error("404", "USER_NOT_FOUND", "No such user"))
        val pwd = JsonObject().apply {
            addProperty("apiServerURL", apiUrl)
            addProperty("authServerURL", baseUrl)
            addProperty("miniAppServerURL", baseUrl)
            addProperty("fccURI", LOGIN_FORM_PATH)
        }
        val siteMinder = JsonObject().apply {
            add("authModes", JsonParser.parseString("[\"PWD\"]"))
            addProperty("authMode", "PWD")
            add("PWD", pwd)
        }
        val json = JsonObject().apply {
            addProperty("id", user.id)
            addProperty("realmID", user.realmId)
            addProperty("tncAccepted", user.tncAccepted)
            add("ADPSiteMinder", siteMinder)
        }
        return Answer.json(200, JsonObject().apply { add("user", json) })
    }

    /** The SiteMinder form post (USER, password, TARGET): a session cookie and the server session. */
    private fun signIn(call: Call): Answer {
        val form = call.form()
        val user = users[(form["USER"] ?: "").lowercase()]
        if (user == null || form["password"].isNullOrEmpty() || form["password"] != user.password) {
            return refused("INVALID_CREDENTIALS")
        }
        val cookie = hex(24)
        sessions[cookie] = Session(user.id)
        return Answer.json(200, sessionAnswer(cookie), mapOf("Set-Cookie" to "$SESSION_COOKIE=$cookie; Path=/; HttpOnly"))
    }

    private fun serverSession(call: Call): Answer {
        val cookie = sessionCookie(call)
        if (cookie == null || sessions[cookie] == null) return refused("SESSION_EXPIRED")
        return Answer.json(200, sessionAnswer(cookie))
    }

    private fun acceptTerms(call: Call): Answer {
        val session = sessionOf(call) ?: return refused("SESSION_EXPIRED")
        users[session.userId.lowercase()]?.tncAccepted = true
        return Answer.json(200, JsonObject().apply { addProperty("tncAccepted", true) })
    }

    /** {"ServerSession": {...}}: the user's stored fields plus what this server knows of the session. */
    private fun sessionAnswer(cookie: String): JsonObject {
        val session = sessions.getValue(cookie)
        val user = users.getValue(session.userId.lowercase())
        val json = user.session.deepCopy().apply {
            addProperty("userID", user.id)
            addProperty("apiServerURL", apiUrl)
            addProperty("tncAccepted", user.tncAccepted)
            addProperty("encKey", user.encKey)
            if (!has("associateOID")) addProperty("associateOID", user.associateOid)
            if (!has("orgOID")) addProperty("orgOID", "O" + sha256(user.realmId.toByteArray()).take(16))
            if (!has("logoutURL")) addProperty("logoutURL", apiUrl + LOGOUT_PATH)
            if (!has("backgroundTokenAuthURI")) addProperty("backgroundTokenAuthURI", TOKEN_PATH)
            if (!has("backgroundTokenAPIURI")) addProperty("backgroundTokenAPIURI", "")
            if (!has("deviceRegistrationUri")) addProperty("deviceRegistrationUri", DEVICE_REGISTRATION_URI)
            if (!has("mobileBankRoutingServiceUri")) addProperty("mobileBankRoutingServiceUri", OCR_URI)
        }
        return JsonObject().apply { add("ServerSession", json) }
    }

    /** GET with header "scope" and the session cookie: {"access_token": a signed JWT for that scope}. */
    private fun issueToken(call: Call): Answer {
        val session = sessionOf(call) ?: return refused("SESSION_EXPIRED")
        val scope = call.header("scope")?.takeIf { it.isNotBlank() }
            ?: return Answer.json(400, error("400", "NO_SCOPE", "A scope header is required"))
        val now = System.currentTimeMillis() / 1000
        val claims = JsonObject().apply {
            addProperty("iss", baseUrl)
            addProperty("iat", now)
            addProperty("aud", session.userId)
            addProperty("exp", now + tokenLifetimeSeconds)
            addProperty("jti", hex(12))
            add("token_details", JsonObject().apply {
                addProperty("scope", "openid profile $scope")
                addProperty("expires_in", tokenLifetimeSeconds)
                addProperty("token_type", "Bearer")
            })
        }
        val unsigned = b64("""{"alg":"HS256","typ":"JWT"}""".toByteArray()) + "." + b64(claims.toString().toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(tokenKey, "HmacSHA256")) }
        val jwt = unsigned + "." + b64(mac.doFinal(unsigned.toByteArray()))
        tokens[jwt] = Token(session.userId, scope, (now + tokenLifetimeSeconds) * 1000)
        return Answer.json(200, JsonObject().apply { addProperty("access_token", jwt) })
    }

    /** POST {operationName, variables, query}: the registered handler's data, or GraphQL errors. */
    private fun graphQl(call: Call): Answer {
        val request = call.json()
        val name = request.get("operationName")?.takeIf { !it.isJsonNull }?.asString
            ?: call.header("x-apollo-operation-name")
        val variables = request.get("variables")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        val handler = name?.let { graphQl[it] }
            ?: return Answer.json(200, errors("Unknown operation: $name"))
        return try {
            Answer.json(200, JsonObject().apply { add("data", handler(variables, call)) })
        } catch (e: Exception) {
            Answer.json(200, errors(e.message ?: e.toString()).apply { add("data", JsonNull.INSTANCE) })
        }
    }

    private fun isGraphQlPath(path: String) = synchronized(graphQlPaths) { graphQlPaths.any { path.endsWith(it) } }

    // ---- who is calling ----

    private fun callerOf(call: Call): String? {
        val authorization = call.header("authorization")?.removePrefix("Bearer ")?.trim()
        val token = authorization?.let { tokens[it] }
        if (token != null && token.expiresAt > System.currentTimeMillis()) return token.userId
        return sessionOf(call)?.userId
    }

    private fun sessionOf(call: Call) = sessionCookie(call)?.let { sessions[it] }

    private fun sessionCookie(call: Call): String? =
        call.header("cookie")?.split(";")?.map { it.trim() }
            ?.firstOrNull { it.startsWith("$SESSION_COOKIE=") }?.substringAfter("=")

    // ---- helpers ----

    private fun refused(code: String) = Answer.json(401, error("401", code, "Not signed in: $code"))

    private fun error(group: String, code: String, description: String) = JsonObject().apply {
        addProperty("GroupErrorCode", group)
        addProperty("ErrorCode", code)
        addProperty("ErrorDescription", description)
    }

    private fun errors(message: String) = JsonObject().apply {
        add("errors", com.google.gson.JsonArray().apply { add(JsonObject().apply { addProperty("message", message) }) })
    }

    private fun hex(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    companion object {
        const val JSON = "application/json"
        const val SESSION_COOKIE = "SMSESSION"
        const val USER_PATH = "/public/user/"
        const val LOGIN_FORM_PATH = "/siteminderagent/forms/login.fcc"
        const val SERVER_SESSION_PATH = "/auth/v1/serverSession"
        const val TNC_PATH = "/auth/v1/tncAccepted"
        const val KEEP_ALIVE_PATH = "/app/main/gpcproxy/standalone/wiselyservices/management/user/session/alive"
        const val LOGOUT_PATH = "/auth/v1/logout"
        const val TOKEN_PATH = "/tokenauth/v1/token"
        const val DEVICE_REGISTRATION_URI = "/push/v1/devices/{appID}/{deviceID}"
        const val OCR_URI = "/ocr-requests"
        const val CHAT_LA_PATH = "/REST/LaAPIs/"
        const val CHAT_API_PATH = "/REST/ChatAPIs/"
        const val REMOTE_CONFIG_PATH = "/remoteconfig"

        private fun sha256(bytes: ByteArray) =
            MessageDigest.getInstance("SHA-256").digest(bytes).joinToString("") { "%02x".format(it) }

        private fun parseQuery(text: String): Map<String, String> =
            text.split("&").filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
            }
    }
}
