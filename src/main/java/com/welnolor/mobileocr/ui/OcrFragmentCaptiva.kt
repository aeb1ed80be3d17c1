package com.welnolor.mobileocr.ui

import ocr.callbacks.OcrFragmentListener

/**
 * Capture for a Captiva endpoint (any OCR URL without "ocr-requests").
 */
class OcrFragmentCaptiva : OcrCaptureFragment() {
    override fun injectInto(listener: OcrFragmentListener) = listener.onCaptivaFragment(this)
}
