/*
 * Opens a CordovaPage per test against a class-wide StandInServer and calls vendor plugins'
 * actions, checking success, payload text or status 7 (INVALID_ACTION). Some plugins hand off to
 * another screen, such as the bill-pay web page or the wallet screen. For those, the test starts
 * the call with js.exec, plays that screen's part through Robolectric (the exit link, an activity
 * result), and then reads the answer from the same callback id. For MarketingCloud and Paycard,
 * the test checks the state their SDKs keep afterwards, reading private SDK fields by reflection
 * where needed.
 */
package com.galratra.android.plugins

import com.galratra.android.ui.PapayaWebPageActivity
import com.galratra.android.webview.CordovaPage
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.galratra.android.AppStart
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * Job 6, plugins that now join the collection (Papaya, ThreatMetrix, MarketingCloud, Console, the
 * two push-provisioning plugins) and Paycard, each action called through the page's registered
 * plugin; an unknown action answers INVALID_ACTION as their code does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class VendorPluginsTest {

    @Test
    fun papaya() {
        val page = CordovaPage(server.baseUrl + "/pages/bills.html")
        // Started with exec because this call answers twice, once on opening and again when the
        // bill-pay page closes.
        val open = page.js.exec("Papaya", "openPapaya", JSONArray().put(JSONObject(
            """{"url": "https://sdk.billpay-staging.papayapay.com/start", "headers": {"Authorization": "Bearer t"}}""")))
        val opened = page.await(open)!!
        // keepCallback leaves the callback id open, so the later close answer still reaches it.
        assertTrue(opened.success && opened.keepCallback)
        // The started intent names the bill-pay screen and carries the url from the options.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(PapayaWebPageActivity::class.java.name, intent.component!!.className)
        assertEquals("https://sdk.billpay-staging.papayapay.com/start", intent.getStringExtra("url"))
        // The bill-pay page's exit link closes it and answers the same call.
        val bills = org.robolectric.Robolectric.buildActivity(PapayaWebPageActivity::class.java, intent).setup().get()
        val web = bills.findViewById<android.webkit.WebView>(com.welnolor.wiselymobile.R.id.webview)
        // A hand-built main-frame GET request for the exit URL, handed straight to the screen's
        // WebViewClient.
        val exit = object : android.webkit.WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse("https://sdk.billpay-staging.papayapay.com/exit-billpay-sdk")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        // true means the client handled the URL itself instead of loading it.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, exit))
        assertTrue(bills.isFinishing)
        // resultsFor returns every answer sent for the id, and the last one is the close message.
        assertTrue(page.js.resultsFor(open).last().payload.contains("SDK Closed"))

        // A url with no headers, and then no argument at all, each answer their own message.
        assertTrue(page.call("Papaya", "openPapaya", JSONObject("""{"url": "https://x"}"""))!!.payload.contains("Missing url or headers"))
        assertTrue(page.call("Papaya", "openPapaya")!!.payload.contains("Missing required parameters"))
        assertEquals(7, page.call("Papaya", "nope")!!.status)
    }

    @Test
    fun threatMetrix() {
        val page = CordovaPage(server.baseUrl + "/pages/login.html")
        // Before any session exists, deleting one reports that it does not exist.
        assertTrue(page.call("ThreatMetrix", "deleteSession")!!.payload.contains("does not exist"))
        assertTrue(page.call("ThreatMetrix", "initProfiling", JSONObject("""{"orgID": "org7"}"""))!!.success)
        val session = JSONObject(page.call("ThreatMetrix", "createSession", JSONArray().put("login"))!!.payload)
        // The created session id is 32 characters long.
        assertEquals(32, session.getString("sessionID").length)
        val id = JSONObject(page.call("ThreatMetrix", "getSessionID")!!.payload)
        // getSessionID returns the session just created, together with the orgID given to
        // initProfiling.
        assertEquals(session.getString("sessionID"), id.getString("sessionID"))
        assertEquals("org7", id.getString("orgID"))
        assertTrue(page.call("ThreatMetrix", "deleteSession")!!.success)
        assertEquals(7, page.call("ThreatMetrix", "nope")!!.status)
    }

    @Test
    fun marketingCloudAndConsole() {
        val page = CordovaPage(server.baseUrl + "/pages/login.html")
        // initSFMC answers nothing; the SDK is started and the contact registered.
        assertNull(page.call("MarketingCloud", "initSFMC", JSONObject("""{"mid": "m1", "contactKey": "ann-1",
            "appEndPoint": "https://mc.example", "appID": "app-1", "accessToken": "tok"}"""), millis = 500))
        var contact: String? = null
        // The contact key initSFMC registered must equal contactKey from the options; contact is
        // read right after, so the block must have run by then.
        com.salesforce.marketingcloud.MarketingCloudSdk.requestSdk { contact = it.registrationManager.contactKey }
        assertEquals("ann-1", contact)
        // The SDK registers for push under the app's FCM sender id.
        val sdk = com.salesforce.marketingcloud.MarketingCloudSdk::class.java.getDeclaredField("instance").apply { isAccessible = true }.get(null)
        val config = sdk.javaClass.getDeclaredField("config").apply { isAccessible = true }.get(sdk) as com.salesforce.marketingcloud.MarketingCloudConfig
        assertEquals(RuntimeEnvironment.getApplication().getString(com.welnolor.wiselymobile.R.string.gcm_defaultSenderId), config.senderId)
        assertEquals(7, page.call("MarketingCloud", "nope")!!.status)
        // Console only logs.
        assertNull(page.call("Console", "log", "info", "hello", millis = 300))
    }

    @Test
    fun pushProvisioning() {
        val page = CordovaPage(server.baseUrl + "/pages/cards.html")
        // Visa: initialise, the wallets for a card, then push it to Google Pay.
        assertEquals("PushProvisioning not initialized.", JSONObject(page.call("PushProvisioning", "getSupportedWallets",
            JSONObject("""{"encryptedPayload": "ZW5j"}"""))!!.payload).getString("message"))
        // Until this runs, getSupportedWallets answers the not-initialized error checked above.
        assertTrue(page.call("PushProvisioning", "initialize", JSONObject("{}"))!!.success)
        assertTrue(page.call("PushProvisioning", "getSupportedWallets", JSONObject("""{"encryptedPayload": "ZW5j"}"""))!!.success)
        // GooglePayPushProvision is an accepted walletCode; SamsungPay is refused with "Wallet not
        // supported.".
        assertTrue(page.call("PushProvisioning", "startCardProvisioning", JSONObject("""{"walletCode": "GooglePayPushProvision"}"""))!!.success)
        assertEquals("Wallet not supported.", JSONObject(page.call("PushProvisioning", "startCardProvisioning",
            JSONObject("""{"walletCode": "SamsungPay"}"""))!!.payload).getString("message"))
        assertEquals(7, page.call("PushProvisioning", "nope")!!.status)

        // Google Pay: no wallet yet, so ready to provision; the wallet's screen hands back the token.
        val card = """{"lastFour": "4242", "network": "VISA"}"""
        // Takes the first wallet listed for the card; with no wallet on the device, it is
        // ReadyToProvision with reason TAP_AND_PAY_NO_ACTIVE_WALLET.
        val wallet = JSONObject(page.call("ADPPushProvisioning", "getSupportedWallets", JSONObject(card))!!.payload)
            .getJSONArray("wallets").getJSONObject(0)
        assertEquals("ReadyToProvision", wallet.getString("status"))
        assertEquals("TAP_AND_PAY_NO_ACTIVE_WALLET", wallet.getJSONObject("reason").getString("reason"))
        // Started with exec because the answer comes only after the wallet screen returns a
        // result.
        val push = page.js.exec("ADPPushProvisioning", "startCardProvisioning", JSONArray().put(JSONObject("""{"walletCode": "GooglePayPushProvision",
            "opc": "b3BhcXVl", "name": "Ann Lee", "lastFour": "4242", "network": "VISA"}""")))
        AppStart.settle(300)
        // The plugin starts the wallet screen for a result with request code 3.
        val sheet = shadowOf(page.activity).nextStartedActivityForResult
        assertEquals(3, sheet.requestCode)
        // Sends the started intent back as the result data with RESULT_OK, so the answered tokenId
        // must be whatever extra_issuer_token_id that intent carries.
        shadowOf(page.activity).receiveResult(sheet.intent, android.app.Activity.RESULT_OK, sheet.intent)
        val provisioned = JSONObject(page.await(push)!!.payload)
        assertEquals(sheet.intent.getStringExtra("extra_issuer_token_id"), provisioned.getString("tokenId"))
        // Without lastFour, the error text is under description rather than message.
        assertEquals("Missing lastFour property in param object.", JSONObject(page.call("ADPPushProvisioning", "getSupportedWallets",
            JSONObject("{}"))!!.payload).getString("description"))
        assertEquals(7, page.call("ADPPushProvisioning", "nope")!!.status)
    }

    @Test
    fun paycard() {
        val page = CordovaPage(server.baseUrl + "/pages/cards.html")
        // Grants the plugin's permissions up front, so openIngo runs without asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PaycardPlugin.permissions)
        assertEquals("sLaunched Ingo SDK", page.call("Paycard", "openIngo", "cust-7", "sso-token")!!.payload)
        // The first argument becomes the SDK manager's customer id.
        assertEquals("cust-7", com.tordaria.ingosdk.android.IngoSdkManager.getInstance().customerId)
        // With only one argument, openIngo answers this string instead of launching.
        assertEquals("sInvalid arguments passed to plugin!", page.call("Paycard", "openIngo", "cust-7")!!.payload)
        assertEquals(7, page.call("Paycard", "nope")!!.status)
    }

    companion object {
        /**
         * Shared by every test in the class, started in start and stopped in stop.
         */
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
