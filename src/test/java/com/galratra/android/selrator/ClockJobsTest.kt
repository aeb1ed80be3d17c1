package com.galratra.android.selrator

import android.Manifest
import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.provider.Settings
import com.galratra.android.GalraTraApplication
import com.galratra.android.selrator.jobs.MetaFetchJob
import com.galratra.android.selrator.jobs.PunchSyncJob
import com.galratra.android.selrator.model.PunchContentProvider
import com.galratra.android.selrator.ui.SelraTorActivity
import com.google.gson.JsonParser
import com.welnolor.wiselymobile.R
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Jobs 2 (offline) and 6: the journey's offline clock downloads the worker's offline meta; a punch
 * made on the clock screen in offline mode is stored encrypted in the punch provider; the jobs the
 * manager schedules refresh the meta and send the stored punches; the reminder alarm's receiver
 * tells the user about waiting punches. The clock's punch rules stay in force: automatic time, a
 * live meta, one punch a minute, the geofence and no mocked location.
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

    /** The server's clock and workers as they were before each test (the server serves the whole class). */
    @After
    fun resetServer() {
        server.clock.clockOffsetMillis = 0
        server.clock.workers.clear()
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
        // goes off, its explicit broadcast reaches the receiver, which holds the broadcast open
        // until the notification is shown.
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        var shownWhenDone: Int? = null
        app.sendOrderedBroadcast(Intent(app, PunchBroadcastReceiver::class.java), null, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { shownWhenDone = notifications.allNotifications.size }
        }, null, 0, null, null)
        assertTrue(ClockSignIn.await { shownWhenDone != null })
        assertEquals(1, shownWhenDone)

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

    /**
     * The offline clock's rules stay in force (SelraTorManager.canViewerAddPunch): with the device's
     * automatic time off, or with a stored meta older than its expiry time (the device offline for
     * 8 days: the meta's file dates from then), a punch is refused with the reason, and nothing is stored.
     */
    @Test
    fun offlinePunchNeedsAutomaticTimeAndALiveMeta() {
        val manager = offlineClock()
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 0)
        val clock = ClockJourney.open(Intent(app, SelraTorActivity::class.java))
        val punch = ClockJourney.button(clock, "Punch")
        punch.performClick()
        assertEquals(SelraTorError.AUTO_TIME_REQUIRED, manager.addPunchAvailability)
        assertEquals(app.getString(R.string.offline_punch_msg_auto_time), shownMessage())

        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        val eightDaysAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)
        File(app.filesDir, "offline_punch").walk().forEach { it.setLastModified(eightDaysAgo) }
        punch.performClick()
        assertEquals(SelraTorError.EXPIRED_META_DATA_FOR_USER, manager.addPunchAvailability)
        assertEquals(app.getString(R.string.offline_punch_msg_expired_meta_data), shownMessage())
        assertEquals(0L, manager.selraTorManager.getPunchCount())
        ClockJourney.controller.pause().stop().destroy()
        crash?.let { throw it }
    }

    /**
     * One punch a minute (SelraTorManager.getDurationUntilNextPunch, on the clock's server-anchored
     * time): a second punch in the minute of the first is refused with the wait message, and not
     * stored. The server's clock is set ten seconds into a minute and the daily job fetches its meta,
     * so the first punch comes early in its minute whatever this machine's time.
     */
    @Test
    fun offlinePunchesComeAMinuteApart() {
        val manager = offlineClock()
        val clock = ClockJourney.open(Intent(app, SelraTorActivity::class.java))
        server.clock.clockOffsetMillis = 70_000 - System.currentTimeMillis() % 60_000
        val fetches = server.clock.metaFetches[ClockJourney.AOID]!!
        val metaJob = Robolectric.buildService(MetaFetchJob::class.java).create().get()
        assertTrue(metaJob.onStartJob(null))
        assertTrue(ClockSignIn.await { server.clock.metaFetches[ClockJourney.AOID]!! > fetches && shadowOf(metaJob).isJobFinished })

        val punch = ClockJourney.button(clock, "Punch")
        punch.performClick()
        assertTrue(ClockSignIn.await { manager.selraTorManager.getPunchCount() == 1L })
        // Taps are dropped until the first punch's sequence has ended.
        val wait = app.getString(R.string.offline_punch_wait_period_in_effect)
        assertTrue(ClockSignIn.await { shownMessage() == wait || false.also { punch.performClick() } })
        assertEquals(SelraTorError.PUNCH_FREQUENCY_EXCEEDED, manager.addPunchAvailability)
        assertEquals(1L, manager.selraTorManager.getPunchCount())
        ClockJourney.controller.pause().stop().destroy()
        crash?.let { throw it }
    }

    /**
     * The geofence (SelraTorPresenter.createPunchButton): with the worker's clock fenced, a mocked fix
     * inside the fence shows the simulated-location warning and a fix outside it "Out of range"; a
     * punch is refused at either. A real fix inside shows "In range" and takes the punch: the one
     * punch stored is that one, made there (a punch taken at the fixes before would be the one stored).
     */
    @Test
    fun geofencedPunchNeedsARealFixInsideTheFence() {
        server.clock.worker(ClockJourney.AOID).geofences = JsonParser.parseString("""[{"validGeoLocationID": "store-1",
            "location": {"address": {"streetName": "1 Main St", "geoCoordinate": {"latitude": 40.0, "longitude": -74.0}}},
            "range": {"unitValue": 100, "unitCode": {"codeValue": "meters"}}}]""").asJsonArray
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setLocationEnabled(true)
        val manager = offlineClock()
        val clock = ClockJourney.open(Intent(app, SelraTorActivity::class.java))
        val punch = ClockJourney.button(clock, "Punch")
        var fixes = 0L
        fun at(latitude: Double, label: String, mocked: Boolean = false) {
            locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                this.latitude = latitude
                longitude = -74.0
                accuracy = 5f
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = TimeUnit.SECONDS.toNanos(10 * ++fixes)
                isMock = mocked
            })
            assertTrue(label, ClockSignIn.await { ClockJourney.find(clock.window.decorView, label) != null })
        }
        at(40.0003, app.getString(R.string.quick_clock_location_mocked_error), mocked = true)
        punch.performClick()
        at(40.01, "Out of range")
        punch.performClick()
        at(40.0, "In range")
        punch.performClick()
        assertTrue(ClockSignIn.await { manager.selraTorManager.getPunchCount() == 1L })
        val entry = manager.punches.single().punchEvent!!.data!!.transform!!.clockEntry!!
        assertEquals("store-1", entry.validGeoLocationID)
        assertEquals(40.0, entry.punchLocation!!.address!!.geoCoordinate!!.latitude!!, 0.0)
        // Leaving the screen removes its location listeners; back on it, the presenter's and the
        // map sheet's are registered once each, however often the screen refreshed.
        ClockJourney.controller.pause()
        assertEquals(0, locations.locationUpdateListeners.size)
        ClockJourney.controller.resume()
        assertEquals(2, locations.locationUpdateListeners.size)
        ClockJourney.controller.pause().stop().destroy()
        crash?.let { throw it }
    }

    /** The message of the clock screen's dialog, while it shows. */
    private fun shownMessage(): String? =
        ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }?.let { shadowOf(it).message?.toString() }
}
