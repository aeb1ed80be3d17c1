package com.welnolor.mobileocr.models

import androidx.annotation.Keep

/**
 * Body of the OCR microservice's answer, as OcrRepository reads it with Gson.
 */
@Keep
class RoutingResponse(
    var financialAccount: FinancialAccount? = null
) {
    @Keep
    class FinancialAccount(
        var routingNumber: String? = null,
        var financialInstitutionNumber: String? = null,
        var accountNumber: String? = null
    )
}
