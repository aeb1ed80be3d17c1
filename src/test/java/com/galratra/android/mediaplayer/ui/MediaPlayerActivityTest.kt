/*
 * Plays MediaPlayerActivity the way an outside screen starts it, with a playlist JSON, a base URL
 * and a callback id. Media is served from a StandInServer route. Each test starts a plain host
 * activity, takes the intent it launched and builds the player from that intent. The test then
 * alternates between settling background work and advancing the main looper until the player
 * finishes or shows its error. The checks cover the result extras, a download that ends after the
 * screen is destroyed, and the error text for a missing file and for an empty playlist.
 */
package com.galratra.android.mediaplayer.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.galratra.android.AppStart
import com.welnolor.wiselymobile.R
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MediaPlayerActivityTest {

    /** One second of silence as 8 kHz 16-bit mono WAV. */
    private fun clip(): ByteArray {
        // 8000 samples of 2 bytes each gives 16000 data bytes, which is one second at 8 kHz.
        val samples = 8000 * 2
        // 44 header bytes followed by the data. ByteBuffer.allocate zero-fills the data, so the
        // samples are silent.
        return ByteBuffer.allocate(44 + samples).order(ByteOrder.LITTLE_ENDIAN).apply {
            // The RIFF size counts everything after its own field: 44 + 16000 − 8 = 16036, which
            // is 36 + samples.
            put("RIFF".toByteArray()); putInt(36 + samples); put("WAVE".toByteArray())
            // fmt chunk: 16 bytes long, format 1 (PCM), 1 channel, 8000 Hz, byte rate 8000 × 2 =
            // 16000, block align 2, 16 bits per sample.
            put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(8000); putInt(16000); putShort(2); putShort(16)
            put("data".toByteArray()); putInt(samples)
        }.array()
    }

    @Test
    fun theVideoArgsArePlayedAndCompletionIsReportedAsTheResult() {
        // Counts requests, so the test can check the clip is fetched only once.
        var downloads = 0
        val bytes = clip()
        server.route("GET", "/media/clip.wav") { downloads++; StandInServer.Answer(200, bytes, "audio/wav") }

        // As ActionPlugin's OpenVideoAction starts it: the playlist, close after completion, the
        // session's base URL and the page's callback id.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MediaPlayerActivity.start(host, true, """[{"uri":"/media/clip.wav"}]""", server.baseUrl, "cb-7")
        val started = shadowOf(host).nextStartedActivityForResult
        // The player is started for a result with request code 2222.
        assertEquals(2222, started.requestCode)

        // The player is built from the very intent the host sent, so it receives the same extras.
        val activity = Robolectric.buildActivity(MediaPlayerActivity::class.java, started.intent).setup().get()
        val end = System.currentTimeMillis() + 10000
        // Each round settles background work and moves the main looper 200 ms ahead, so playback
        // advances. The loop gives up after 10 seconds of real time.
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            AppStart.settle(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        assertEquals(1, downloads)
        assertTrue("the player reports the end of the video", activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertEquals("cb-7", result.getStringExtra("callback-id"))
        // The result carries one completion flag and one progress value per playlist entry; there
        // is only one entry here.
        assertArrayEquals(booleanArrayOf(true), result.getBooleanArrayExtra("playbackCompleted"))
        // More than half of the clip counts as played.
        assertTrue(result.getDoubleArrayExtra("videoProgress")!![0] > 0.5)
    }

    @Test
    fun aDownloadEndingAfterTheScreenClosedIsDropped() {
        // asked signals that the request reached the server, and release holds back the answer
        // until the screen is gone.
        val asked = CountDownLatch(1)
        val release = CountDownLatch(1)
        server.route("GET", "/media/slow.wav") { asked.countDown(); release.await(); StandInServer.Answer(200, clip(), "audio/wav") }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MediaPlayerActivity.start(host, true, """[{"uri":"/media/slow.wav"}]""", server.baseUrl, "cb-9")
        val player = Robolectric.buildActivity(MediaPlayerActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup()
        // Destroying the screen only after the request has arrived guarantees that the download is
        // still in flight.
        assertTrue(asked.await(10, TimeUnit.SECONDS))
        player.pause().stop().destroy()
        // Lets the server answer after the activity is destroyed.
        release.countDown()
        // Gives the late answer time to arrive before the screen is checked.
        AppStart.settle(2000)
        // The closed screen still shows its loading state: the download's end did not reach it.
        assertEquals(View.VISIBLE, player.get().findViewById<View>(R.id.progress_indicator).visibility)
    }

    /**
     * Returns the error text if it becomes visible within 10 seconds, and null otherwise. Either
     * way it also requires that the progress indicator is gone.
     */
    private fun errorShownFor(videoArgs: String): String? {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MediaPlayerActivity.start(host, true, videoArgs, server.baseUrl, "cb-8")
        val started = shadowOf(host).nextStartedActivityForResult
        val activity = Robolectric.buildActivity(MediaPlayerActivity::class.java, started.intent).setup().get()
        val error = activity.findViewById<TextView>(R.id.error_indicator)
        val end = System.currentTimeMillis() + 10000
        while (error.visibility != View.VISIBLE && System.currentTimeMillis() < end) {
            AppStart.settle(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_indicator).visibility)
        return if (error.visibility == View.VISIBLE) error.text.toString() else null
    }

    @Test
    fun aVideoTheServerDoesNotHaveShowsTheErrorMessage() {
        // A 404 with a plain-text body must end in the error message, not in playback.
        server.route("GET", "/media/gone.wav") { StandInServer.Answer(404, "not here".toByteArray(), "text/plain") }
        assertEquals("The video could not be loaded.", errorShownFor("""[{"uri":"/media/gone.wav"}]"""))
    }

    @Test
    fun anEmptyPlaylistShowsTheErrorMessage() {
        // The empty list reaches the same error without any request being made.
        assertEquals("The video could not be loaded.", errorShownFor("[]"))
    }

    companion object {
        /**
         * Started once for the class; each test adds its own routes.
         */
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer().start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }
}
