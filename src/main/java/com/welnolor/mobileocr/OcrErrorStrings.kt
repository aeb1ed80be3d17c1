/*
 * Holds one string resource id per OCR outcome. Each value is a generated R.string int, not text,
 * so a caller gets the message only by resolving the id through a Context's resources.
 */
package com.welnolor.mobileocr

/**
 * String resources that describe each OcrErrorCodes value.
 */
object OcrErrorStrings {
    val permissionsCameraProhibited = R.string.ocr_permissions_camera_prohibited
    val noCameraAvailable = R.string.ocr_no_camera_available
    val success = R.string.ocr_success
    val genericError = R.string.ocr_generic_error
    val badNetworkResponse = R.string.ocr_bad_network_response
    val imageCaptureTimeout = R.string.ocr_image_capture_timeout
    val imageCaptureCancelled = R.string.ocr_image_capture_cancelled
    val emptyImageData = R.string.ocr_empty_image_data
    val missingUriForMicroservice = R.string.ocr_missing_uri_for_microservice
    val imageCaptureException = R.string.ocr_image_capture_exception
    val unknownError = R.string.ocr_unknown_error
}
