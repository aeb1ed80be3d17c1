package com.galratra.android.selrator

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.galratra.android.GalraTraApplication
import com.galratra.android.selrator.ui.SelraTorActivity
import com.welnolor.wiselymobile.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Job 1, the offline clock screen's pending punch log: a stored punch shows in the log; a swipe
 * reveals its delete button, which removes it from the store; "Sync now" sends the stored punches
 * (the offline screen takes no pull to refresh: ClockOnlineScreenTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ClockLogTest : ClockServerTest() {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun pendingPunchIsSwipedAwayAndSynced() {
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        ClockJourney.tapClock(server, "SelraTorAppController")
        val manager = GalraTraApplication.getAppComponent().getSelraTorStore()
        assertTrue(ClockSignIn.await(15000) { manager.isSelraTorAvailable })
        var checked = false
        manager.checkForOnlinePunch { _, _, _ -> checked = true }
        assertTrue(ClockSignIn.await { checked })
        val clock = ClockJourney.open(Intent(app, SelraTorActivity::class.java))
        val log = clock.findViewById<RecyclerView>(R.id.logView)

        ClockJourney.button(clock, "Punch").performClick()
        assertTrue(ClockSignIn.await { manager.selraTorManager.getPunchCount() == 1L && log.childCount == 1 })
        val row = log.getChildAt(0)
        val deleteButton = row.findViewById<Button>(R.id.logDeleteBtn)
        val width = deleteButton.layoutParams.width.toFloat()
        // The row slides aside as far as its delete button is wide.
        assertTrue(swipeLeft(log, row) { row.findViewById<View>(R.id.innerLogRow).translationX == -width })
        deleteButton.performClick()
        assertTrue(ClockSignIn.await { manager.selraTorManager.getPunchCount() == 0L && log.adapter!!.itemCount == 0 })

        // With nothing stored the clock takes the next punch (once the first punch's sequence has
        // ended; taps before that are dropped); the toolbar's "Sync now" sends it.
        val punch = ClockJourney.button(clock, "Punch")
        assertTrue(ClockSignIn.await {
            manager.selraTorManager.getPunchCount() == 1L || false.also { punch.performClick() }
        })
        val toolbar = clock.findViewById<Toolbar>(dosh.core.arch.R.id.toolbar)
        assertTrue(ClockSignIn.await { toolbar.menu.findItem(R.id.sync_now)?.isVisible == true })
        toolbar.menu.performIdentifierAction(R.id.sync_now, 0)
        assertTrue(ClockSignIn.await { server.clock.worker(ClockJourney.AOID).entries.size == 1 })
        assertTrue(ClockSignIn.await { manager.selraTorManager.getPunchCount() == 0L })

        ClockJourney.controller.pause().stop().destroy()
        crash?.let { throw it }
    }

    /** A finger drawn leftwards across [row]; the list draws its frames as the screen would. */
    private fun swipeLeft(list: RecyclerView, row: View, done: () -> Boolean): Boolean {
        val start = SystemClock.uptimeMillis()
        val y = row.top + row.height / 2f
        var x = row.right - 10f
        fun touch(action: Int, time: Long) {
            val event = MotionEvent.obtain(start, time, action, x, y, 0)
            list.dispatchTouchEvent(event)
            event.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, start)
        for (step in 1..10) {
            x -= row.width / 12f
            touch(MotionEvent.ACTION_MOVE, start + step * 16L)
        }
        touch(MotionEvent.ACTION_UP, start + 176L)
        val frame = Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888))
        return ClockSignIn.await(3000) { list.draw(frame); done() }
    }
}
