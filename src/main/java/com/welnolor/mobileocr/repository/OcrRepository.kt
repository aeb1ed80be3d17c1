/*
 * Uploads an image stream with a country code as a multipart form through the injected
 * RequestHandler, then turns the reply into a BankRoutingResponse. The blocking request runs on
 * Dispatchers.IO while the caller suspends. A success body is parsed as RoutingResponse JSON and
 * copied into status, timing and account fields. A parse failure or a handler error yields a
 * response whose only content is status code 500.
 */
package com.welnolor.mobileocr.repository

import com.welnolor.mobileocr.OcrLauncher
import com.welnolor.mobileocr.models.BankRoutingResponse
import com.welnolor.mobileocr.models.RoutingResponse
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.InputStream

class OcrRepository( private val ocrInteractionHandler: OcrLauncher.RequestHandler) {
    private val gson = Gson()
    suspend fun uploadOcrImageToNewApi(endPointUrl: String, name: String, country: String, inStream: InputStream): BankRoutingResponse {
        val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        multipartBuilder.addFormDataPart("countryCode", country)
        // The whole stream is read into memory here, on the caller's dispatcher and before the
        // switch to IO, and is always labelled image/png whatever its real format.
        multipartBuilder.addFormDataPart("image", name,
            inStream.readBytes().toRequestBody(
                "image/png".toMediaType()
            ))

        // Sent to execute2 as extra headers beside the multipart body.
        val qualifierHeaders = hashMapOf("consumerappoid" to "CONSUMER_APP_OID")

        val requestBody = multipartBuilder.build()

        // Recorded as microServiceStartTime; the end time is taken only after parsing, so the pair
        // spans both the network call and the JSON parse.
        val startTime = System.currentTimeMillis()
        // execute2 is handed the POST method and the 120-second timeout, and the coroutine resumes
        // with its RequestResult.
        val response = withContext(Dispatchers.IO) {
            ocrInteractionHandler.execute2(
                endPointUrl,
                qualifierHeaders,
                OcrLauncher.HttpMethod.POST,
                requestBody,
                OCR_RESPONSE_TIMEOUT_SECONDS
            )
        }

        // This when is the return value, so its two branches must cover every RequestResult case.
        return when (response) {
            is OcrLauncher.RequestResult.Success -> {
                val gson = Gson()
                val bankRoutingResponse = BankRoutingResponse()
                // Status and data are only filled in once fromJson returns. A malformed or empty
                // body leaves data as BankRoutingResponse() creates it and sets only the error code.
                try {
                    // Gson returns null for an empty body, so the elvis throws to send that case
                    // down the same 500 path. For example, a body of "" gives null, the catch runs
                    // and the status code is 500.
                    val routingResponse = gson.fromJson(response.body, RoutingResponse::class.java)
                        ?: throw JsonSyntaxException("Empty body")
                    bankRoutingResponse.status = BankRoutingResponse.Status()
                    bankRoutingResponse.status?.code = 200
                    bankRoutingResponse.status?.statusMsg = "Success"
                    bankRoutingResponse.status?.timestamps = BankRoutingResponse.Status.Timestamps()
                    bankRoutingResponse.status?.timestamps?.microServiceStartTime = startTime.toString()
                    bankRoutingResponse.status?.timestamps?.captivaResponseEndTime = System.currentTimeMillis().toString()
                    bankRoutingResponse.data = BankRoutingResponse.Data()
                    // If financialAccount is absent, all three account fields stay null while the
                    // status still reads 200 Success.
                    bankRoutingResponse.data?.routingNumber = routingResponse.financialAccount?.routingNumber
                    bankRoutingResponse.data?.bankNumber = routingResponse.financialAccount?.financialInstitutionNumber
                    bankRoutingResponse.data?.accountNumber = routingResponse.financialAccount?.accountNumber
                } catch (ex: JsonSyntaxException) {
                    bankRoutingResponse.status = BankRoutingResponse.Status()
                    bankRoutingResponse.status?.code = 500
                }
                bankRoutingResponse
            }

            is OcrLauncher.RequestResult.Error -> {
                BankRoutingResponse().apply {
                    status = BankRoutingResponse.Status()
                    status?.code = 500
                }
            }
        }
    }

    companion object {
        /**
         * Passed to execute2 for every upload as the request timeout, in seconds.
         */
        internal const val OCR_RESPONSE_TIMEOUT_SECONDS = 120L
    }
}
