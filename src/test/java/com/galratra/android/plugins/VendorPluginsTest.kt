package com.galratra.android.plugins

import com.galratra.android.ui.PapayaWebPageActivity
import com.galratra.android.webview.CordovaPage
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * Job 6, plugins that now join the collection (Papaya, ThreatMetrix), each action called through
 * the page's registered plugin; an unknown action answers INVALID_ACTION as their code does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VendorPluginsTest {

    @Test
    fun papaya() {
        val page = CordovaPage(server.baseUrl + "/pages/bills.html")
        val open = page.js.exec("Papaya", "openPapaya", JSONArray().put(JSONObject(
            """{"url": "https://sdk.billpay-staging.papayapay.com/start", "headers": {"Authorization": "Bearer t"}}""")))
        val opened = page.await(open)!!
        assertTrue(opened.success && opened.keepCallback)
        val bills = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PapayaWebPageActivity::class.java.name, bills.component!!.className)
        assertEquals("https://sdk.billpay-staging.papayapay.com/start", bills.getStringExtra("url"))
        // The bill-pay page closing answers the same call.
        PapayaPlugin.closeSdk()
        assertTrue(page.js.resultsFor(open).last().payload.contains("SDK Closed"))

        assertTrue(page.call("Papaya", "openPapaya", JSONObject("""{"url": "https://x"}"""))!!.payload.contains("Missing url or headers"))
        assertTrue(page.call("Papaya", "openPapaya")!!.payload.contains("Missing required parameters"))
        assertEquals(7, page.call("Papaya", "nope")!!.status)
    }

    @Test
    fun threatMetrix() {
        val page = CordovaPage(server.baseUrl + "/pages/login.html")
        assertTrue(page.call("ThreatMetrix", "deleteSession")!!.payload.contains("does not exist"))
        assertTrue(page.call("ThreatMetrix", "initProfiling", JSONObject("""{"orgID": "org7"}"""))!!.success)
        val session = JSONObject(page.call("ThreatMetrix", "createSession", JSONArray().put("login"))!!.payload)
        assertEquals(32, session.getString("sessionID").length)
        val id = JSONObject(page.call("ThreatMetrix", "getSessionID")!!.payload)
        assertEquals(session.getString("sessionID"), id.getString("sessionID"))
        assertEquals("org7", id.getString("orgID"))
        assertTrue(page.call("ThreatMetrix", "deleteSession")!!.success)
        assertEquals(7, page.call("ThreatMetrix", "nope")!!.status)
    }

    companion object {
        lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StandInServer().start()
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("crash in $t"); e.printStackTrace() }
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
