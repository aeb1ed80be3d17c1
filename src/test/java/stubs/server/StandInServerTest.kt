package stubs.server

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The stand-in server over real HTTP: a SiteMinder form sign-in as ADPNetworkManager posts it, and a maff ETag round trip. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StandInServerTest {

    private val server = StandInServer().start()
    private val client = OkHttpClient()

    @After
    fun stop() = server.stop()

    private fun signIn(user: String, password: String) = client.newCall(
        Request.Builder().url(server.baseUrl + "/siteminderagent/forms/login.fcc")
            .post(FormBody.Builder().add("USER", user).add("password", password)
                .add("TARGET", server.apiUrl + "/auth/v1/serverSession").build()).build()
    ).execute()

    @Test
    fun signsInWithTheRightPasswordOnlyAndServesTheSession() {
        server.addUser("jdoe", "s3cret!", realmId = "ADP")

        val user = JSONObject(client.newCall(Request.Builder().url(server.apiUrl + "/public/user/jdoe").build())
            .execute().body!!.string()).getJSONObject("user")
        val pwd = user.getJSONObject("ADPSiteMinder").getJSONObject("PWD")
        assertEquals(server.baseUrl + "/siteminderagent/forms/login.fcc", pwd.getString("authServerURL") + pwd.getString("fccURI"))

        val refused = signIn("jdoe", "wrong")
        assertEquals(401, refused.code)
        assertEquals("INVALID_CREDENTIALS", JSONObject(refused.body!!.string()).getString("ErrorCode"))

        val signedIn = signIn("jdoe", "s3cret!")
        assertEquals(200, signedIn.code)
        val cookie = signedIn.header("Set-Cookie")!!.substringBefore(";")
        val session = JSONObject(signedIn.body!!.string()).getJSONObject("ServerSession")
        assertEquals("jdoe", session.getString("userID"))

        val again = client.newCall(Request.Builder().url(server.apiUrl + "/auth/v1/serverSession")
            .header("Cookie", cookie).build()).execute()
        assertEquals(session.getString("encKey"),
            JSONObject(again.body!!.string()).getJSONObject("ServerSession").getString("encKey"))
        assertEquals(401, client.newCall(Request.Builder().url(server.apiUrl + "/auth/v1/serverSession").build()).execute().code)
    }

    @Test
    fun servesAMaffWithItsETagAndAnswers304WhenItIsUnchanged() {
        val zip = ByteArrayOutputStream().also { bytes ->
            ZipOutputStream(bytes).use { it.putNextEntry(ZipEntry("www/index.html")); it.write("<html/>".toByteArray()) }
        }.toByteArray()
        server.putMaff("/app/main/assets/common.maff", zip)
        val url = server.apiUrl + "/app/main/assets/common.maff"

        val first = client.newCall(Request.Builder().url(url).build()).execute()
        assertArrayEquals(zip, first.body!!.bytes())
        val etag = first.header("ETag")!!

        val unchanged = client.newCall(Request.Builder().url(url).header("If-None-Match", etag).build()).execute()
        assertEquals(304, unchanged.code)

        server.putMaff("/app/main/assets/common.maff", zip + ByteArray(1))
        val changed = client.newCall(Request.Builder().url(url).header("If-None-Match", etag).build()).execute()
        assertEquals(200, changed.code)
    }
}
