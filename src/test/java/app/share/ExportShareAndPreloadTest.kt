/*
 * ExportSharer downloads a URL into the cache's share folder and starts a chooser around a VIEW
 * intent that grants read access to the file; a missing export starts nothing.
 * DownloadManager.fetchManifest reads a JSON manifest of named groups and fetches the URLs of the
 * requested groups only, after applying each group's replacements. It fetches only once the
 * PreloadRedboxTestEnabled preference is true. One StandInServer serves the whole class, and
 * settle waits on background work by idling the main looper.
 */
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

/** Job 8: an export shared to another app (ExportSharer) and a resource preload (DownloadManager). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ExportShareAndPreloadTest {

    /**
     * A getter, so the app component is looked up again on each use.
     */
    private val app get() = GalraTraApplication.getAppComponent()

    @Test
    fun exportIsDownloadedAndOfferedToOtherApps() {
        server.putResource("/exports/statement.pdf", "%PDF-1.4 statement".toByteArray(), "application/pdf")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sharer = ExportSharer(activity, app.getRemoteConfigClient(), app.getFileStore(), app.getAnalyticsTracker())

        sharer.shareUrl(server.baseUrl + "/exports/statement.pdf", HashMap())
        // The chooser is read from the application's shadow, not the activity's.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        // Tests the flag bit, so other flags set on the intent do not matter.
        assertTrue(view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The file is expected under cacheDir/share with the URL's last path segment as its name.
        val saved = File(File(activity.cacheDir, "share"), "statement.pdf")
        assertEquals("%PDF-1.4 statement", saved.readText())

        // A missing export: nothing is offered.
        sharer.shareUrl(server.baseUrl + "/exports/none.pdf", HashMap())
        // The earlier read already took the first chooser off the queue, so null means nothing new
        // was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun preloadFetchesTheNamedGroupsOfTheManifestOnlyWhenEnabled() {
        val fetched = Collections.synchronizedList(mutableListOf<String>())
        // Every GET under /res/ is answered with 200 and its path recorded. The list is
        // synchronized because server threads add to it while the test thread reads it.
        server.route("GET", "/res/") { call -> fetched.add(call.path); StandInServer.Answer(200, "x".toByteArray(), "text/plain") }
        val base = server.baseUrl
        server.putJson("/preload/manifest.json", """{"groups": [
            {"name": "core", "urls": ["$base/res/app.js", "$base/res/OLD.css"], "replacements": [{"pattern": "*/res/OLD.css", "replacement": "$base/res/app.css"}]},
            {"name": "other", "urls": ["$base/res/other.js"]}]}""")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val prefs = app.getSharedPreferences()
        val preload = DownloadManager(activity, app.getRemoteConfigClient(), prefs, app.getGson())

        preload.fetchManifest("$base/preload/manifest.json", listOf("core"), DownloadManager.DestinationType.DESTINATION_TYPE_DEFAULT)
        // With the preference still unset, settle { false } waits the full 3 seconds plus the
        // tail, and nothing may be fetched.
        settle { false }
        assertEquals(emptyList<String>(), fetched.toList())

        // commit writes synchronously, so the next fetchManifest sees the flag.
        prefs.edit().putBoolean("PreloadRedboxTestEnabled", true).commit()
        preload.fetchManifest("$base/preload/manifest.json", listOf("core"), DownloadManager.DestinationType.DESTINATION_TYPE_DEFAULT)
        settle { fetched.size >= 2 }
        // OLD.css was fetched as app.css, and other.js from the unrequested group was not fetched.
        assertEquals(setOf("/res/app.js", "/res/app.css"), fetched.toSet())
    }

    /**
     * Polls for up to 3 seconds, idling the main looper every 50 ms until done() holds. It then
     * waits 200 ms more and idles once, so requests made late are also counted. With done always
     * false, it returns after about 3.2 seconds.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 3000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50)
        }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun start() {
            server = StandInServer().start()
            // Threads without their own handler have any uncaught exception printed with its
            // thread name and stack trace.
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("crash in $t"); e.printStackTrace() }
        }

        @AfterClass @JvmStatic
        fun stop() = server.stop()
    }
}
