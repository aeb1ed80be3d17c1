package com.galratra.android.auth

import android.app.Application
import android.content.Intent
import com.galratra.android.AppStart
import com.galratra.android.GalraTraApplication
import com.galratra.android.auth.ui.AuthAppActivity
import com.galratra.android.selrator.ClockJourney
import com.galratra.android.selrator.ClockSignIn
import com.galratra.android.selrator.ui.SelraTorActivity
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
import standin.TimeClockHandler
import stubs.server.StandInServer

/**
 * Job 5, the time clock route: a signed-in clock user opening the quick-clock deep link on the
 * sign-in screen is sent to the clock (AuthAppPresenter.displaySelraTor → showSelraTorDialog), which
 * opens with the link and takes a punch.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ClockRouteTest {

    @Test
    fun quickClockDeepLinkOpensTheClock() {
        val session = ClockSignIn.signIn(server)
        val punchManager = GalraTraApplication.getAppComponent().getSelraTorStore()
        // The clock token first, as the home screen fetches it (the online check needs it stored).
        ClockSignIn.offMain { kotlinx.coroutines.runBlocking { punchManager.tokenAuth.getTokenForScope("mobile_clock") } }
        punchManager
            .setOnlinePunchMetaUri(TimeClockHandler.META_PATH + "?aoid=" + session.associateOID, session.associateOID, false)
        val link = "wisadp://clockOffline.punch"
        val intent = Intent(RuntimeEnvironment.getApplication(), AuthAppActivity::class.java).putExtra("Deeplink", link)
        Robolectric.buildActivity(AuthAppActivity::class.java, intent).setup()
        val app = shadowOf(RuntimeEnvironment.getApplication() as Application)
        var clock: Intent? = null
        assertTrue(ClockSignIn.await(15000) {
            generateSequence { app.nextStartedActivity }
                .firstOrNull { it.component?.className == SelraTorActivity::class.java.name }?.let { clock = it }
            clock != null
        })
        assertEquals(link, clock!!.getStringExtra("Deeplink"))
        // The clock opens with the link and takes a punch.
        val screen = ClockJourney.open(clock!!)
        ClockJourney.button(screen, "Punch").performClick()
        assertTrue(ClockSignIn.await { server.clock.worker(session.associateOID).entries.size == 1 })
        ClockJourney.controller.pause().stop().destroy()
    }

    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer().start()
            Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
