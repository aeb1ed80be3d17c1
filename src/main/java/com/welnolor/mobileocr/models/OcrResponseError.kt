/*
 * Failure response holding an optional OcrErrorCodes value, built as OcrResponse(false).
 */
package com.welnolor.mobileocr.models

import androidx.annotation.Keep

@Keep
data class OcrResponseError(val ocrErrorCode: OcrErrorCodes? = null) : OcrResponse(false)
