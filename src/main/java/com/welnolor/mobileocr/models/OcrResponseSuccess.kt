/*
 * Carries a BankRoutingResponse as the OcrResponse subtype constructed with true.
 */
package com.welnolor.mobileocr.models

import androidx.annotation.Keep

@Keep
data class OcrResponseSuccess(
    val bankRoutingResponse: BankRoutingResponse
) : OcrResponse(true)
