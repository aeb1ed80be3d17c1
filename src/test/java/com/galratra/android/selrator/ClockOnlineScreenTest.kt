package com.galratra.android.selrator

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galratra.android.GalraTraApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 1, pull to refresh on the online clock screen: the pull fetches the clock's meta again.
 * Job 6, the time-change receiver: when the device's clock is set (TIME_SET), the manifest's
 * PunchBroadcastReceiver has the online clock count its time from the server's reference time
 * again, so a clock moved on the device does not move the punch time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ClockOnlineScreenTest : ClockServerTest() {

    @Test
    fun pullToRefreshFetchesTheMetaAgain() {
        val swipeRefresh = openClock()
        val fetches = server.clock.metaFetches[ClockJourney.AOID]!!
        // The listener the pulled-down screen calls (SwipeRefreshLayout's own).
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(ClockSignIn.await { server.clock.metaFetches[ClockJourney.AOID] == fetches + 1 && !swipeRefresh.isRefreshing })
        ClockJourney.controller.pause().stop().destroy()
        crash?.let { throw it }
    }

    /** Opens the online clock and waits for the load it starts with (under the refresh spinner) to end. */
    private fun openClock(): SwipeRefreshLayout {
        val clock = ClockJourney.openClock(server, "OnlinePunchAppController")
        val swipeRefresh = swipeRefresh(clock.window.decorView)!!
        assertTrue(ClockSignIn.await { !swipeRefresh.isRefreshing })
        return swipeRefresh
    }

    private fun swipeRefresh(view: View): SwipeRefreshLayout? = view as? SwipeRefreshLayout
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { swipeRefresh(group.getChildAt(it)) } }

    @Test
    fun settingTheDeviceClockReanchorsTheOnlineClock() {
        openClock()
        val manager = GalraTraApplication.getAppComponent().getSelraTorStore()
        val reference = manager.currentMeta!!.getClockReferenceDateTimeAsLong()

        val before = System.currentTimeMillis()
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED))
        // Counted from the reference time as of the broadcast, not from the meta's download (the
        // clock screen opened seconds before): no more time has passed since than since [before].
        assertTrue(ClockSignIn.await {
            val now = System.currentTimeMillis()
            manager.calcAdjustedTime(now) - reference in 0..(now - before)
        })
        ClockJourney.controller.pause().stop().destroy()
        crash?.let { throw it }
    }
}
