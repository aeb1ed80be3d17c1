/*
 * Hosts the OCR flow. It reads an endpoint URL, a country code and parcelable tracked references
 * to a result callback and a request handler from the intent. With a handler, it builds the
 * repository and view model and, on first creation only, shows either the Captiva or the
 * PayDocMgmt fragment, handing it the same two references. Without a handler, it finishes at once.
 */
package com.welnolor.mobileocr.ui

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.welnolor.mobileocr.LayoutIds
import com.welnolor.mobileocr.OcrLauncher
import com.welnolor.mobileocr.R
import com.welnolor.mobileocr.TrackedReference
import com.welnolor.mobileocr.models.BankRoutingResponse
import com.welnolor.mobileocr.repository.OcrRepository
import ocr.viewmodel.OcrViewModel
import ocr.viewmodel.OcrViewModelFactory

class OcrActivity: FragmentActivity() {
    private var interactionHandler : OcrLauncher.RequestHandler? = null
    private var ocrRepository : OcrRepository? = null
    private lateinit var ocrViewModel: OcrViewModel
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.ocrActivityLayout)

        val ocrUrl : String? = intent.getStringExtra("ocrUrl")
        val countryCode : String? = intent.getStringExtra("countryCode")
        val responseWrapper =
            intent.getParcelableExtra<TrackedReference<(BankRoutingResponse) -> Any?>>(
                "response"
            )

        val callback: ((BankRoutingResponse) -> Any?)? = responseWrapper?.reference

        val handlerReference = intent.getParcelableExtra<TrackedReference<OcrLauncher.RequestHandler?>>(
            "handler"
        )

        val handler = handlerReference?.reference
        if (handler != null) {
            interactionHandler = handler
            // interactionHandler was just assigned the non-null handler, so this !! cannot throw.
            ocrRepository = OcrRepository(interactionHandler!!)
            // ViewModelProvider keeps one OcrViewModel per activity across configuration changes,
            // so the factory is used only when none exists yet; the two fields below are
            // reassigned on every onCreate.
            ocrViewModel = ViewModelProvider(this, OcrViewModelFactory(ocrRepository!!))
                .get(OcrViewModel::class.java)
            // A missing URL becomes an empty string, and a missing country code becomes US.
            ocrViewModel.language = ocrUrl ?: ""
            ocrViewModel.country = countryCode ?: "US"

            // Without this extra, the Captiva fragment is chosen.
            val useCaptiva = intent.getBooleanExtra("use_captiva", true)

            // On recreation, the fragment manager restores the fragment it already holds, so a new
            // one is built only when there is no saved state.
            if (savedInstanceState == null) {
                val fragment = if (useCaptiva) {
                    OcrFragmentCaptiva()
                } else {
                    OcrFragmentPayDocMgmt()
                }

                val args = Bundle()
                // The fragment gets the wrapper objects, not the unwrapped references, under the
                // same keys as the intent extras.
                args.putParcelable("response", responseWrapper)
                args.putParcelable("handler", handlerReference)

                with(fragment) {
                    arguments = args
                }

                with(supportFragmentManager) {
                    beginTransaction()
                        .replace(R.id.fragmentContainer, fragment).commit()
                }
            }
        }

        // Reached with a null handler, in which case ocrViewModel stays uninitialized and must not
        // be read before finish takes effect.
        handlerReference?.reference ?: run {
            Log.d("OcrActivity", "No reference to interaction handler, finishing activity")
            finish()
        }
    }
}
