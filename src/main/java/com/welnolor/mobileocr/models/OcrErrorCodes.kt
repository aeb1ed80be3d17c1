/*
 * Lists OCR result and error codes, each with a three-digit code string, a numeric value, a string
 * resource id for its description and two optional extras. addToMap resolves that description
 * through the given Context and stores it under the code string.
 */
package com.welnolor.mobileocr.models

import android.content.Context
import androidx.annotation.Keep
import com.welnolor.mobileocr.OcrErrorStrings
import java.util.HashMap

@Keep
enum class OcrErrorCodes (
    val code: String,
    val codeValue: Int,
    val descriptionStrId: Int,
    val httpStatusCode: Int? = null, // to add an httpStatusCode to this error, use a non-null value here; default is not-specified
    val localizationKey: String? = null,
) {
    PermissionsCameraProhibited("003", 3,  OcrErrorStrings.permissionsCameraProhibited),
    /**
     * This is the only entry with a localizationKey, and its httpStatusCode stays null because it
     * is skipped by name.
     */
    NoCameraAvailable("001", 3, OcrErrorStrings.noCameraAvailable, localizationKey = "AND_cameraNotAvailable"),
    Success("200", 200, OcrErrorStrings.success),
    Error("009", 9, OcrErrorStrings.genericError),
    /**
     * This is the only entry given an httpStatusCode, here 500.
     */
    BadNetworkResponse("008", 8, OcrErrorStrings.badNetworkResponse, 500),
    ImageCaptureTimeout("004", 4, OcrErrorStrings.imageCaptureTimeout),
    ImageCaptureCancelled("005", 5, OcrErrorStrings.imageCaptureCancelled),
    EmptyImageData("007", 7, OcrErrorStrings.emptyImageData),
    MissingUriForMicroservice("010", 10, OcrErrorStrings.missingUriForMicroservice),
    ImageCaptureException("011", 11, OcrErrorStrings.imageCaptureException),
    Unknown("999", 999, OcrErrorStrings.unknownError);

    /**
     * Entries put in one map are keyed by code, so for example Error writes "009" to its resolved
     * text, and a second entry with the same code would replace the earlier one.
     */
    fun addToMap(map: HashMap<String, String>, context: Context) {
        val description = context.resources.getString(descriptionStrId)
        map[code] = description
    }
}
