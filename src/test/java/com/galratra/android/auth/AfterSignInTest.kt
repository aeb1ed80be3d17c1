package com.galratra.android.auth

import android.app.Application
import com.galratra.android.AppStart
import com.galratra.android.session.SessionService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/** Job 5: after sign-in the app opens the home screen, with the session keep-alive started. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AfterSignInTest {

    @Test
    fun signingInOpensTheHomeScreen() {
        val activity = AppStart.launch().get()
        SignInPage(activity).signIn("jdoe", "secret")
        AppStart.settle(1000)
        val app = shadowOf(RuntimeEnvironment.getApplication() as Application)
        val started = generateSequence { app.nextStartedActivity }.map { it.component?.className }.toList()
        assertEquals("com.galratra.android.ui.MainActivity", started.last())
        assertEquals(SessionService::class.java.name, app.nextStartedService.component!!.className)
        assertTrue(activity.isFinishing)
    }

    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer().start()
            server.addUser("jdoe", "secret", tncAccepted = true)
            Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
