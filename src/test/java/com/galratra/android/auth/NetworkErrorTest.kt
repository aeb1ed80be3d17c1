package com.galratra.android.auth

import android.content.Context
import android.net.ConnectivityManager
import com.galratra.android.AppStart
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/** Job 4: the network-error dialogs: no network on the device, or the server cannot be reached. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NetworkErrorTest {

    @Test
    fun withoutANetworkTheSignInScreenOffersRetry() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the device look offline to the app.
        @Suppress("DEPRECATION")
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val texts = AppStart.visibleTexts(AppStart.launch().get())
        assertTrue(texts.toString(), texts.containsAll(listOf(
            "Network Error", "No network connection. Check your connection and try again.", "Retry")))
    }

    @Test
    fun anUnreachableServerIsSaid() {
        // The server stays stopped only for this launch; finally restarts it even if the assertion
        // fails, so later tests and stopServer find it running.
        server.stop()
        try {
            val texts = AppStart.visibleTexts(AppStart.launch().get())
            assertTrue(texts.toString(), texts.containsAll(listOf("The server cannot be reached. Please try again later.", "OK")))
        } finally {
            server.start()
        }
    }

    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer().start()
            // Uncaught exceptions on any thread are only printed and do not end the run.
            Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
