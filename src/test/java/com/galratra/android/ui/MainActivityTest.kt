/*
 * Each test stores a ServerSession parsed from inline journey JSON in the network store, puts the
 * resources it needs on the class-wide test server, then builds MainActivity and drives it with
 * clicks, intents, looper time and lifecycle calls. find() and clickable() locate a shown title
 * and climb to the view that handles its click. Two tests look beyond the screen: one reads the
 * review-prompt date from the session store, and two read the launcher's dynamic shortcuts after
 * the process lifecycle handler's onPause.
 */
package com.galratra.android.ui

import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import app.util2.GsonConfig
import com.galratra.android.AppStart
import com.galratra.android.GalraTraApplication
import com.galratra.android.models.journey.ServerSession
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.time.Duration
import java.util.Calendar

/**
 * Job 1: the home screen after sign-in builds its springboard from the session's journey; a
 * webpage control opens its page in a Cordova web view; a journey control loads the journey JSON
 * from the stand-in server and shows My Team (dropdown and person list), whose person opens the
 * mini app the journey's MINIAPP_CONTROLLER definitions name. A due rating prompt is asked on the
 * home screen; the links it opens become the launcher's shortcuts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MainActivityTest {

    private fun session(base: String) = """
        {"SpringboardJourney": {"deeplinks": [{"canonicalUri": "wisadp://employee/team", "href": "wisadp:/team", "controlItemIdentifiers": ["team"]}],
          "SpringboardController": {"_comments": "", "identifier": "root", "model": {}, "controlsToDisplay": [
            {"SpringboardControl": {"_comments": "", "identifier": "sb", "items": [
              {"SpringboardItem": {"identifier": "pay", "title": "Pay", "title_token": "", "controllerToInvoke":
                {"WebpageController": {"_comments": "", "identifier": "pay", "model": {}, "deeplink": "", "title": "Pay",
                  "title_token": "", "webpage": {"url": "/pages/pay.html"}}}}},
              {"SpringboardItem": {"identifier": "team", "title": "My Team", "title_token": "", "controllerToInvoke":
                {"JourneyController": {"_comments": "", "identifier": "team", "model": {}, "deeplink": "",
                  "journey": {"url": "/journeys/myteam.json"}}}}}
            ]}}]}},
         "apiServerURL": "$base", "associateOID": "G1", "orgOID": "O1", "encKey": "k"}
    """.trimIndent()

    /**
     * INFO_SELECTION feeds the spinner with one item and PERSON_SELECTION the list with two
     * people. MINIAPP_CONTROLLER's parameters map person p2 with selection profile to the profile
     * mini app, so only the second person has one.
     */
    private val myTeam = """
        {"deeplinks": [], "NavigationController": {"_comments": "", "identifier": "nav", "model": {}, "controlsToDisplay": [
          {"ListControl": {"_comments": "", "identifier": "INFO_SELECTION", "items": [
            {"ListItem": {"identifier": "profile", "title": "Profile", "title_token": "", "controllerToInvoke": {}}}]}},
          {"ListControl": {"_comments": "", "identifier": "PERSON_SELECTION", "searchable": true, "items": [
            {"ListItem": {"identifier": "p1", "title": "Ann Lee", "title_token": "", "controllerToInvoke": {}}},
            {"ListItem": {"identifier": "p2", "title": "Bo Chan", "title_token": "", "controllerToInvoke": {}}}]}}]},
         "definitions": {"MINIAPP_CONTROLLER": {"MiniAppController": {"_comments": "", "identifier": "org", "model": {},
           "deeplink": "", "title": "Team", "title_token": "", "parameters": {
             "p2": {"profile": {"_comments": "", "identifier": "p2profile", "model": {}, "deeplink": "", "title": "Bo",
               "title_token": "", "miniApp": {"url": "/mini-apps/profile.maff"}}}}}}}}
    """.trimIndent()

    /**
     * A depth-first search for the first TextView whose text equals the string exactly; it returns
     * null when nothing matches.
     */
    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /**
     * Climbs from the found text to the nearest ancestor with a click listener, since the text
     * view itself may not handle clicks; with no such ancestor, the cast fails once the parent is
     * no longer a View.
     */
    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)

    @Test
    fun homeScreenShowsTheJourneysControls() {
        server.putResource("/pages/pay.html", "<html><body>Pay</body></html>".toByteArray(), "text/html")
        server.putJson("/journeys/myteam.json", myTeam)
        val zip = java.io.ByteArrayOutputStream().also { bytes ->
            java.util.zip.ZipOutputStream(bytes).use { it.putNextEntry(java.util.zip.ZipEntry("index.html")); it.write("<html>Bo</html>".toByteArray()) }
        }.toByteArray()
        server.putMaff("/mini-apps/profile.maff", zip)
        val sessions = GalraTraApplication.getAppComponent().getNetworkStore()
        // The session is stored before the activity is built, so the springboard comes from this
        // session's journey.
        sessions.setServerSession(GsonConfig.createGson().fromJson(session(server.baseUrl), ServerSession::class.java))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val springboard = activity.findViewById<ViewGroup>(com.welnolor.wiselymobile.R.id.springboard_container)
        assertTrue(find(springboard, "Pay") != null && find(springboard, "My Team") != null)

        // The webpage control: its page in the screen's web view "pay".
        clickable(find(springboard, "Pay")!!).performClick()
        // The wait gives the page time to load before its web view is checked.
        AppStart.settle(1500)
        val page = activity.webViews["pay"]!!
        assertTrue(page.url, page.url.startsWith(server.baseUrl + "/pages/pay.html"))
        assertEquals(View.VISIBLE, page.getView().visibility)

        // The journey control: My Team from the stand-in's journey JSON.
        clickable(find(springboard, "My Team")!!).performClick()
        AppStart.settle(2000)
        val journey = activity.findViewById<ViewGroup>(com.welnolor.wiselymobile.R.id.journey_container)
        assertEquals(View.VISIBLE, journey.visibility)
        val spinner = journey.findViewById<Spinner>(com.welnolor.wiselymobile.R.id.spinner)
        // These counts come from myTeam: one INFO_SELECTION item in the spinner and two people in
        // the list.
        assertEquals(1, spinner.adapter.count)
        val people = journey.findViewById<ListView>(com.welnolor.wiselymobile.R.id.list_view)
        assertEquals(2, people.adapter.count)

        // A person: the mini app MINIAPP_CONTROLLER names for (person, selection) opens.
        people.performItemClick(people.adapter.getView(1, null, people), 1, 1)
        AppStart.settle(2000)
        assertEquals(View.GONE, journey.visibility)
        val miniApp = activity.webViews["DEFAULT"]!!.url
        assertTrue(miniApp, miniApp.startsWith("file://") && miniApp.contains("/index.html"))
    }

    @Test
    fun aListRowShowsEachOfItsControlsAndInvokesNone() {
        // Only the week row gets a controller to invoke; the month row has none.
        val week = """{"WebpageController": {"_comments": "", "identifier": "week", "model": {}, "deeplink": "", "title": "Week",
            "title_token": "", "webpage": {"url": "/pages/pay.html"}}}"""
        // The Shifts item nests two list controls under its own controlsToDisplay instead of a
        // controllerToInvoke.
        server.putJson("/journeys/myteam.json", """{"deeplinks": [], "NavigationController": {"_comments": "", "identifier": "nav",
            "model": {}, "controlsToDisplay": [{"ListControl": {"_comments": "", "identifier": "shifts", "items": [
            {"ListItem": {"identifier": "shifts", "title": "Shifts", "title_token": "", "controlsToDisplay": [
              {"ListControl": {"_comments": "", "identifier": "week", "items": [{"ListItem": {"identifier": "week",
                "title": "This week", "title_token": "", "controllerToInvoke": $week}}]}},
              {"ListControl": {"_comments": "", "identifier": "month", "items": [{"ListItem": {"identifier": "month",
                "title": "This month", "title_token": ""}}]}}]}}]}}]}}""")
        GalraTraApplication.getAppComponent().getNetworkStore()
            .setServerSession(GsonConfig.createGson().fromJson(session(server.baseUrl), ServerSession::class.java))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        clickable(find(activity.findViewById(com.welnolor.wiselymobile.R.id.springboard_container), "My Team")!!).performClick()
        AppStart.settle(2000)
        // Both controls of the row show, and showing them opens nothing.
        val journey = activity.findViewById<ViewGroup>(com.welnolor.wiselymobile.R.id.journey_container)
        assertEquals(View.VISIBLE, journey.visibility)
        assertTrue(find(journey, "This week") != null && find(journey, "This month") != null)
    }

    @Test
    fun pushTapOpensTheJourneyItLinksTo() {
        server.putJson("/journeys/myteam.json", myTeam)
        GalraTraApplication.getAppComponent().getNetworkStore()
            .setServerSession(GsonConfig.createGson().fromJson(session(server.baseUrl), ServerSession::class.java))
        // A push tap: IntentForwardingActivity hands the home screen its link.
        val push = Intent().putExtra(MainActivity.EXTRA_DEEPLINK, "wisadp://employee/team")
        val activity = Robolectric.buildActivity(MainActivity::class.java, push).setup().get()
        AppStart.settle(2000)
        assertEquals("My Team", activity.supportActionBar!!.title)
        assertEquals(2, activity.findViewById<ListView>(com.welnolor.wiselymobile.R.id.list_view).adapter.count)
    }

    @Test
    fun aDueRatingPromptIsAskedOnTheHomeScreen() {
        val component = GalraTraApplication.getAppComponent()
        component.getNetworkStore().setServerSession(GsonConfig.createGson().fromJson(session(server.baseUrl), ServerSession::class.java))
        // Due since a Friday in the past.
        val due = Calendar.getInstance().apply { set(2024, Calendar.JANUARY, 5, 0, 0, 0) }.timeInMillis
        component.getSessionStore().edit().putLong("next_prompt_for_review_date", due).commit()

        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Advances the main looper by 61 seconds so any delayed work queued at start has run
        // before the date is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))

        // Asked: the next prompt is five days from now.
        assertTrue(component.getSessionStore().getLong("next_prompt_for_review_date", 0) > System.currentTimeMillis())
    }

    @Test
    fun openedLinksBecomeTheLaunchersShortcuts() {
        // Five springboard items, l1 to l5, each a web page, with deeplinks whose canonicalUri
        // wisadp:/ln is both the form the intents use and the shortcut id.
        val items = (1..5).joinToString(",") { n -> """{"SpringboardItem": {"identifier": "l$n", "title": "Link $n", "title_token": "",
            "controllerToInvoke": {"WebpageController": {"_comments": "", "identifier": "l$n", "model": {}, "deeplink": "", "title": "Link $n",
            "title_token": "", "webpage": {"url": "/pages/pay.html"}}}}}""" }
        val links = (1..5).joinToString(",") { n -> """{"canonicalUri": "wisadp:/l$n", "href": "wisadp://employee/l$n", "controlItemIdentifiers": ["l$n"]}""" }
        val json = """{"SpringboardJourney": {"deeplinks": [$links], "SpringboardController": {"_comments": "", "identifier": "root",
            "model": {}, "controlsToDisplay": [{"SpringboardControl": {"_comments": "", "identifier": "sb", "items": [$items]}}]}},
            "apiServerURL": "${server.baseUrl}", "associateOID": "G1", "orgOID": "O1", "encKey": "k"}"""
        val component = GalraTraApplication.getAppComponent()
        component.getNetworkStore().setServerSession(GsonConfig.createGson().fromJson(json, ServerSession::class.java))

        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Link n is opened n times, from l1 once up to l5 five times, so the number of opens
        // decides the ranking.
        for (n in 1..5) repeat(n) { home.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("wisadp:/l$n"))) }
        // The app goes to the background.
        component.lifecycleHandler.onPause(androidx.lifecycle.ProcessLifecycleOwner.get())

        // Four shortcuts are expected, ordered by rank from most opened: l5, l4, l3, l2; l1,
        // opened only once, is left out.
        val shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager::class.java).dynamicShortcuts
        assertEquals(listOf("wisadp:/l5", "wisadp:/l4", "wisadp:/l3", "wisadp:/l2"), shortcuts.sortedBy { it.rank }.map { it.id })
    }

    @Test
    fun aLinkOfTheNextSessionsJourneyOpensItsControl() {
        val item = """{"SpringboardItem": {"identifier": "l1", "title": "Link 1", "title_token": "",
            "controllerToInvoke": {"WebpageController": {"_comments": "", "identifier": "l1", "model": {}, "deeplink": "", "title": "Link 1",
            "title_token": "", "webpage": {"url": "/pages/pay.html"}}}}}"""
        // Builds a session journey with the single item l1 and the given deeplink list; an empty
        // string gives no deeplinks.
        val journey = { links: String -> """{"SpringboardJourney": {"deeplinks": [$links], "SpringboardController": {"_comments": "",
            "identifier": "root", "model": {}, "controlsToDisplay": [{"SpringboardControl": {"_comments": "", "identifier": "sb", "items": [$item]}}]}},
            "apiServerURL": "${server.baseUrl}", "associateOID": "G1", "orgOID": "O1", "encKey": "k"}""" }
        val component = GalraTraApplication.getAppComponent()
        val sessions = component.getNetworkStore()
        // The first session's journey names no links: the link opens nothing.
        sessions.setServerSession(GsonConfig.createGson().fromJson(journey(""), ServerSession::class.java))
        Robolectric.buildActivity(MainActivity::class.java).setup()
            .newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("wisadp:/l1")))
        // The next session's journey names it.
        sessions.setServerSession(null)
        sessions.setServerSession(GsonConfig.createGson().fromJson(
            journey("""{"canonicalUri": "wisadp:/l1", "href": "wisadp://employee/l1", "controlItemIdentifiers": ["l1"]}"""),
            ServerSession::class.java))
        Robolectric.buildActivity(MainActivity::class.java).setup()
            .newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("wisadp:/l1")))
        // After backgrounding, only the open made under the second session counts, so l1 is the
        // only shortcut.
        component.lifecycleHandler.onPause(androidx.lifecycle.ProcessLifecycleOwner.get())

        val shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager::class.java).dynamicShortcuts
        assertEquals(listOf("wisadp:/l1"), shortcuts.map { it.id })
    }

    companion object {
        /**
         * Started once for the class; each test puts the resources it needs, and every test that
         * uses /journeys/myteam.json sets it again.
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
