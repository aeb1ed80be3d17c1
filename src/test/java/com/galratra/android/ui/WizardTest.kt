package com.galratra.android.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import app.wizard.slides.WizardAlertBuilder
import com.galratra.android.AppStart
import com.galratra.android.SignedInApp
import com.galratra.android.models.wizard.targets.AlertView
import org.apache.cordova.CordovaPlugin
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * Job 7: the wizards from their JSON (assets/wizard) over a Cordova page: the terms slide's
 * Continue stays off until the box is ticked; the setup wizard's slides and its alert
 * (WizardAlertBuilder).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WizardTest {

    /**
     * Builds the intent from the page URL and the wizard file, then runs the activity through
     * setup() to a resumed, visible state. AppStart.settle(500) then gives work posted during
     * start-up time to run before the caller looks for slides or buttons.
     */
    private fun open(file: String): WizardingCordovaViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WizardingCordovaViewActivity::class.java)
            .putExtra("URL", server.baseUrl + "/pages/wizard.html")
            .putExtra(WizardingCordovaViewActivity.EXTRA_WIZARD_FILE, file)
        val activity = Robolectric.buildActivity(WizardingCordovaViewActivity::class.java, intent).setup().get()
        AppStart.settle(500)
        return activity
    }

    /**
     * Pre-order search that returns the first match, checking a view before its children, so a
     * shallower match wins. The cast means T must be a TextView subclass; the Button, CheckBox and
     * TextView used here all are.
     */
    private fun <T : View> find(view: View, type: Class<T>, text: String): T? {
        if (type.isInstance(view) && (view as TextView).text.toString() == text) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type, text)?.let { return it }
        return null
    }

    @Test
    fun termsSlideContinueStaysOffUntilTicked() {
        val activity = open("termsAndConditionsMeta.json")
        val root = activity.window.decorView
        assertTrue(AppStart.visibleTexts(activity).contains("Terms and Conditions"))
        val next = find(root, Button::class.java, "Continue")!!
        val box = find(root, CheckBox::class.java, "I have read and agree to the terms and conditions")!!
        // Continue starts disabled. It turns on with the first tick, and the second click checks
        // that unticking turns it off again rather than leaving it on.
        assertFalse(next.isEnabled)
        box.performClick()
        assertTrue(next.isEnabled)
        box.performClick()
        assertFalse(next.isEnabled)
    }

    @Test
    fun setupWizardSlidesAndItsAlert() {
        val activity = open("wizardUserSetup.json")
        val flow = activity.getWizardFlow()
        assertEquals("SetupWelcome", flow.currentSlide()!!.id)

        // Targets are looked up by their id in the wizard JSON. The cast throws if the target with
        // that id is not an alert.
        val alert = flow.getTarget("SetupCancel") as AlertView
        val builder = WizardAlertBuilder()
        val calls = mutableListOf<String>()
        builder.setListener(object : WizardAlertBuilder.AlertActionListener {
            override fun cancel() { calls.add("cancel") }
            override fun close() { calls.add("close") }
        })
        // createView builds the alert's view without showing a dialog, so its buttons can be
        // clicked directly and the listener observed.
        val view = builder.createView(activity, alert)
        assertEquals("You can finish setting up your account the next time you sign in.",
            view.findViewById<TextView>(com.welnolor.wiselymobile.R.id.text_body).text.toString())
        val cancel = view.findViewById<Button>(com.welnolor.wiselymobile.R.id.cancelButton)
        assertEquals(View.VISIBLE, cancel.visibility)
        // The cancel button, then the main button (its id comes from a different R class), must
        // reach the listener as exactly cancel followed by close.
        cancel.performClick()
        view.findViewById<Button>(com.welnolor.mobilechat.R.id.button).performClick()
        assertEquals(listOf("cancel", "close"), calls)

        // An alert that offers no cancel.
        val done = flow.getTarget("SetupDone") as AlertView
        // SetupDone's alert has no cancel action, so the same builder hides that button as GONE
        // rather than INVISIBLE.
        assertEquals(View.GONE, builder.createView(activity, done).findViewById<Button>(com.welnolor.wiselymobile.R.id.cancelButton).visibility)
    }

    @Test
    fun anAlertShowsItsOwnTitleAndButton() {
        val login = open("wizardMetaLogin.json")
        tap(login, "Need help?")
        val texts = AppStart.visibleTexts(login)
        // The visible texts are passed as the failure message. The alert must show its own OK
        // button and none of the other texts checked here.
        assertTrue(texts.toString(), "OK" in texts && "Reset" !in texts && "Are you sure?" !in texts)
    }

    @Test
    fun targetsRunTheirHandlers() {
        // The login wizard's "Need help?": its alert.
        val login = open("wizardMetaLogin.json")
        tap(login, "Need help?")
        assertTrue(AppStart.visibleTexts(login).contains(
            "Ask your employer's administrator for your user ID, or reset your password from the sign-in page."))
        // The terms wizard's Continue: the server records the acceptance.
        SignedInApp.signIn(server)
        // The sign-in above must come first, so that the acceptance sent after Continue is
        // recorded for that user on the shared server.
        val terms = open("termsAndConditionsMeta.json")
        tap(terms, "I have read and agree to the terms and conditions")
        tap(terms, "Continue")
        SignedInApp.until { server.isTncAccepted("ada") }
        // Repeats the check after the wait, so the test still fails if the wait ended without the
        // acceptance recorded.
        assertTrue(server.isTncAccepted("ada"))
    }

    @Test
    fun aPluginGetsTheResultOfTheActivityItStartedThroughTheSlidesFragment() {
        val activity = open("termsAndConditionsMeta.json")
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<WizardFragment>().first()
        val results = mutableListOf<Int>()
        val picker = object : CordovaPlugin() {
            override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
                results.add(resultCode)
            }
        }
        // A plugin of the slide's web view starts an activity through the web view's Cordova
        // interface; its result comes back to the fragment, which hands it to Cordova.
        val cordova = fragment.adpWebView.pluginManager.getPlugin("Cache").cordova
        cordova.startActivityForResult(picker, Intent(Intent.ACTION_GET_CONTENT), 77)
        // The request code 77 passed to the fragment must match the one used at start, so that the
        // result is routed to the picker plugin that started the activity.
        fragment.onActivityResult(77, Activity.RESULT_OK, null)
        assertEquals(listOf(Activity.RESULT_OK), results)
    }

    private fun tap(activity: WizardingCordovaViewActivity, text: String) {
        var view: View = find(activity.window.decorView, TextView::class.java, text)!!
        // If no ancestor is clickable, the climb passes the decor view to a parent that is not a
        // View, and the cast throws.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        AppStart.settle(300)
    }

    companion object {
        lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StandInServer().start()
            // Replaces the default handler so that an uncaught exception on any thread is printed
            // with its thread and stack trace.
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("crash in $t"); e.printStackTrace() }
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
