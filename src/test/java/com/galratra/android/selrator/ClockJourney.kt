package com.galratra.android.selrator

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.galratra.android.AppStart
import com.galratra.android.selrator.ui.SelraTorActivity
import com.galratra.android.ui.MainActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import standin.TimeClockHandler
import stubs.server.StandInServer

/**
 * Opens the time clock as a signed-in user does: the session's journey holds springboard items
 * ("Clock", "Clock 2", ...) whose controller (the online or offline clock's) names the worker's clock meta; tapping one on
 * the home screen (MainActivity) hands the meta URL to the punch manager.
 */
object ClockJourney {
    const val AOID = "GCLOCK0001"

    fun session(vararg controllers: String): JsonObject = JsonParser.parseString("""
        {"SpringboardJourney": {"deeplinks": [], "SpringboardController": {"_comments": "", "identifier": "root",
          "model": {}, "controlsToDisplay": [{"SpringboardControl": {"_comments": "", "identifier": "sb", "items": [
            ${controllers.mapIndexed { i, controller -> item(controller, itemTitle(i)) }.joinToString()}]}}]}},
         "associateOID": "$AOID"}""").asJsonObject

    /** The title of the session's springboard item [index]: "Clock", "Clock 2", ... */
    fun itemTitle(index: Int) = if (index == 0) "Clock" else "Clock ${index + 1}"

    /** A springboard item titled [title] that invokes [controller]. */
    private fun item(controller: String, title: String) = """
        {"SpringboardItem": {"identifier": "clock", "title": "$title", "title_token": "", "controllerToInvoke":
          {"$controller": {"_comments": "", "identifier": "clock", "model": {}, "deeplink": "", "title": "$title",
            "miniApp": {"processActionWhenInvoked": {"ServeResourceAction": {"resourceURI": "${metaPath(controller)}?aoid=$AOID"}}}}}}}"""

    /** The offline clock's meta, or the online clock's. */
    private fun metaPath(controller: String) =
        if (controller == "SelraTorAppController") TimeClockHandler.OFFLINE_META_PATH else TimeClockHandler.META_PATH

    /** Signs in, opens the home screen and taps the clock item; the home screen is returned. */
    fun tapClock(server: StandInServer, controller: String, session: JsonObject = session(controller)): MainActivity {
        ClockSignIn.signIn(server, session)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        clickable(find(home.window.decorView, "Clock") ?: error("no clock item")).performClick()
        return home
    }

    /** The online clock: tap the item, then open the clock screen the home screen starts. */
    fun openClock(server: StandInServer, controller: String, session: JsonObject = session(controller)): SelraTorActivity {
        val home = tapClock(server, controller, session)
        var started: android.content.Intent? = null
        ClockSignIn.await(15000) { started = shadowOf(home).nextStartedActivity; started != null }
        return open(started ?: error("the clock screen did not open"))
    }

    /** The clock screen [open] opened last. */
    lateinit var controller: org.robolectric.android.controller.ActivityController<SelraTorActivity>

    /** Opens the clock screen with [intent]. */
    fun open(intent: android.content.Intent): SelraTorActivity {
        // Frames come only as the looper's clock moves (the punch ring's sweeps run for seconds).
        ShadowChoreographer.setPaused(true)
        controller = Robolectric.buildActivity(SelraTorActivity::class.java, intent).setup()
        AppStart.settle(1500)
        return controller.get()
    }

    fun button(activity: Activity, text: String): Button =
        find(activity.window.decorView, text) as? Button ?: error("no button $text in " + AppStart.visibleTexts(activity))

    fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun clickable(view: View): View = if (view.hasOnClickListeners()) view else clickable(view.parent as View)
}
