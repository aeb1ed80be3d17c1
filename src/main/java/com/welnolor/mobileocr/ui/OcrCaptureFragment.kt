/*
 * Runs one camera capture and turns it into one OcrResponse. onCreate starts the preview-picture
 * contract on a fresh creation, and the returned bitmap is checked and PNG-encoded. The image is
 * then uploaded on the injected coroutine session through the repository of the activity-scoped
 * view model. finishWith passes the response to the callback taken from the "response" argument,
 * sets the activity result and finishes the activity. The bitmap, URL, PNG and handler checks each
 * end in finishWith with their own error code. onDestroy cancels the session and, while the
 * activity is finishing, releases both tracked argument references.
 */
package com.welnolor.mobileocr.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.welnolor.mobileocr.OcrLauncher
import com.welnolor.mobileocr.TrackedReference
import com.welnolor.mobileocr.models.OcrErrorCodes
import com.welnolor.mobileocr.models.OcrResponse
import com.welnolor.mobileocr.models.OcrResponseError
import com.welnolor.mobileocr.models.OcrResponseSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ocr.callbacks.OcrFragmentInjector
import ocr.callbacks.OcrFragmentListener
import ocr.viewmodel.OcrViewModel
import ocr.viewmodel.OcrViewModelFactory
import com.welnolor.mobileocr.repository.OcrRepository
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/**
 * The capture step that OcrActivity hosts: takes a picture of the cheque with the device camera,
 * uploads it through the view model's OcrRepository and hands the result to the launcher's
 * response callback, then closes the activity.
 */
abstract class OcrCaptureFragment : Fragment() {

    /** Set by OcrFragmentInjector when the fragment attaches. */
    @JvmField
    var session: CoroutineScope? = null

    private var responseCallback: ((OcrResponse) -> Unit)? = null
    private lateinit var takePicture: ActivityResultLauncher<Void?>

    /**
     * Runs first in onCreate, so whatever the listener sets on this fragment, such as session, is
     * in place before the capture starts.
     */
    protected abstract fun injectInto(listener: OcrFragmentListener)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectInto(OcrFragmentInjector.builder().build())
        // A missing or empty argument leaves responseCallback null; finishWith then skips the
        // callback but still sets the result and closes the activity.
        val wrapper = arguments?.getParcelable<TrackedReference<(OcrResponse) -> Unit>>("response")
        responseCallback = wrapper?.reference
        // The Activity Result API requires registration before the fragment is started, so it
        // happens here. TakePicturePreview delivers a small bitmap, or null when the user backs
        // out.
        takePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
            onPictureTaken(bitmap)
        }
        // Launching only when there is no saved state keeps a recreated fragment from opening the
        // camera a second time.
        if (savedInstanceState == null) {
            try {
                takePicture.launch(null)
            } catch (e: ActivityNotFoundException) {
                finishWith(OcrResponseError(OcrErrorCodes.NoCameraAvailable))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    private fun onPictureTaken(bitmap: Bitmap?) {
        if (bitmap == null) {
            finishWith(OcrResponseError(OcrErrorCodes.ImageCaptureCancelled))
            return
        }
        // The upload URL is read from the hosting activity's intent, not from the fragment
        // arguments.
        val url = requireActivity().intent.getStringExtra("ocrUrl")
        if (url.isNullOrEmpty()) {
            finishWith(OcrResponseError(OcrErrorCodes.MissingUriForMicroservice))
            return
        }
        // PNG is lossless, so the quality value 100 has no effect; an empty array means compress
        // wrote nothing.
        val png = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        if (png.isEmpty()) {
            finishWith(OcrResponseError(OcrErrorCodes.EmptyImageData))
            return
        }
        // The activity made the view model; the factory from the handler argument only stands
        // behind it.
        val handler = arguments?.getParcelable<TrackedReference<OcrLauncher.RequestHandler>>("handler")?.reference
        if (handler == null) {
            finishWith(OcrResponseError(OcrErrorCodes.Error))
            return
        }
        // Scoped to the activity, so the fragment gets the view model its host already holds, and
        // the factory is used only when none exists yet.
        val viewModel = ViewModelProvider(requireActivity(), OcrViewModelFactory(OcrRepository(handler)))
            .get(OcrViewModel::class.java)
        (session ?: return).launch {
            val response = try {
                val routing = viewModel.repository.uploadOcrImageToNewApi(
                    url, "check.png", viewModel.country, ByteArrayInputStream(png)
                )
                // Only status code 200 counts as success; a null status or any other code, such as
                // 404 or 500, becomes BadNetworkResponse.
                if (routing.status?.code == 200) OcrResponseSuccess(routing)
                else OcrResponseError(OcrErrorCodes.BadNetworkResponse)
            } catch (e: Exception) {
                Log.e("OcrCaptureFragment", "OCR upload failed", e)
                OcrResponseError(OcrErrorCodes.ImageCaptureException)
            }
            finishWith(response)
        }
    }

    /**
     * The callback runs before finish, while the activity still exists. The result code follows
     * response.success: RESULT_OK for a success, RESULT_CANCELED otherwise.
     */
    private fun finishWith(response: OcrResponse) {
        responseCallback?.invoke(response)
        activity?.let {
            it.setResult(if (response.success) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            it.finish()
        }
    }

    override fun onDestroy() {
        session?.cancel()
        // Once the activity finishes, the launcher's handler and callback are never resolved again.
        if (activity?.isFinishing == true) {
            arguments?.getParcelable<TrackedReference<*>>("response")?.release()
            arguments?.getParcelable<TrackedReference<*>>("handler")?.release()
        }
        super.onDestroy()
    }
}
