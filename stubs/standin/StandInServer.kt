// The stand-in for the app's servers (REST and journey calls, session, mini-app downloads, remote
// config, and what other parts mount on it), run on this machine on a loopback port. It answers
// only from what it is sent and what it stores: a PUT or POST to /store/<path> keeps the body (and
// its content type) under <path>; a GET of <path> gives it back with an ETag, and 304 when the
// client's If-None-Match matches; DELETE forgets it. Other parts mount their own handlers by path
// prefix. Run: StandInServer(port).start(); the app's settings (assets/endpoints.json, the
// system property remoteconfig.url) point at http://127.0.0.1:<port>.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

class StandInServer(port: Int = 0) {

    /** One answer: status, content type and body. */
    class Answer(val code: Int, val contentType: String?, val body: ByteArray, val headers: Map<String, String> = emptyMap())

    /** A mounted handler gets the method, the path under its prefix, the request headers and body. */
    fun interface Handler {
        fun handle(method: String, path: String, headers: Map<String, String>, body: ByteArray): Answer
    }

    private class Stored(val contentType: String?, val body: ByteArray, val etag: String)

    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val stored = ConcurrentHashMap<String, Stored>()
    private val mounts = ConcurrentHashMap<String, Handler>()

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port"

    init {
        server.createContext("/") { exchange -> exchange.use { serve(it) } }
    }

    fun start(): StandInServer = apply { server.start() }

    fun stop() = server.stop(0)

    /** Requests whose path starts with prefix go to handler (the longest prefix wins). */
    fun mount(prefix: String, handler: Handler) {
        mounts[prefix] = handler
    }

    /** Keeps body under path, as a PUT to /store/<path> does. */
    fun put(path: String, contentType: String?, body: ByteArray) {
        stored[path] = Stored(contentType, body, etagOf(body))
    }

    private fun serve(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val path = exchange.requestURI.path
        val headers = exchange.requestHeaders.entries.associate { it.key to it.value.joinToString(",") }
        val body = exchange.requestBody.readBytes()
        val prefix = mounts.keys.filter { path.startsWith(it) }.maxByOrNull { it.length }
        val answer = when {
            prefix != null -> mounts.getValue(prefix).handle(method, path.removePrefix(prefix), headers, body)
            path.startsWith("/store/") -> store(method, path.removePrefix("/store"), headers, body)
            else -> read(method, path, headers)
        }
        answer.contentType?.let { exchange.responseHeaders.add("Content-Type", it) }
        answer.headers.forEach { (k, v) -> exchange.responseHeaders.add(k, v) }
        if (answer.body.isEmpty()) {
            exchange.sendResponseHeaders(answer.code, -1)
        } else {
            exchange.sendResponseHeaders(answer.code, answer.body.size.toLong())
            exchange.responseBody.write(answer.body)
        }
    }

    private fun store(method: String, path: String, headers: Map<String, String>, body: ByteArray): Answer =
        when (method) {
            "PUT", "POST" -> {
                put(path, headers.entries.firstOrNull { it.key.equals("Content-Type", true) }?.value, body)
                Answer(204, null, ByteArray(0))
            }
            "DELETE" -> if (stored.remove(path) != null) Answer(204, null, ByteArray(0)) else notFound()
            else -> Answer(405, null, ByteArray(0))
        }

    private fun read(method: String, path: String, headers: Map<String, String>): Answer {
        if (method != "GET" && method != "HEAD") {
            return Answer(405, null, ByteArray(0))
        }
        val item = stored[path] ?: return notFound()
        val ifNoneMatch = headers.entries.firstOrNull { it.key.equals("If-None-Match", true) }?.value
        if (ifNoneMatch == item.etag) {
            return Answer(304, null, ByteArray(0), mapOf("ETag" to item.etag))
        }
        return Answer(200, item.contentType, if (method == "HEAD") ByteArray(0) else item.body, mapOf("ETag" to item.etag))
    }

    private fun notFound() = Answer(404, "application/json", """{"error":"not found"}""".toByteArray())

    private fun etagOf(body: ByteArray): String =
        "\"" + MessageDigest.getInstance("SHA-256").digest(body).joinToString("") { "%02x".format(it) }.take(32) + "\""

    companion object {
        /** Runs the server on the port given (default 8089) until the process ends. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer(args.firstOrNull()?.toInt() ?: 8089).start()
            println("stand-in server on ${server.baseUrl}")
        }
    }
}
