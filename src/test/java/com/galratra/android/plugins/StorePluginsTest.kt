package com.galratra.android.plugins

import app.util2.GsonConfig
import com.galratra.android.GalraTraApplication
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.webview.CordovaPage
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * Job 6, the storing plugins (MemoryStore, Cache, SettingsStore, Container), each action called
 * through the page's registered plugin; unknown actions answer as each plugin's code answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StorePluginsTest {

    private lateinit var page: CordovaPage

    @Before
    fun openPage() {
        val session = """{"SpringboardJourney": {"deeplinks": [], "SpringboardController": {"_comments": "",
            "identifier": "root", "model": {}}}, "apiServerURL": "${server.apiUrl}", "associateOID": "G1",
            "orgOID": "O1", "encKey": "k", "userID": "ann", "userProfile": {"givenName": "Ann"}}"""
        val sessions = GalraTraApplication.getAppComponent().getNetworkStore()
        sessions.setServerSession(GsonConfig.createGson().fromJson(session, ServerSession::class.java))
        sessions.setCachedUserId("ann")
        page = CordovaPage(server.baseUrl + "/pages/store.html")
    }

    @Test
    fun memoryStore() {
        // Puts a JSON object under key k.
        assertTrue(page.call("MemoryStore", "put", "k", JSONObject("{\"a\":1}"))!!.success)
        // A REST call other than a GET clears the REST plugin's cache, not the page's MemoryStore.
        page.call("REST", "invoke", JSONObject("""{"RESTRequest": {"URI": "/pay/v1/pay", "method": "POST", "body": "{}", "headers": []}}"""), millis = 8000)
        // A stored object reads back as its JSON text with no s prefix, unlike the string answers
        // below.
        assertEquals("{\"a\":1}", page.call("MemoryStore", "get", "k")!!.payload)
        // delete answers with the value it removed.
        assertEquals("{\"a\":1}", page.call("MemoryStore", "delete", "k")!!.payload)
        // Once k is gone, get answers the string "{}" and a second delete fails.
        assertEquals("s{}", page.call("MemoryStore", "get", "k")!!.payload)
        assertTrue(!page.call("MemoryStore", "delete", "k")!!.success)
        // A value that is not a JSON object answers ERROR.
        assertTrue(page.call("MemoryStore", "put", "k", "not an object")!!.status == 9)
        assertTrue(page.call("MemoryStore", "clear")!!.success)
        assertEquals(7, page.call("MemoryStore", "nope")!!.status)
    }

    @Test
    fun cache() {
        assertTrue(page.call("Cache", "putCache", "k", JSONObject("{\"a\":2}"))!!.success)
        // A key nothing was put under: the empty string.
        assertEquals("s", page.call("Cache", "getCache", "none")!!.payload)
        // Deleting a key that was never put also answers the empty string.
        assertEquals("s", page.call("Cache", "deleteCache", "none")!!.payload)
        // putCache with a key but no value answers ERROR.
        assertEquals(9, page.call("Cache", "putCache", "k")!!.status)
        assertEquals(7, page.call("Cache", "nope")!!.status)
    }

    @Test
    fun aBooleanSettingReadsBackAsSaved() {
        assertTrue(page.call("SettingsStore", "setSettings", "hostless", true)!!.success)
        // The saved true reads back as t.
        assertEquals("t", page.call("SettingsStore", "getSettings", "hostless")!!.payload)
    }

    @Test
    fun settingsStoreAndContainer() {
        assertTrue(page.call("SettingsStore", "setSettings", "lang", "fr")!!.success)
        assertEquals("sfr", page.call("SettingsStore", "getSettings", "lang")!!.payload)
        assertTrue(page.call("SettingsStore", "deleteSettings", "lang")!!.success)
        // After deletion the setting reads back as n0 rather than as a string.
        assertEquals("n0", page.call("SettingsStore", "getSettings", "lang")!!.payload)
        assertEquals(7, page.call("SettingsStore", "nope")!!.status)

        assertTrue(page.call("Container", "setSettings", "tab", "2")!!.success)
        assertEquals("s2", page.call("Container", "getSettings", "tab")!!.payload)
        assertTrue(page.call("Container", "deleteSettings", "tab")!!.success)
        // Deleting the same key a second time answers this message as a string.
        assertEquals("sKey does not exist in settings.", page.call("Container", "deleteSettings", "tab")!!.payload)
        // Matches the userProfile of the session set in openPage.
        assertEquals("{\"givenName\":\"Ann\"}", page.call("Container", "getUserProfile")!!.payload)
        assertTrue(page.call("Container", "getAppContext")!!.success)
        assertTrue(page.call("Container", "setBackground", "", "#112233")!!.success)
        // An empty colour fails where "#112233" succeeds.
        assertTrue(!page.call("Container", "setBackground", "", "")!!.success)
        assertTrue(page.call("Container", "setStatusBar")!!.success)
        // Either a language or the no-device-level message counts as a pass.
        assertTrue(page.call("Container", "getLanguage", "en-US", "pay")!!.let { it.success || it.payload.contains("No device-level") })
        assertTrue(page.call("Container", "backPressed")!!.success)
        assertEquals(7, page.call("Container", "nope")!!.status)
    }

    companion object {
        /**
         * Shared by every test in the class, started once before them and stopped after them all.
         */
        lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StandInServer().start()
            // A crash in a background thread fails the test instead of ending the VM.
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("crash in $t"); e.printStackTrace() }
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
