package com.welnolor.mobileocr.ui

import ocr.callbacks.OcrFragmentListener

/**
 * Capture for the payment-document service (an OCR URL with "ocr-requests").
 */
class OcrFragmentPayDocMgmt : OcrCaptureFragment() {
    override fun injectInto(listener: OcrFragmentListener) = listener.onPayDocMgmtFragment(this)
}
