/*
 * Callback contract through which an implementer is handed either of the two OCR fragment types.
 */
package ocr.callbacks

import com.welnolor.mobileocr.ui.OcrFragmentCaptiva
import com.welnolor.mobileocr.ui.OcrFragmentPayDocMgmt

interface OcrFragmentListener {
    fun onPayDocMgmtFragment(fragment: OcrFragmentPayDocMgmt)
    fun onCaptivaFragment(fragment: OcrFragmentCaptiva)
}
