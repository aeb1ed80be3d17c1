package com.galratra.android.selrator

import com.galratra.android.AppStart
import com.galratra.android.GalraTraApplication
import com.galratra.android.selrator.ui.SelraTorActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.TimeClockHandler

/**
 * Job 1: the clock screen, opened after sign-in once the journey's online clock meta is known
 * (as the online punch controller hands it to PunchManager).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ClockScreenTest : ClockServerTest() {

    @Test
    fun clockScreenOpensThroughTheClockGraph() {
        val session = ClockSignIn.signIn(server)
        val punchManager = GalraTraApplication.getAppComponent().getSelraTorStore()
        // The clock's token first, as the home screen's online clock asks for it (MainActivity.openOnlinePunch).
        ClockSignIn.offMain { kotlinx.coroutines.runBlocking { punchManager.tokenAuth.getTokenForScope("mobile_clock") } }
        punchManager.setOnlinePunchMetaUri(TimeClockHandler.META_PATH + "?aoid=" + session.associateOID, session.associateOID, false)
        var online: Boolean? = null
        punchManager.checkForOnlinePunch { canUse, _, _ -> online = canUse }
        assertTrue(ClockSignIn.await { online != null })

        // SelraTorFragment is injected through SelraTorComponent joined to the app's graph.
        val screen = Robolectric.buildActivity(SelraTorActivity::class.java).setup()
        val activity = screen.get()
        AppStart.settle(2000)
        val texts = AppStart.visibleTexts(activity)
        crash?.let { throw it }
        // Online with the meta: the clock and its punch button (the pending punch log shows only with punches).
        assertTrue(texts.toString(), "Time Clock" in texts && "Online" in texts && "Punch" in texts)
        // Leave the screen (its broadcast receiver is process-wide, LocalBroadcastManager).
        screen.pause().stop().destroy()
    }
}
