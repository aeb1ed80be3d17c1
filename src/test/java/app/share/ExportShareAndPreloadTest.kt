package app.share

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.download.DownloadManager
import com.galratra.android.GalraTraApplication
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import java.io.File
import java.util.Collections

/** Job 8: an export shared to another app (ExportSharer). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ExportShareAndPreloadTest {

    private val app get() = GalraTraApplication.getAppComponent()

    @Test
    fun exportIsDownloadedAndOfferedToOtherApps() {
        server.putResource("/exports/statement.pdf", "%PDF-1.4 statement".toByteArray(), "application/pdf")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sharer = ExportSharer(activity, app.getRemoteConfigClient(), app.getFileStore(), app.getAnalyticsTracker())

        sharer.shareUrl(server.baseUrl + "/exports/statement.pdf", HashMap())
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val saved = File(File(activity.cacheDir, "share"), "statement.pdf")
        assertEquals("%PDF-1.4 statement", saved.readText())

        // A missing export: nothing is offered.
        sharer.shareUrl(server.baseUrl + "/exports/none.pdf", HashMap())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    companion object {
        lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StandInServer().start()
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("crash in $t"); e.printStackTrace() }
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
