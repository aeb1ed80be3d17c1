/*
 * Drives the terms-and-conditions screen end to end against a StandInServer that runs once for the
 * whole class. termsShown signs a user in off the main thread, hands the session to
 * AuthAppActivity and checks that the terms text is on screen. The tests then tap views found by
 * their visible text. They check the server's record of acceptance and the last activity the app
 * started. Each test uses its own user, added in startServer, so one test's acceptance cannot show
 * up in the other.
 */
package com.galratra.android.auth

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.galratra.android.AppStart
import com.galratra.android.GalraTraApplication
import com.galratra.android.auth.ui.AuthAppActivity
import com.galratra.android.models.journey.ServerSession
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/** Job 3: a session whose terms are not accepted shows the terms; accept posts tncAccepted, decline restarts. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TermsTest {

    /** Signs in through the app's own SiteMinder form post and hands the session over as a federated sign-in does. */
    private fun termsShown(userId: String): AuthAppActivity {
        // AppStart.launch is expected to land on the sign-in activity; the cast fails the test
        // otherwise.
        val activity = AppStart.launch().get() as AuthAppActivity
        val network = GalraTraApplication.appComponent().remoteConfigClient
        var session: ServerSession? = null
        // The login runs on a plain thread so that the loop below can keep settling the main
        // looper while it waits. Any work the call posts back to the main thread can still run.
        val post = Thread { session = runBlocking { network.loginUser(server.apiUrl, userId, "secret") } }.apply { start() }
        // Polls in 50 ms steps until the login thread has ended, which also makes its write to
        // session visible here.
        while (post.isAlive) AppStart.settle(50)
        // session!! throws if loginUser returned null, and that fails the test at this point.
        activity.onSessionRefreshed(session!!, "")
        AppStart.settle(1000)
        assertTrue(AppStart.visibleTexts(activity).contains("Terms and Conditions"))
        // Returned only after the terms screen was seen, so callers can tap its controls straight
        // away.
        return activity
    }

    /**
     * Depth-first search from the given view that returns the first TextView whose whole text
     * equals text. isShown skips matches that are hidden or inside a hidden parent.
     */
    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun tap(activity: AuthAppActivity, text: String) {
        // The !! turns a missing or hidden control into a test failure; the settle lets the
        // click's effects run.
        find(activity.window.decorView, text)!!.performClick()
        AppStart.settle(1000)
    }

    /**
     * Each nextStartedActivity call removes one recorded start, so the sequence drains the queue
     * and ends at null. The list runs oldest first, which makes last() the most recent start.
     */
    private fun started() = shadowOf(RuntimeEnvironment.getApplication() as Application)
        .let { app -> generateSequence { app.nextStartedActivity }.map { it.component?.className }.toList() }

    @Test
    fun acceptPostsTncAcceptedAndGoesHome() {
        val activity = termsShown("accepts")
        tap(activity, "I have read and agree to the terms and conditions")
        tap(activity, "Continue")
        // Acceptance is read back from the server, so it proves the tap actually sent the request.
        assertTrue(server.isTncAccepted("accepts"))
        assertEquals("com.galratra.android.ui.MainActivity", started().last())
    }

    @Test
    fun declineRestartsTheApp() {
        val activity = termsShown("declines")
        tap(activity, "Decline")
        assertFalse(server.isTncAccepted("declines"))
        // Declining relaunches AuthAppActivity, and the screen that showed the terms finishes.
        assertEquals(AuthAppActivity::class.java.name, started().last())
        assertTrue(activity.isFinishing)
    }

    companion object {
        /**
         * Set once in startServer and shared by both tests.
         */
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer().start()
            // Both users share one password; termsShown signs in with "secret".
            server.addUser("accepts", "secret")
            server.addUser("declines", "secret")
            // Replaces the default handler so that an exception on a background thread is only
            // printed.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
