/*
 * Exercises SessionService and the session manager against a StandInServer shared by the class.
 * startService runs the service with an int under "extra": the tests use 10 to start the session
 * and 40 for the keep-alive refresh. ShadowLooper.idleFor moves the clock on, so the idle warning
 * and the logout fire without real waiting. Results are read from pending job 1 in the
 * JobScheduler, the started activities (DialogActivity, then AuthAppActivity with fromLogout), the
 * logged-in state and the cookie store.
 */
package com.galratra.android.session

import android.app.AlertDialog
import android.app.job.JobScheduler
import android.content.DialogInterface
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.session.SessionManager
import com.galratra.android.SignedInApp
import com.galratra.android.networking.ResponseCallback
import com.galratra.android.ui.DialogActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import java.time.Duration
import java.util.concurrent.CompletableFuture

/**
 * Jobs 2 and 3 of the session part: server session, keep-alive, idle logout, logout. SessionService
 * reads System.currentTimeMillis(); instrumenting its package puts it on Robolectric's clock, which
 * ShadowLooper.idleFor moves on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.galratra.android.session"])
class SessionServiceTest {

    /**
     * Getters, so each access reads the current test's application and its JobScheduler rather
     * than one held from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val jobs get() = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

    /**
     * Creates the service and sends one start command with flags 0 and startId 1; the returned
     * controller lets later commands reach the same service instance.
     */
    private fun startService(extra: Int) =
        Robolectric.buildService(SessionService::class.java, Intent().putExtra("extra", extra)).create().startCommand(0, 1)

    /**
     * Each call removes one intent from the started-activity queue and returns null once it is
     * empty, which is how the while loops drain it.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun serverSessionThenKeepAliveEveryTenMinutes() {
        val component = SignedInApp.signIn(server)
        // The future links the callback to the test: error completes it exceptionally, so get()
        // throws instead of returning a body.
        val answer = CompletableFuture<String>()
        component.remoteConfigClient.doServerSessionCall(server.apiUrl + StandInServer.SERVER_SESSION_PATH,
            object : ResponseCallback<String, String> {
                override fun success(response: String) { answer.complete(response) }
                override fun error(error: String) { answer.completeExceptionally(AssertionError(error)) }
            })
        SignedInApp.until { answer.isDone }
        assertTrue(answer.get().contains("\"userID\":\"ada\""))

        val controller = startService(10)
        // Job 1 is the keep-alive; its maximum delay of 600_000 ms is ten minutes.
        val job = jobs.getPendingJob(1)
        assertNotNull("keep-alive job scheduled", job)
        assertEquals(600_000L, job!!.maxExecutionDelayMillis)

        // The keep-alive itself (the refresh command): on a 2xx the next one is scheduled again.
        jobs.cancel(1)
        controller.withIntent(Intent().putExtra("extra", 40)).startCommand(0, 2)
        SignedInApp.until { jobs.getPendingJob(1) != null }
        assertNotNull(jobs.getPendingJob(1))
        assertTrue(component.networkStore.isLoggedIn())
        controller.destroy()
    }

    @Test
    fun idleWarningAtEightMinutesThenLogoutBackToSignIn() {
        val component = SignedInApp.signIn(server)
        startService(10)
        while (nextStarted() != null) { /* drop earlier starts */ }

        // After 8 idle minutes only the warning dialog has started and the session is still live;
        // 2 more minutes, 10 in all, bring the logout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(8))
        assertEquals(DialogActivity::class.java.name, nextStarted()?.component?.className)
        assertTrue(component.networkStore.isLoggedIn())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        var signIn: Intent? = null
        // The elvis keeps the first intent found, so a later empty poll cannot reset it to null.
        SignedInApp.until { signIn = signIn ?: nextStarted(); signIn != null }
        assertEquals("com.galratra.android.auth.ui.AuthAppActivity", signIn?.component?.className)
        assertTrue(signIn!!.getBooleanExtra("fromLogout", false))
        assertFalse(component.networkStore.isLoggedIn())
    }

    @Test
    fun idleWarningsSignOutReturnsToSignIn() {
        val component = SignedInApp.signIn(server)
        startService(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(8))
        // The warning intent is built into a real DialogActivity so that its dialog's negative
        // button can be clicked.
        val warning = Robolectric.buildActivity(DialogActivity::class.java, nextStarted()).setup().get()
        while (nextStarted() != null) { }

        (warning.continueSessionDialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        var signIn: Intent? = null
        SignedInApp.until { signIn = signIn ?: nextStarted(); signIn != null }
        assertEquals("com.galratra.android.auth.ui.AuthAppActivity", signIn?.component?.className)
        assertFalse(component.networkStore.isLoggedIn())
    }

    @Test
    fun logoutClearsSessionCachesAndCookiesAndRestartsSignIn() {
        val component = SignedInApp.signIn(server)
        val sessionManager: SessionManager = component.networkStore
        val cookies = (java.net.CookieHandler.getDefault() as java.net.CookieManager).cookieStore
        assertTrue("the sign-in cookie is kept", cookies.cookies.any { it.name == StandInServer.SESSION_COOKIE })
        val memory = component.localeStore
        // A cached response is put in localeStore so that the test can check that logout clears
        // it.
        memory.put("k", com.galratra.android.models.RESTResponse(200, emptyMap(), null, "{}".toByteArray()))
        while (nextStarted() != null) { }

        var done = false
        sessionManager.logout(component.remoteConfigClient, true) { done = true }
        SignedInApp.until { done }

        assertFalse(sessionManager.isLoggedIn())
        assertTrue(cookies.cookies.isEmpty())
        assertEquals(null, memory["k"])
        val signIn = nextStarted()
        assertEquals("com.galratra.android.auth.ui.AuthAppActivity", signIn?.component?.className)
        assertTrue(signIn!!.getBooleanExtra("fromLogout", false))
    }

    @Test
    fun keepAliveRefusedByTheServerLogsOut() {
        val component = SignedInApp.signIn(server)
        val controller = startService(10)
        // The server ends the session (as after a server-side timeout): the keep-alive gets a 401.
        val cookies = (java.net.CookieHandler.getDefault() as java.net.CookieManager).cookieStore
        // Removes every stored cookie, the session cookie among them, so the next keep-alive goes
        // out without it.
        cookies.removeAll()
        while (nextStarted() != null) { }
        controller.withIntent(Intent().putExtra("extra", 40)).startCommand(0, 2)
        SignedInApp.until { !component.networkStore.isLoggedIn() }
        assertFalse(component.networkStore.isLoggedIn())
    }

    companion object {
        /**
         * Shared by every test in the class; it is started in startServer and stopped in
         * stopServer.
         */
        lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun startServer() { server = StandInServer().start() }

        @AfterClass @JvmStatic
        fun stopServer() { server.stop() }
    }
}
