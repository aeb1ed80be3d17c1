/*
 * Runs RestVolleyRequest through a Volley RequestQueue whose network is BasicNetwork over
 * OkHttpStack, against the JDK HttpServer on 127.0.0.1. /gzip answers a gzipped JSON body with
 * Content-Encoding gzip. /moved answers 302 with a Location whose query holds an escaped space and
 * raw braces. A new server and queue are made for each test and stopped after it, and each call
 * blocks on a RequestFuture for up to 10 seconds.
 */
package app.network

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.NoCache
import com.android.volley.toolbox.RequestFuture
import com.android.volley.ExecutorDelivery
import com.galratra.android.models.RESTResponse
import com.android.volley.VolleyError
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPOutputStream
import network.RedirectInterceptor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Job 1 of the network part: a REST call as the app makes it, RestVolleyRequest over Volley over
 * OkHttpStack, against a server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RestVolleyRequestTest {
    private lateinit var server: HttpServer
    private lateinit var queue: RequestQueue

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which the tests read back through
        // server.address.port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/gzip") { ex ->
            val bytes = ByteArrayOutputStream().also { out ->
                GZIPOutputStream(out).use { it.write("""{"ok":true}""".toByteArray()) }
            }.toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.responseHeaders.add("Content-Encoding", "gzip")
            // The declared length is the compressed size, so the client reads exactly the gzip
            // bytes.
            ex.sendResponseHeaders(200, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.createContext("/moved") { ex ->
            ex.responseHeaders.add("Location", "http://127.0.0.1:${server.address.port}/gzip?via=bgateway&q=a%20b&id={7}")
            // A length of -1 sends the 302 with no body.
            ex.sendResponseHeaders(302, -1)
            ex.close()
        }
        server.start()
        // OkHttp does not unzip a body whose Content-Encoding the caller did not ask for, so the
        // request's own gzip handling is what is tested.
        val stack = OkHttpStack(OkHttpClient()) { client, _ -> client }
        // NoCache makes every call reach the server. ExecutorDelivery on its own thread delivers
        // results there instead of through the main looper, which under Robolectric is the same
        // thread that blocks on the future.
        queue = RequestQueue(NoCache(), BasicNetwork(stack), 1, ExecutorDelivery(Executors.newSingleThreadExecutor()))
        queue.start()
    }

    @After
    fun tearDown() {
        queue.stop()
        server.stop(0)
    }

    private fun call(path: String, accept: String): RESTResponse {
        val future = RequestFuture.newFuture<RESTResponse>()
        val url = "http://127.0.0.1:${server.address.port}$path"
        // The same future serves as both the success listener and the error listener, so an error
        // surfaces from get().
        val request = RestVolleyRequest(Request.Method.GET, url, mutableMapOf("Accept" to accept, "Accept-Encoding" to "gzip"), null, future, future)
        queue.add(request)
        return future.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun gzippedAnswerIsUnzipped() {
        val response = call("/gzip", "application/json")
        assertEquals(200, response.status)
        // bodyBytes must hold the unzipped JSON, not the gzip bytes the server sent.
        assertEquals("""{"ok":true}""", String(response.bodyBytes))
    }

    @Test
    fun noRedirectRequestGetsTheRedirectItself() {
        val future = RequestFuture.newFuture<RESTResponse>()
        val request = RestVolleyRequest(Request.Method.GET, "http://127.0.0.1:${server.address.port}/moved", mutableMapOf(), null, future, future)
        request.setNoRedirect(true)
        queue.add(request)
        // RequestFuture wraps the Volley error in ExecutionException, and its networkResponse
        // still carries the redirect's status.
        val error = assertThrows(ExecutionException::class.java) { future.get(10, TimeUnit.SECONDS) }.cause as VolleyError
        assertEquals(302, error.networkResponse.statusCode)
    }

    @Test
    fun gatewayRedirectKeepsItsEscapedQuery() {
        // Only OkHttp is used here, with automatic redirects off, so the 302 reaches
        // RedirectInterceptor and then the caller.
        val client = OkHttpClient.Builder().followRedirects(false).addInterceptor(RedirectInterceptor()).build()
        val response = client.newCall(okhttp3.Request.Builder().url("http://127.0.0.1:${server.address.port}/moved").build()).execute()
        // The expected Location has its path replaced by /public/smpwservices. The query keeps %20
        // as sent, and the raw braces become %7b and %7d in lowercase hex.
        assertEquals("http://127.0.0.1:${server.address.port}/public/smpwservices?via=bgateway&q=a%20b&id=%7b7%7d", response.header("Location"))
        // Closing the response releases its connection before tearDown stops the server.
        response.close()
    }
}
