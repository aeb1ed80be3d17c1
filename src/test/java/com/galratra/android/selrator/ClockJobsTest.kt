package com.galratra.android.selrator

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.galratra.android.GalraTraApplication
import com.galratra.android.selrator.jobs.MetaFetchJob
import com.galratra.android.selrator.jobs.PunchSyncJob
import com.galratra.android.selrator.model.PunchContentProvider
import com.galratra.android.selrator.ui.SelraTorActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Jobs 2 (offline) and 6: the journey's offline clock downloads the worker's offline meta; a punch
 * made on the clock screen in offline mode is stored encrypted in the punch provider; the jobs the
 * manager schedules refresh the meta and send the stored punches; the reminder alarm's receiver
 * tells the user about waiting punches.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ClockJobsTest : ClockServerTest() {

    private val app = RuntimeEnvironment.getApplication()
    private val punchManager get() = GalraTraApplication.getAppComponent().getSelraTorStore()

    /** Signs in, taps the offline clock and waits for its meta; the sign-in screen's online check sets the mode. */
    private fun offlineClock(): PunchManager {
        // The device sets its time automatically (the clock refuses punches otherwise).
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        ClockJourney.tapClock(server, "SelraTorAppController")
        val manager = punchManager
        assertTrue(ClockSignIn.await(15000) { manager.isSelraTorAvailable })
        var checked = false
        manager.checkForOnlinePunch { _, _, _ -> checked = true }
        assertTrue(ClockSignIn.await { checked })
        assertEquals(PunchMode.OFFLINE, manager.punchManagerType)
        return manager
    }

    private fun storedPunches(): List<ByteArray> =
        app.contentResolver.query(PunchContentProvider.CONTENT_URI, null, null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) c.getBlob(c.getColumnIndexOrThrow("punchObject")) else null }.toList()
        }

    /**
     * One day of the offline clock, in order (the punch store is per process): the punch is stored
     * encrypted, its reminder alarm tells of it, the daily job refreshes the meta and the hourly
     * job sends the punch, then stops itself.
     */
    @Test
    fun offlinePunchIsStoredRemindedOfAndSentByTheJobs() {
        val manager = offlineClock()
        // The sign-in screen opens the clock (AuthAppActivity.showSelraTorDialog).
        val clock = ClockJourney.open(Intent(app, SelraTorActivity::class.java))
        ClockJourney.button(clock, "Punch").performClick()
        assertTrue(ClockSignIn.await { manager.selraTorManager.getPunchCount() == 1L })
        val stored = storedPunches().single()
        assertFalse(String(stored, Charsets.ISO_8859_1).contains(ClockJourney.AOID))
        assertEquals(0, server.clock.worker(ClockJourney.AOID).entries.size)

        // The stored punch armed the 8-hour reminder (SelraTorManager.setNotificationAlarm); when it
        // goes off, its explicit broadcast reaches the receiver.
        PunchBroadcastReceiver().onReceive(app, Intent(app, PunchBroadcastReceiver::class.java))
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(ClockSignIn.await { notifications.allNotifications.size == 1 })

        // Leaving the clock screen schedules the jobs (SelraTorPresenter.unsubscribe).
        ClockJourney.controller.pause().stop().destroy()
        val scheduler = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        assertTrue(scheduler.allPendingJobs.map { it.id }.containsAll(listOf(12345, 12346)))

        val fetches = server.clock.metaFetches[ClockJourney.AOID]!!
        val metaJob = Robolectric.buildService(MetaFetchJob::class.java).create().get()
        assertTrue(metaJob.onStartJob(null))
        assertTrue(ClockSignIn.await { server.clock.metaFetches[ClockJourney.AOID] == fetches + 1 })

        val syncJob = Robolectric.buildService(PunchSyncJob::class.java).create().get()
        assertTrue(syncJob.onStartJob(null))
        assertTrue(ClockSignIn.await { manager.selraTorManager.getPunchCount() == 0L })
        assertEquals(1, server.clock.worker(ClockJourney.AOID).entries.size)
        // With nothing left it stops itself.
        assertTrue(ClockSignIn.await { scheduler.allPendingJobs.none { it.id == 12346 } })
        // The reminder gives way to the "sent" notification.
        val manager2 = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertTrue(ClockSignIn.await { manager2.activeNotifications.map { it.id } == listOf(38721) })
        crash?.let { throw it }
    }

    /** The offline clock's rules stay in force: with the device's automatic time off, a punch is refused and nothing is stored. */
    @Test
    fun offlinePunchNeedsAutomaticTime() {
        val manager = offlineClock()
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 0)
        val clock = ClockJourney.open(Intent(app, SelraTorActivity::class.java))
        ClockJourney.button(clock, "Punch").performClick()
        assertEquals(SelraTorError.AUTO_TIME_REQUIRED, manager.addPunchAvailability)
        assertEquals(0L, manager.selraTorManager.getPunchCount())
        ClockJourney.controller.pause().stop().destroy()
        crash?.let { throw it }
    }
}
