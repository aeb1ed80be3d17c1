package com.welnolor.mobileocr.models

import androidx.annotation.Keep

/**
 * What OcrLauncher.getResponses() delivers: OcrResponseSuccess or OcrResponseError.
 */
@Keep
open class OcrResponse(val success: Boolean)
