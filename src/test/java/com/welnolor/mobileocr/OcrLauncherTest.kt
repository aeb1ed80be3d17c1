package com.welnolor.mobileocr

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.welnolor.mobileocr.models.OcrErrorCodes
import com.welnolor.mobileocr.models.OcrResponse
import com.welnolor.mobileocr.models.OcrResponseError
import com.welnolor.mobileocr.ui.OcrActivity
import kotlinx.coroutines.MainScope
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StandInServer
import java.util.concurrent.TimeUnit

/** Cheque OCR as the OCR plugin drives it (launch, camera, upload to the stand-in): a cheque the server cannot read. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OcrLauncherTest {

    /**
     * Both are set fresh in startServer before each test, so nothing carries over between tests.
     */
    private lateinit var server: StandInServer
    private lateinit var url: String

    /** The host app's part of OcrLauncher.RequestHandler, over OkHttp as OCRPlugin does it. */
    private val handler = object : OcrLauncher.RequestHandler {
        // A new OkHttpClient is built for each call, with the timeout read as seconds. Only status
        // 200 becomes Success, carrying the body stream. Any other status becomes the same generic
        // Error message, so the launcher never sees the actual code.
        override fun execute2(url: String, headerFields: Map<String, String>, method: OcrLauncher.HttpMethod,
                              requestBody: RequestBody, timeout: Long): OcrLauncher.RequestResult {
            val client = OkHttpClient.Builder().callTimeout(timeout, TimeUnit.SECONDS).build()
            // Headers are added with addHeader one pair at a time. The HttpMethod enum's name is
            // used as the HTTP verb.
            val request = Request.Builder().url(url).apply { headerFields.forEach { (k, v) -> addHeader(k, v) } }
                .method(method.name, requestBody).build()
            val response = client.newCall(request).execute()
            // The body is handed over as an unread stream, so OcrLauncher does the reading.
            return if (response.code == 200) OcrLauncher.RequestResult.Success(response.body!!.byteStream())
            else OcrLauncher.RequestResult.Error("Error Calling Request")
        }
    }

    @Before
    fun startServer() {
        server = StandInServer().start()
        url = server.baseUrl + "/redboxroute" + StandInServer.OCR_URI
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Kept as a field so the test can inspect the intent's TrackedReference extras after scan
     * returns.
     */
    private lateinit var ocrIntent: Intent

    /**
     * Returns the single response the launcher emits for one capture. single() throws if none or
     * several arrive.
     */
    private fun scan(picture: Bitmap): OcrResponse {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val launcher = OcrLauncher(host, handler, MainScope())
        val responses = mutableListOf<OcrResponse>()
        // Each emission is appended, so duplicate emissions would surface in single().
        launcher.getResponses().observeForever { responses.add(it) }
        launcher.launch(url)

        ocrIntent = shadowOf(host).nextStartedActivity
        val controller = Robolectric.buildActivity(OcrActivity::class.java, ocrIntent).setup()
        val ocr = controller.get()
        // OcrActivity must have asked for an image capture with startActivityForResult. Otherwise
        // this is null and the test fails here.
        val camera = shadowOf(ocr).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // Delivers RESULT_OK with the bitmap under the "data" extra, where a camera puts its
        // thumbnail.
        shadowOf(ocr).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", picture))

        // Polls for up to 10 seconds. Idling the main looper runs work posted to MainScope, and
        // the sleep gives the blocking OkHttp call time to finish elsewhere.
        val deadline = System.currentTimeMillis() + 10_000
        while (responses.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(ocr.isFinishing)
        // Drives the activity to destroyed before the test checks that its references were
        // released.
        controller.pause().stop().destroy()
        return responses.single()
    }

    @Test
    fun anUnreadableChequeGivesBadNetworkResponse() {
        // A blank 320x140 bitmap holds nothing the server can read. The cast throws if any other
        // response type comes back.
        val response = scan(Bitmap.createBitmap(320, 140, Bitmap.Config.ARGB_8888)) as OcrResponseError
        assertEquals(OcrErrorCodes.BadNetworkResponse, response.ocrErrorCode)
        // The finished scan lets go of the launcher's handler and callback.
        assertNull(ocrIntent.getParcelableExtra<TrackedReference<Any>>("handler")!!.reference)
        assertNull(ocrIntent.getParcelableExtra<TrackedReference<Any>>("response")!!.reference)
    }
}
