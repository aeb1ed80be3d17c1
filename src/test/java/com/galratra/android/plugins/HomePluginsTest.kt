package com.galratra.android.plugins

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import android.widget.TextView
import app.util2.GsonConfig
import com.galratra.android.AppStart
import com.galratra.android.GalraTraApplication
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.notificationcenter.ui.NotificationCenterActivity
import com.galratra.android.qr.ui.QrActivity
import com.galratra.android.ui.CordovaViewActivity
import com.galratra.android.ui.MainActivity
import com.galratra.android.ui.WebPageActivity
import com.galratra.android.webview.CordovaJs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welnolor.mobileocr.ui.OcrActivity
import org.json.JSONArray
import org.json.JSONObject
import com.galratra.android.location.ShadowMapView
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.MarkerOptions
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCameraCharacteristics
import stubs.server.StandInServer
import java.time.Duration

/**
 * Job 6, the plugins whose actions need the home screen (MainActivity: QR host, bottom sheet,
 * OCR observer, journey actions): Qr, Map, OCR and Action, each action called through the
 * registered plugin of the home screen's Cordova page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HomePluginsTest {

    private lateinit var activity: MainActivity
    private lateinit var page: PluginCalls
    /**
     * A getter rather than a stored value, because page is replaced in openHome before every test.
     */
    private val js get() = page.js

    /**
     * The one springboard item and its web page controller share the identifier pay and the title
     * "Pay". refreshJourney replaces both quoted occurrences of "Pay" to simulate a changed
     * journey.
     */
    private fun session(base: String) = """
        {"SpringboardJourney": {"deeplinks": [],
          "SpringboardController": {"_comments": "", "identifier": "root", "model": {}, "controlsToDisplay": [
            {"SpringboardControl": {"_comments": "", "identifier": "sb", "items": [
              {"SpringboardItem": {"identifier": "pay", "title": "Pay", "title_token": "", "controllerToInvoke":
                {"WebpageController": {"_comments": "", "identifier": "pay", "model": {}, "deeplink": "", "title": "Pay",
                  "title_token": "", "webpage": {"url": "/pages/pay.html"}}}}}]}}]}},
         "apiServerURL": "$base", "associateOID": "G1", "orgOID": "O1", "encKey": "k",
         "mobileBankRoutingServiceUri": "${StandInServer.OCR_URI}"}
    """.trimIndent()

    /**
     * Same depth-first search for an exact TextView text as in the device test. It returns null
     * when nothing matches.
     */
    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Climbs to the nearest ancestor with a click listener, and throws ClassCastException if it
     * passes the view hierarchy's root.
     */
    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)

    @Before
    fun openHome() {
        // Serves the item's page so the tap below has something to load.
        server.putResource("/pages/pay.html", "<html><body>Pay</body></html>".toByteArray(), "text/html")
        GalraTraApplication.getAppComponent().getNetworkStore()
            .setServerSession(GsonConfig.createGson().fromJson(session(server.baseUrl), ServerSession::class.java))
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Tapping "Pay" opens its web page on the home screen, and settling lets it load.
        clickable(find(activity.findViewById(com.welnolor.wiselymobile.R.id.springboard_container), "Pay")!!).performClick()
        AppStart.settle(500)
        // The web view is looked up by the identifier pay from the session.
        page = PluginCalls(activity.webViews["pay"]!!)
    }

    /**
     * Forwards to the page with a default wait of 3000 ms, which a test can raise or lower.
     */
    private fun call(service: String, action: String, vararg args: Any?, millis: Long = 3000) =
        page.call(service, action, *args, millis = millis)

    private fun await(id: String) = page.await(id)

    @Test
    fun qr() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val read = js.exec("Qr", "read", JSONArray().put(JSONObject("""{"displayText": "Scan the badge"}""")))
        // Settling lets the plugin start the QR screen, which is then read from the activity's
        // shadow.
        AppStart.settle(200)
        val scan = shadowOf(activity).nextStartedActivityForResult
        assertEquals(QrActivity::class.java.name, scan.intent.component!!.className)
        assertEquals("Scan the badge", scan.intent.getStringExtra("displayText"))
        // The QR screen's "text" extra comes back to the page as a JSON object with a value field.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("text", "EMP-42"))
        assertEquals("{\"value\":\"EMP-42\"}", await(read)!!.payload)

        assertTrue(call("Qr", "write", JSONObject("""{"value": "EMP-42"}"""))!!.success)
        // Writing starts an activity without asking for a result, carrying action "write" and the
        // value as extras.
        val write = shadowOf(activity).nextStartedActivity
        assertEquals("write", write.getStringExtra("action"))
        assertEquals("EMP-42", write.getStringExtra("value"))
        // A number instead of a string for value gives a cast error payload.
        assertEquals("sJSON parse error casting to string", call("Qr", "write", JSONObject("""{"value": 7}"""))!!.payload)
    }

    /**
     * The map classes are instrumented so that ShadowMapView replaces the map view and records
     * every circle and marker option added to it.
     */
    @Test
    @Config(shadows = [ShadowMapView::class], instrumentedPackages = ["com.google.android.gms.maps"])
    fun map() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Coordinates and range arrive as strings, and the range is 1 mile.
        val office = JSONObject("""{"title": "Offices", "source": "Mobox", "annotations": [{"locationID": "1",
            "locationName": "HQ", "latitude": "40.71", "longitude": "-74.0", "geoFenceRangeValue": "1", "geoFenceRangeUnit": "miles"}]}""")
        assertTrue(call("Map", "showMap", office)!!.success)
        // Showing the map expands the home screen's bottom sheet.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.bottomSheetBehavior().state)
        // The sheet's map shows the geofence: a circle of its range around the office, and the office's marker.
        AppStart.settle(200)
        val circle = ShadowMapView.added.filterIsInstance<CircleOptions>().single()
        assertEquals(listOf(40.71, -74.0), listOf(circle.center.latitude, circle.center.longitude))
        // One mile converts to 1609.344 metres for the circle radius, checked to 0.01.
        assertEquals(1609.344, circle.radius, 0.01)
        assertEquals("HQ", ShadowMapView.added.filterIsInstance<MarkerOptions>().single().title)
        // An object with no annotations is refused with an error payload.
        assertEquals("sNo annotations found in json data", call("Map", "showMap", JSONObject("{}"))!!.payload)
    }

    @Test
    fun ocr() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // No camera on the device: the page is told, and so is the user.
        val none = JSONObject(call("OCR", "getBankRouting")!!.payload)
        // Before any camera is added the status code is "001", which the test comment describes as
        // the no-camera case.
        assertEquals("001", none.getJSONObject("status").getString("code"))

        val cameras = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Adds one back-facing camera with id "0", so the OCR action proceeds to its screen.
        val back = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(cameras).addCamera("0", back)
        val cheque = android.graphics.Bitmap.createBitmap(640, 280, android.graphics.Bitmap.Config.ARGB_8888)
        // Registers this blank 640 by 280 picture's PNG bytes with the numbers the server should
        // read from it. A picture of any other size is not registered.
        server.ocr.register(java.io.ByteArrayOutputStream().also { cheque.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
            .toByteArray(), routingNumber = "011000015", accountNumber = "0012345678", bankNumber = "026")
        // Starts getBankRouting and expects OcrActivity with an ocrUrl made of base URL +
        // /redboxroute + the OCR route. It builds that screen, returns the given picture and
        // result code to the camera request the screen started, then waits up to 10 seconds for
        // the page's answer.
        fun scan(picture: android.graphics.Bitmap, result: Int = Activity.RESULT_OK): JSONObject {
            val routing = js.exec("OCR", "getBankRouting", JSONArray())
            AppStart.settle(300)
            val ocrIntent = shadowOf(activity).nextStartedActivity
            assertEquals(OcrActivity::class.java.name, ocrIntent.component!!.className)
            assertEquals(server.baseUrl + "/redboxroute" + StandInServer.OCR_URI, ocrIntent.getStringExtra("ocrUrl"))
            // The OCR screen's camera takes the picture; the server reads it; the page gets the answer.
            val ocr = Robolectric.buildActivity(OcrActivity::class.java, ocrIntent).setup().get()
            val camera = shadowOf(ocr).nextStartedActivityForResult
            shadowOf(ocr).receiveResult(camera.intent, result, Intent().putExtra("data", picture))
            return JSONObject(page.await(routing, 10000)!!.payload)
        }
        val read = scan(cheque)
        assertEquals("200", read.getJSONObject("status").getString("code"))
        assertTrue(read.toString(), read.getJSONObject("ocrResponse").toString().contains("011000015"))
        // An unreadable picture next: error 008, without the earlier cheque's numbers.
        val unread = scan(android.graphics.Bitmap.createBitmap(320, 140, android.graphics.Bitmap.Config.ARGB_8888))
        assertEquals("008", unread.getJSONObject("status").getString("code"))
        assertTrue(unread.toString(), !unread.has("ocrResponse"))
        // A capture the user cancels: its own error 005, not a network error.
        assertEquals("005", scan(cheque, Activity.RESULT_CANCELED).getJSONObject("status").getString("code"))
        // An unknown action answers with status 7.
        assertEquals(7, call("OCR", "nope")!!.status)
    }

    @Test
    fun action() {
        // A Cordova page opened for result, its URL from the action.
        assertTrue(call("Action", "processAction", JSONObject("""{"OpenCordovaPageAction": {"WebPage": {"URI": "/pages/next.html",
            "baseURL": "${server.baseUrl}"}, "View": {"title": "Next"}}}"""))!!.success)
        // Settling lets the action start the Cordova page, which is expected with request code 529
        // and the URL joined from baseURL and URI.
        AppStart.settle(100)
        val page = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CordovaViewActivity::class.java.name, page.intent.component!!.className)
        assertEquals(529, page.requestCode)
        assertEquals(server.baseUrl + "/pages/next.html", page.intent.getStringExtra("URL"))

        // A web page whose dismissal answers the call with what it hands back.
        val web = js.exec("Action", "processAction", JSONArray().put(JSONObject("""{"OpenWebPageAction": {"WebPage":
            {"URI": "https://bank.example/statements"}, "View": {"title": "Statements"}, "callbackAfterDismissed": true}}""")))
        AppStart.settle(200)
        // The web page is expected as WebPageActivity, with its address in the "url" extra.
        val opened = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WebPageActivity::class.java.name, opened.intent.component!!.className)
        assertEquals("https://bank.example/statements", opened.intent.getStringExtra("url"))
        // The result echoes the callback-id the page was opened with. Its did-finish JSON reaches
        // the page re-serialized without spaces.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, Intent()
            .putExtra("callback-id", opened.intent.getStringExtra("callback-id")).putExtra("did-finish", """{"paid": true}"""))
        assertEquals("{\"paid\":true}", await(web)!!.payload)

        // UpdateTitleAction sets the home screen's action bar title.
        assertTrue(call("Action", "processAction", JSONObject("""{"UpdateTitleAction": {"View": {"title": "Pay stubs"}}}"""))!!.success)
        assertEquals("Pay stubs", activity.supportActionBar!!.title.toString())
        // An unknown action key fails instead of being ignored.
        assertTrue(!call("Action", "processAction", JSONObject("""{"NoSuchAction": {}}"""))!!.success)
        // The right navigation button: answered only when it is tapped.
        assertNull(call("Action", "processActionWithCallBack", JSONObject("""{"ConfigureBrowserAction": {"View":
            {"replaceRightNavButton": {"rootJourneyIdentifier": "help", "iconName": "help"}}}}"""), millis = 300))
        // An unknown plugin action answers with status 7.
        assertEquals(7, call("Action", "nope")!!.status)
    }

    @Test
    fun anActionLackingAFieldIsAnsweredWithAnError() {
        // An action controller without its model: the page gets an error, not silence.
        val answer = call("Action", "processAction", JSONObject("""{"ActionController": {"identifier": "help"}}"""))
        // There must be an answer, and it must be a failure.
        assertTrue(answer != null && !answer.success)
    }

    @Test
    fun aWebPageClosedWithoutAResultLeavesTheHomeScreenRunning() {
        js.exec("Action", "processAction", JSONArray().put(JSONObject("""{"OpenWebPageAction": {"WebPage":
            {"URI": "https://bank.example/statements"}, "View": {"title": "Statements"}, "callbackAfterDismissed": true}}""")))
        AppStart.settle(200)
        val opened = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WebPageActivity::class.java.name, opened.intent.component!!.className)
        // The page went away without setting a result: no intent comes back.
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null)
        // A cancelled result with a null intent must not finish the home screen. A later action
        // must still be answered.
        assertTrue(!activity.isFinishing)
        assertTrue(call("Action", "processAction", JSONObject("""{"UpdateTitleAction": {"View": {"title": "Pay stubs"}}}"""))!!.success)
    }

    @Test
    fun notificationIcon() {
        // The page shows the toolbar's notification icon with its badge; a tap opens the notification centre.
        val menu = activity.findViewById<Toolbar>(com.welnolor.wiselymobile.R.id.main_toolbar).menu
        fun icon() = menu.findItem(com.welnolor.wiselymobile.R.id.notification_center_icon)
        // Showing the icon sends no answer back, so the call returns null after 300 ms.
        assertNull(call("Extension", "displayNotificationIcon", true, millis = 300))
        assertTrue(call("Extension", "updateOtherEventsBadge", "3")!!.success)
        // Advances the main looper up to 50 times in 20 ms steps, at most about one second, until
        // the icon is visible.
        repeat(50) { if (icon()?.isVisible != true) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        // The badge count "3" appears in the icon's action view.
        assertEquals("3", (icon().actionView as TextView).text.toString())
        icon().actionView!!.performClick()
        assertEquals(NotificationCenterActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNull(call("Extension", "displayNotificationIcon", false, millis = 300))
        // Same polling, this time until the icon is hidden again.
        repeat(50) { if (icon().isVisible) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        assertTrue(!icon().isVisible)
    }

    @Test
    fun refreshJourney() {
        // The session's journey has changed: the springboard shows the new one.
        GalraTraApplication.getAppComponent().getNetworkStore().setServerSession(GsonConfig.createGson()
            .fromJson(session(server.baseUrl).replace("\"Pay\"", "\"Payslips\""), ServerSession::class.java))
        assertTrue(call("Action", "processAction", JSONObject("""{"RefreshJourneyAction": {}}"""))!!.success)
        // The springboard must then show the new title.
        assertTrue(find(activity.findViewById(com.welnolor.wiselymobile.R.id.springboard_container), "Payslips") != null)
    }

    @Test
    fun closeApp() {
        // The page closed: the springboard's first control again, with its title.
        activity.title = "Tax forms"
        // Idling draws the screen before the close action is called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the screen drawn
        assertTrue(call("Action", "processAction", JSONObject("""{"CloseAppAction": {}}"""))!!.success)
        // Closing goes back to the first springboard control, whose item title "Pay" replaces "Tax
        // forms".
        assertEquals("Pay", activity.supportActionBar!!.title)
    }

    @Test
    fun exportShare() {
        server.putResource("/exports/statement.pdf", "%PDF-1.4 statement".toByteArray(), "application/pdf")
        // The sharesheet style makes the action download the file and open a share chooser, with
        // up to 10 seconds allowed.
        assertTrue(call("Action", "processAction", JSONObject("""{"OpenWebPageAction": {"WebPage": {"URI": "/exports/statement.pdf",
            "baseURL": "${server.baseUrl}"}, "View": {"style": "sharesheet"}}}"""), millis = 10000)!!.success)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)
    }

    companion object {
        /**
         * Shared by all tests in the class and started before any of them.
         */
        lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StandInServer().start()
            // Prints the name of any thread that crashes, along with the stack trace, to standard
            // error.
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("crash in $t"); e.printStackTrace() }
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
