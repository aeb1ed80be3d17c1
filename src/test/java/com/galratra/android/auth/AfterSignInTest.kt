/*
 * Starts the app with AppStart against a StandInServer holding user jdoe, signs in through
 * SignInPage, and reads what Robolectric's shadow application recorded as started. The first test
 * checks that MainActivity is the last activity started, that SessionService starts, and that the
 * sign-in screen finishes. The second runs that service, then checks that the signed-in user
 * reaches the page's Auth plugin, a companion app with the same signature, and a push tap routed
 * through IntentForwardingActivity.
 */
package com.galratra.android.auth

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import com.galratra.android.AppStart
import com.galratra.android.session.SessionService
import com.galratra.android.ui.IntentForwardingActivity
import org.json.JSONArray
import org.json.JSONObject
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

/**
 * Job 5: after sign-in the app opens the home screen, with the session keep-alive started; the
 * signed-in user is kept (for the page, a companion app, a push tap).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AfterSignInTest {

    @Test
    fun signingInOpensTheHomeScreen() {
        val activity = AppStart.launch().get()
        SignInPage(activity).signIn("jdoe", "secret")
        AppStart.settle(1000)
        val app = shadowOf(RuntimeEnvironment.getApplication() as Application)
        // generateSequence stops at the first null, so this takes every recorded start; only the
        // last one is checked.
        val started = generateSequence { app.nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals("com.galratra.android.ui.MainActivity", started.last())
        // nextStartedService gives the first queued service start.
        assertEquals(SessionService::class.java.name, app.nextStartedService.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theSignedInUserIsKept() {
        val page = SignInPage(AppStart.launch().get())
        page.signIn("jdoe", "secret")
        AppStart.settle(1000)
        val app = shadowOf(RuntimeEnvironment.getApplication() as Application)
        // The keep-alive the sign-in started runs (it times the session from now).
        Robolectric.buildService(SessionService::class.java, app.nextStartedService).create().startCommand(0, 1)
        // Emptying the queue makes the nextStartedActivity in forward return only what the
        // forwarding activity starts.
        while (app.nextStartedActivity != null) { /* drop the sign-in's starts */ }
        fun forward(intent: Intent): Intent {
            Robolectric.buildActivity(IntentForwardingActivity::class.java, intent).setup()
            return app.nextStartedActivity
        }

        // The `!!` fails if the plugin answers later instead of at once; the message is JSON text
        // holding a user object.
        val user = JSONObject(AppStart.callPlugin(page.webView, "Auth", "getUser", JSONArray())!!.message)
        assertEquals("jdoe", user.getJSONObject("user").getString("id"))
        // A companion app signed like this app is given the user; another app is not.
        val signature = arrayOf(Signature("0a1b2c"))
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packages.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().packageName).signatures = signature
        // The same Signature is set on this app's own package and on the roster package; the other
        // package used below is not installed.
        packages.installPackage(PackageInfo().apply { packageName = "com.example.roster"; signatures = signature })
        val companion = forward(Intent(Intent.ACTION_VIEW, Uri.parse("com.welnolor.mobile.companion://?getuser=com.example.roster")))
        // For the matching package the reply URL carries the user id in upper case.
        assertEquals("com.example.roster://?adpid=JDOE", companion.dataString)
        val other = forward(Intent(Intent.ACTION_VIEW, Uri.parse("com.welnolor.mobile.companion://?getuser=com.example.other")))
        // For a package that does not match, the same reply is built with an empty adpid.
        assertEquals("com.example.other://?adpid=", other.dataString)
        // An intent with no action or data, only Deeplink and PushTitle extras, is forwarded to
        // MainActivity.
        val push = forward(Intent().putExtra("Deeplink", "pay").putExtra("PushTitle", "Pay day"))
        assertEquals("com.galratra.android.ui.MainActivity", push.component!!.className)
    }

    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer().start()
            // tncAccepted = true registers the user with the terms already accepted.
            server.addUser("jdoe", "secret", tncAccepted = true)
            // Uncaught exceptions on other threads are printed instead of going to the handler
            // that was set before.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
