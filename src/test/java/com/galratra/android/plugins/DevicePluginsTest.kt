package com.galratra.android.plugins

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import app.util2.GsonConfig
import com.galratra.android.AppStart
import com.galratra.android.GalraTraApplication
import com.galratra.android.models.journey.ServerSession
import com.galratra.android.ui.WizardingCordovaViewActivity
import com.galratra.android.webview.CordovaPage
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer
import java.io.File

/**
 * Job 6, the device-facing plugins of a Cordova page (CompanionApp, SMS, ADPLocation,
 * FileManagement with the file chooser, Wizard), each action called through the page's
 * registered plugin.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DevicePluginsTest {

    /**
     * Read from Robolectric's runtime environment on each access, so it is always the application
     * of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The session JSON is minimal but embeds the server's API URL and the outbound SSO path that
     * companionApp routes. It is parsed with the app's Gson configuration and stored before the
     * page is loaded from the server's /pages/device.html.
     */
    private fun signedInPage(): CordovaPage {
        val session = """{"SpringboardJourney": {"deeplinks": [], "SpringboardController": {"_comments": "",
            "identifier": "root", "model": {}}}, "apiServerURL": "${server.apiUrl}", "associateOID": "G1",
            "orgOID": "O1", "encKey": "k", "userID": "ann", "outboundSSOAuthURI": "/sso/outbound"}"""
        GalraTraApplication.getAppComponent().getNetworkStore()
            .setServerSession(GsonConfig.createGson().fromJson(session, ServerSession::class.java))
        return CordovaPage(server.baseUrl + "/pages/device.html")
    }

    /**
     * Depth-first search in child-index order that returns the first TextView whose whole text
     * equals the given string, or null when no view in the tree matches.
     */
    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Walks up from a found label to the nearest ancestor with a click listener, since the label
     * itself is often not what is clicked. If no ancestor has one, the walk reaches a parent that
     * is not a View and the cast throws ClassCastException.
     */
    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)

    @Test
    fun companionApp() {
        val page = signedInPage()
        // A browser on the device; the outbound SSO call: the server answers 302 to the redirect URI with a code.
        val browser = ComponentName("com.example.browser", "com.example.browser.Main")
        // Registers a browser activity that resolves https VIEW intents, so the SSO redirect has
        // an activity to open.
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        // The route echoes the request's query: the Location header is redirect_uri + "?code=c-" +
        // clientId, which for this request gives the URL asserted two lines below.
        server.route("GET", "/sso/outbound") { call ->
            StandInServer.Answer(302, headers = mapOf("Location" to call.query["redirect_uri"] + "?code=c-" + call.query["clientId"]))
        }
        val sso = JSONObject("""{"clientId": "client-12345678901", "redirect_uri": "https://partner.example/sso", "locale": "en"}""")
        // The trailing "web" is passed to the action as its second argument alongside the SSO
        // parameters.
        assertTrue(page.call("CompanionApp", "startExternalSSO", sso, "web")!!.success)
        assertEquals("https://partner.example/sso?code=c-client-12345678901", shadowOf(app).nextStartedActivity.dataString)
        // With no clientId the action fails, and the expected payload is the letter s followed by
        // the error text.
        assertEquals("sclientId cannot be null", page.call("CompanionApp", "startExternalSSO", JSONObject("{}"), "web")!!.payload)

        // An installed companion app launches; one that is not is offered in the store.
        val timecard = "com.example.timecard"
        // Installs the package and gives it a MAIN/LAUNCHER activity, so the app counts as
        // installed and has a launch target.
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = timecard; applicationInfo = ApplicationInfo().apply { packageName = timecard } })
        val launcher = ComponentName(timecard, "$timecard.Main")
        pm.addActivityIfNotPresent(launcher)
        pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val params = JSONObject("""{"CompanionAppParameters": {"androidAppID": "$timecard", "androidStoreID": "$timecard",
            "Android_Package_Name": "$timecard"}, "deviceParameters": {"androidAppID": "$timecard"}}""")
        assertTrue(page.call("CompanionApp", "launchExternalApp", params)!!.success)
        // The launch is recorded on the page's activity rather than on the application, so it is
        // read from that shadow.
        assertEquals(timecard, shadowOf(page.activity).nextStartedActivity.component!!.packageName)
        assertTrue(page.call("CompanionApp", "canLaunchExternalApp", params)!!.success)
        // For an installed package, isInstalled answers "t". For the absent package further down,
        // it answers "f".
        assertEquals("t", page.call("CompanionApp", "isInstalled", params)!!.payload)
        assertTrue(page.call("CompanionApp", "installExternalApp", params)!!.success)
        assertEquals("market://details?id=$timecard", shadowOf(page.activity).nextStartedActivity.dataString)
        val absent = JSONObject("""{"CompanionAppParameters": {"Android_Package_Name": "com.example.none"}}""")
        assertEquals("f", page.call("CompanionApp", "isInstalled", absent)!!.payload)
        // An unknown action gets the s-prefixed "Invalid action" payload.
        assertEquals("sInvalid action", page.call("CompanionApp", "nope")!!.payload)
    }

    @Test
    fun smsAndLocation() {
        val page = signedInPage()
        // Two recipients and a body become one SENDTO intent whose data lists both numbers joined
        // by a comma after smsto:, with the text in the sms_body extra.
        assertTrue(page.call("SMS", "send", JSONArray().put("5551234").put("5555678"), "Shift swap?")!!.success)
        val sms = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        assertEquals("smsto:5551234,5555678", sms.dataString)
        assertEquals("Shift swap?", sms.getStringExtra("sms_body"))

        // Refused the first time it is asked (the system may ask again): the page is told.
        val refused = page.js.exec("ADPLocation", "getCurrentPosition", JSONArray())
        // Idling lets the plugin reach its permission request before the test inspects it.
        page.idle()
        val asked = shadowOf(page.activity).lastRequestedPermission
        // The rationale flag is set to true for every permission that was asked before the denial
        // arrives, which models a refusal the system may ask about again.
        asked.requestedPermissions.forEach { shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        // One PERMISSION_DENIED entry for each requested permission, so the result array matches
        // the request in size.
        page.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        assertEquals("sLocation permission denied", page.await(refused)!!.payload)

        // Location now has both permissions and an enabled GPS provider, so isLocationEnabled
        // answers "t".
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setLocationEnabled(true)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        assertEquals("t", page.call("ADPLocation", "isLocationEnabled")!!.payload)
        val position = page.js.exec("ADPLocation", "getCurrentPosition", JSONArray().put(JSONObject("""{"enableHighAccuracy": true}""")))
        // Gives the plugin time to register for location updates. A location simulated before that
        // would have no listener to receive it.
        AppStart.settle(200)
        // A GPS fix at 51.5, -0.12 with 8 m accuracy. Only the latitude is checked, with a 1e-9
        // tolerance.
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 51.5; longitude = -0.12; accuracy = 8f })
        val answer = JSONObject(page.await(position)!!.payload)
        assertEquals(51.5, answer.getDouble("latitude"), 1e-9)
        // An unknown action answers with status 7.
        assertEquals(7, page.call("ADPLocation", "nope")!!.status)
    }

    @Test
    fun fileManagementWithTheFileChooser() {
        // The manifest's file provider, as the platform starts it.
        val authority = "com.welnolor.wiselymobile.fileprovider"
        // Creates the FileProvider from the manifest entry with its meta-data, which FileProvider
        // reads for its path configuration. Without it, getUriForFile below has no provider to
        // build a content URI from.
        Robolectric.buildContentProvider(FileProvider::class.java)
            .create(app.packageManager.resolveContentProvider(authority, android.content.pm.PackageManager.GET_META_DATA)!!)
        val page = signedInPage()
        // selectFiles: a sheet of the sources the file types allow; Document opens the chooser.
        val select = page.js.exec("FileManagement", "selectFiles",
            JSONArray().put(JSONObject("""{"fileTypeFilterArr": ["pdf"], "featureID": "docs", "maxNumberOfFiles": 1}""")))
        // Idling lets the plugin show the sheet that offers sources for the allowed file types.
        page.idle()
        val sheet = ShadowDialog.getLatestDialog()
        // Tapping "Document" starts a chooser for result, and its intent is then used to return
        // the pick.
        clickable(find(sheet.window!!.decorView, "Document")!!).performClick()
        val chooser = shadowOf(page.activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        // The picked file lives under the cache directory, so the provider must cover that path
        // for getUriForFile to succeed.
        val picked = File(app.cacheDir, "picked/offer.pdf").apply { parentFile!!.mkdirs(); writeText("%PDF-1.4 offer") }
        val uri = FileProvider.getUriForFile(app, authority, picked)
        // Returns the content URI as the chooser's result. The plugin copies the file and answers
        // selectFiles with a JSON array of entries.
        shadowOf(page.activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(uri))
        val selected = JSONArray(page.await(select)!!.payload)
        // A copy in the upload folder, named after the picked file.
        val copy = selected.getJSONObject(0).getString("fileName")
        // The copy's name is used as the failure message, so a mismatch shows the actual name.
        assertTrue(copy, copy.startsWith("offer") && copy.endsWith(".pdf"))

        // getFile: the selected file as a data URI.
        val dataUri = page.call("FileManagement", "getFile", JSONObject().put("filePath", selected.getJSONObject(0).getString("filePath")))!!
        // The expected payload is s, then data:application/pdf;base64, then the base64 of the
        // written text. This shows the copy kept the original bytes and was typed as PDF.
        assertEquals("sdata:application/pdf;base64," + java.util.Base64.getEncoder().encodeToString("%PDF-1.4 offer".toByteArray()), dataUri.payload)
        // Without filePath the action refuses with a blank-path error.
        assertEquals("sFile path cannot be blank!", page.call("FileManagement", "getFile", JSONObject())!!.payload)

        // uploadFiles: the selected file, multipart, to the server.
        val received = mutableListOf<String>()
        // The server records each request body and answers 200 with a JSON body that the plugin
        // passes back to the page.
        server.route("POST", "/api/redboxroute/docs/upload") { call ->
            received.add(call.text())
            StandInServer.Answer(200, """{"stored": 1}""".toByteArray())
        }
        // The file entry from selectFiles is passed through unchanged as the single element of
        // fileArray.
        val upload = JSONObject().put("featureID", "docs").put("uploadURI", "/docs/upload")
            .put("fileArray", JSONArray().put(selected.getJSONObject(0)))
        // A 10-second wait covers the multipart POST to the server.
        val uploaded = page.call("FileManagement", "uploadFiles", upload, millis = 10000)!!
        assertTrue(uploaded.payload, uploaded.success && uploaded.payload.contains("stored"))
        // Exactly one request must arrive, and its multipart body must contain the file's text.
        assertTrue(received.single().contains("%PDF-1.4 offer"))
    }

    @Test
    fun aPickedPhotoIsCroppedInADPCropImageActivity() {
        val authority = "com.welnolor.wiselymobile.fileprovider"
        Robolectric.buildContentProvider(FileProvider::class.java)
            .create(app.packageManager.resolveContentProvider(authority, android.content.pm.PackageManager.GET_META_DATA)!!)
        val page = signedInPage()
        // A png filter and a 1,000,000-byte size limit, this time with the Photo Library source.
        val select = page.js.exec("FileManagement", "selectFiles",
            JSONArray().put(JSONObject("""{"fileTypeFilterArr": ["png"], "featureID": "badge", "fileSizeLimit": 1000000}""")))
        page.idle()
        clickable(find(ShadowDialog.getLatestDialog().window!!.decorView, "Photo Library")!!).performClick()
        val chooser = shadowOf(page.activity).nextStartedActivityForResult
        // A real 40 by 30 PNG is written, so the crop screen has an image it can decode.
        val photo = File(app.cacheDir, "picked/badge.png").apply { parentFile!!.mkdirs() }
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(page.activity).receiveResult(chooser.intent, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(app, authority, photo)))

        // A picked image goes to the crop screen first.
        var cropRequest: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // Polls until the plugin starts an activity for result, capturing it in cropRequest. Each
        // request can be taken from the shadow only once, so it is kept for the later result.
        com.galratra.android.SignedInApp.until { shadowOf(page.activity).nextStartedActivityForResult?.also { cropRequest = it } != null }
        assertEquals(com.galratra.android.ui.ADPCropImageActivity::class.java.name, cropRequest!!.intent.component!!.className)
        // The crop screen is built from the plugin's own intent and taken through its lifecycle
        // with setup.
        val crop = Robolectric.buildActivity(com.galratra.android.ui.ADPCropImageActivity::class.java, cropRequest!!.intent).setup().get()
        AppStart.settle(300)
        // clickMenuItem returns true only if the menu handled the crop item.
        assertTrue(shadowOf(crop).clickMenuItem(com.welnolor.wiselymobile.R.id.crop_image_menu_crop))
        com.galratra.android.SignedInApp.until { crop.isFinishing }
        // The crop screen's result intent is then returned to the page's activity as the answer to
        // cropRequest.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)

        // The cropped image answers the page's selectFiles.
        shadowOf(page.activity).receiveResult(cropRequest!!.intent, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        // Waits up to 5 seconds and expects the selected entry's file name to start with
        // "cropped".
        val selected = JSONArray(page.await(select, 5000)!!.payload).getJSONObject(0)
        assertTrue(selected.toString(), selected.getString("fileName").startsWith("cropped"))
    }

    @Test
    fun wizard() {
        // The wizard activity is given both a page URL and the name of the wizard file it loads.
        val intent = Intent(app, WizardingCordovaViewActivity::class.java)
            .putExtra("URL", server.baseUrl + "/pages/wizard.html")
            .putExtra(WizardingCordovaViewActivity.EXTRA_WIZARD_FILE, "wizardUserSetup.json")
        val activity = Robolectric.buildActivity(WizardingCordovaViewActivity::class.java, intent).setup().get()
        // Settling lets the page load and register its plugins before any call is made.
        AppStart.settle(300)
        // The calls go through the first web view that the activity has registered.
        val page = PluginCalls(activity.webViews.values.first())
        val target = JSONObject("""{"clientId": "c1", "clientName": "Pay", "clientUrl": {"href": "https://pay.example/start", "version": "2"}}""")
        // The first argument is empty. With the destination "SetupDone" the call succeeds, while
        // "Nowhere" fails with "Target does not exist!".
        assertTrue(page.call("Wizard", "navigateToDest", "", "SetupDone", target)!!.success)
        assertEquals("sTarget does not exist!", page.call("Wizard", "navigateToDest", "", "Nowhere", target)!!.payload)
        // preLoadURL succeeds for an https href and fails for an ftp one.
        assertTrue(page.call("Wizard", "preLoadURL", JSONObject().put("clientUrl", JSONObject().put("href", "https://pay.example/start")))!!.success)
        assertTrue(!page.call("Wizard", "preLoadURL", JSONObject().put("clientUrl", JSONObject().put("href", "ftp://x")))!!.success)
        // These three answer nothing.
        assertNull(page.call("Wizard", "resetLoginWizard", millis = 300))
        assertNull(page.call("Wizard", "resetWizard", millis = 300))
        assertNull(page.call("Wizard", "openWizard", millis = 300))
        // An unknown action answers with status 7.
        assertEquals(7, page.call("Wizard", "nope")!!.status)
    }

    companion object {
        /**
         * Shared by every test in the class; each test adds the routes it needs.
         */
        lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StandInServer().start()
            // Reports an uncaught exception from any thread by printing the thread and its stack
            // trace to standard error.
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("crash in $t"); e.printStackTrace() }
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
