// Stand-in server part for the sign-in SDK's Identity Provider Broker (IPB; aim.sdk and
// com.welnolor.nexo call it). Not the vendor's IPB: it knows the users and devices registered with
// it. A user who signs in on its OLP page (olpSignIn) gets a one-time session id, which GET
// <path>/getSession trades (headers adpGuid, sessionId) for an SMSESSION cookie, a mobile secret
// for that device and an in-memory session token; POST <path> or <path>/returnblob with Basic
// auth deviceGuid:mobileSecret and {"refreshBlob"} trades a valid blob for a cookie and a new
// blob (the old one stops working). Errors carry the {GroupErrorCode, ErrorCode,
// ErrorDescription, transaction_id} body the SDK parses. Mount it on the stand-in server with
// mount(server, path), or serve it over HTTPS on its own port of this machine with startHttps(path)
// (the SDK fetches the session from https://<apiHost>); its certificate is made by the JDK's keytool
// and clients trust it through trustManager, or every client this JVM builds afterwards through
// trustInThisJvm(). Given the stand-in server, its SMSESSION cookies are sessions that server opens
// for the user (as SiteMinder's are for the API server).
package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import stubs.server.StandInServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class IdentityProviderBroker(private val apiServer: StandInServer? = null) {

    private class Device(val userId: String, val mobileSecret: String)

    private val passwords = ConcurrentHashMap<String, String>()
    private val olpSessions = ConcurrentHashMap<String, String>()
    private val devices = ConcurrentHashMap<String, Device>()
    private val blobs = ConcurrentHashMap<String, String>()
    private val random = SecureRandom()

    fun addUser(userId: String, password: String) {
        passwords[userId.lowercase()] = password
    }

    /** The OLP page's sign-in: the session id its redirect carries, or null for wrong credentials. */
    fun olpSignIn(userId: String, password: String): String? {
        if (password.isEmpty() || passwords[userId.lowercase()] != password) return null
        return hex(16).also { olpSessions[it] = userId }
    }

    /** A device that already enabled local sign-in: its GUID, secret and the refresh blob it stored. */
    fun registerDevice(deviceGuid: String, mobileSecret: String, userId: String, refreshBlob: String) {
        devices[deviceGuid] = Device(userId, mobileSecret)
        blobs[refreshBlob] = deviceGuid
    }

    fun mount(server: StandInServer, path: String) {
        server.route("GET", "$path/getSession") { getSession(it) }
        server.route("POST", path) { refresh(it) }
        server.route("POST", "$path/returnblob") { refresh(it) }
    }

    private var https: HttpsServer? = null

    /** Trusts the certificate of the HTTPS server startHttps runs. */
    lateinit var trustManager: X509TrustManager
        private set

    private val pass = hex(8)

    /** The server's key pair and certificate (PKCS12, password [pass]), made by the JDK's keytool on first use. */
    private val store: File by lazy {
        File.createTempFile("ipb", ".p12").apply { delete(); deleteOnExit() }.also { store ->
            val keytool = ProcessBuilder(
                File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-keyalg", "RSA",
                "-keysize", "2048", "-alias", "ipb", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1",
                "-validity", "2", "-keystore", store.path, "-storetype", "PKCS12", "-storepass", pass, "-keypass", pass
            ).redirectErrorStream(true).start()
            val output = keytool.inputStream.readBytes()
            check(keytool.waitFor() == 0) { String(output) }
        }
    }

    /** Serves the IPB at path over HTTPS on a free port of 127.0.0.1; returns its base URL. */
    fun startHttps(path: String): String {
        val keyStore = KeyStore.getInstance("PKCS12").apply { store.inputStream().use { load(it, pass.toCharArray()) } }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, pass.toCharArray()) }
        trustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(keyStore) }.trustManagers.filterIsInstance<X509TrustManager>().first()
        val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.httpsConfigurator = HttpsConfigurator(SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) })
        server.createContext("/") { exchange -> exchange.use { serve(it, path) } }
        server.executor = java.util.concurrent.Executors.newCachedThreadPool { r -> Thread(r, "stand-in-ipb").apply { isDaemon = true } }
        server.start()
        https = server
        return "https://127.0.0.1:" + server.address.port
    }

    /**
     * The JVM's default trust store becomes this server's certificate (clients built afterwards, as the
     * app's at its start, trust it; it may be called before startHttps); false restores the default.
     */
    fun trustInThisJvm(on: Boolean) {
        mapOf("javax.net.ssl.trustStore" to store.path, "javax.net.ssl.trustStoreType" to "PKCS12", "javax.net.ssl.trustStorePassword" to pass)
            .forEach { (key, value) -> if (on) System.setProperty(key, value) else System.clearProperty(key) }
    }

    fun stop() {
        https?.stop(0)
        https = null
    }

    private fun serve(exchange: HttpExchange, path: String) {
        val headers = exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v.joinToString(",") }
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }
            .associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        val call = StandInServer.Call(exchange.requestMethod, exchange.requestURI.path, query, headers, exchange.requestBody.readBytes(), null)
        val answer = when {
            call.method == "GET" && call.path == "$path/getSession" -> getSession(call)
            call.method == "POST" && (call.path == path || call.path == "$path/returnblob") -> refresh(call)
            else -> StandInServer.Answer.json(404, JsonObject())
        }
        answer.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        exchange.responseHeaders.set("Content-Type", answer.contentType)
        exchange.sendResponseHeaders(answer.code, answer.body.size.toLong())
        exchange.responseBody.write(answer.body)
    }

    private fun getSession(call: StandInServer.Call): StandInServer.Answer {
        val guid = call.header("adpguid") ?: return refused(call, "3", "101", "No device")
        val userId = call.header("sessionid")?.let { olpSessions.remove(it) }
            ?: return refused(call, "3", "102", "Unknown session")
        val secret = hex(16)
        devices[guid] = Device(userId, secret)
        val sessionToken = hex(24)
        blobs[sessionToken] = guid
        return signedIn(JsonObject().apply {
            addProperty("mobileSecret", secret)
            addProperty("refreshBlob", sessionToken)
        }, userId)
    }

    private fun refresh(call: StandInServer.Call): StandInServer.Answer {
        val credentials = call.header("authorization")?.removePrefix("Basic ")?.trim()
            ?.let { runCatching { String(Base64.getDecoder().decode(it)) }.getOrNull() }
            ?: return refused(call, "3", "103", "No credentials")
        val guid = credentials.substringBefore(":")
        val device = devices[guid]
        if (device == null || device.mobileSecret != credentials.substringAfter(":")) {
            return refused(call, "3", "104", "Unknown device")
        }
        val blob = runCatching { JsonParser.parseString(call.text()).asJsonObject.get("refreshBlob").asString }.getOrNull()
        if (blob == null || blobs[blob] != guid) return refused(call, "3", "105", "Invalid refresh blob")
        blobs.remove(blob)
        val newBlob = hex(32)
        blobs[newBlob] = guid
        return signedIn(JsonObject().apply { addProperty("refreshBlob", newBlob) }, device.userId)
    }

    private fun signedIn(body: JsonObject, userId: String) = StandInServer.Answer.json(
        200, body, mapOf("Set-Cookie" to "${StandInServer.SESSION_COOKIE}=${apiServer?.openSession(userId) ?: hex(24)}; Path=/; HttpOnly")
    )

    private fun refused(call: StandInServer.Call, group: String, code: String, description: String) =
        StandInServer.Answer.json(401, JsonObject().apply {
            addProperty("GroupErrorCode", group)
            addProperty("ErrorCode", code)
            addProperty("ErrorDescription", description)
            addProperty("transaction_id", call.query["transaction_id"] ?: "-")
        })

    private fun hex(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
}
