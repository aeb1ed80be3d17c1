/*
 * Drives each page-side plugin through CordovaPage against a page served by a class-wide
 * StandInServer, opening a fresh page before every test. Each test calls actions and checks the
 * Cordova status of the answer (1 OK, 7 INVALID_ACTION, 9 ERROR) or its payload text. Where an
 * action answers only after a tap or an event, the test starts it with js.exec, acts on the dialog
 * or web view, then awaits the same callback id.
 */
package com.galratra.android.plugins

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galratra.android.webview.CordovaPage
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer

/**
 * Job 6, the page's own plugins (View, UIComponents, Analytics, Event), each action called
 * through the registered plugin; an unknown action answers as each plugin's code answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PagePluginsTest {

    private lateinit var page: CordovaPage

    @Before
    fun openPage() {
        page = CordovaPage(server.baseUrl + "/pages/page.html")
    }

    /**
     * Searches depth-first from view for the first TextView whose text equals text exactly,
     * returning null when none matches; used to reach a button inside a dialog's decor view.
     */
    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun view() {
        // After setNavigationBarMode(true, true) the toolbar is visible, which is the starting
        // state the edit-mode checks below compare against.
        assertEquals(1, page.call("View", "setNavigationBarMode", true, true)!!.status)
        val toolbar = page.activity.findViewById<View>(dosh.core.arch.R.id.toolbar)
        assertEquals(View.VISIBLE, toolbar.visibility)
        // Edit mode hides the toolbar (GONE) and leaving it restores VISIBLE, so these two calls
        // must run in this order.
        assertEquals(1, page.call("View", "setEditMode", true)!!.status)
        assertEquals(View.GONE, toolbar.visibility)
        assertEquals(1, page.call("View", "setEditMode", false)!!.status)
        assertEquals(View.VISIBLE, toolbar.visibility)
        assertTrue(page.call("View", "getViewState")!!.payload.contains("foreground"))
        assertEquals(7, page.call("View", "nope")!!.status)
    }

    @Test
    fun uiComponentsActionMenu() {
        for (probe in listOf("isDateTimeComponentAvailable", "isTimeComponentAvailable", "isActionMenuAvailable", "isDateComponentAvailable")) {
            assertTrue(probe, page.call("UIComponents", probe)!!.success)
        }
        // The menu answers only after an item is tapped, so the call is started with exec and its
        // id awaited after the tap instead of going through call.
        val menu = page.js.exec("UIComponents", "showActionMenu",
            JSONArray().put(JSONObject("""{"title": "Pick", "actions": [{"key": "k1", "value": "Approve"}, {"key": "k2", "value": "Deny"}]}""")))
        // Runs the main looper so the sheet is showing before the latest dialog is looked up.
        page.idle()
        val sheet = ShadowDialog.getLatestDialog()
        find(sheet.window!!.decorView, "Deny")!!.performClick()
        // Tapping the "Deny" label answers with its key k2, prefixed by s as a string payload, not
        // with the label.
        assertEquals("sk2", page.await(menu)!!.payload)
        // An options object with no title and no actions answers ERROR.
        assertEquals(9, page.call("UIComponents", "showActionMenu", JSONObject("{}"))!!.status)
        assertEquals(7, page.call("UIComponents", "nope")!!.status)
    }

    @Test
    fun analyticsAndEvent() {
        assertTrue(page.call("Analytics", "createAnalyticsEvent", JSONObject("""{"category": "pay", "action": "open"}"""))!!.success)
        assertTrue(page.call("Analytics", "setAnalyticsScreenName", "statements")!!.success)
        // Analytics does not handle this action, so it answers INVALID_ACTION just like an unknown
        // name.
        assertEquals(7, page.call("Analytics", "setAnalyticsForPendo", JSONObject("{}"))!!.status)
        assertEquals(7, page.call("Analytics", "nope")!!.status)

        // The listener answers when the event fires, so it is awaited only after fireEvent below.
        val listener = page.js.exec("Event", "addEventListener", JSONArray().put("NAVIGATION"))
        assertTrue(page.webView.fireEvent("NAVIGATION", """{"Event": {"NAVIGATION": {}, "type": "NAVIGATION"}}"""))
        assertTrue(page.await(listener)!!.payload.contains("NAVIGATION"))
        assertTrue(page.call("Event", "removeEventListener", "NAVIGATION")!!.success)
        // Once the listener is removed, firing the same event reports that nothing received it.
        assertTrue(!page.webView.fireEvent("NAVIGATION", "{}"))
        assertTrue(!page.call("Event", "fireEvent", JSONObject("{}"))!!.success)
        assertEquals(7, page.call("Event", "nope")!!.status)
    }

    companion object {
        lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StandInServer().start()
            // Prints the crashing thread's name and its stack trace, for every thread in the test
            // JVM.
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("crash in $t"); e.printStackTrace() }
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
