/*
 * Wraps a mutable list of background processing errors and looks one up by code, returning the
 * first match, or null when the code is null or absent.
 */
package com.galratra.android.models.networking

data class BackgroundProcessErrorList(
    val errorCodes: MutableList<BackgroundProcessingError> = mutableListOf()
) {
    fun getErrorForErrorCode(errorCode: String?): BackgroundProcessingError? {
        if (errorCode == null) return null
        for (bpErr in errorCodes) {
            if (bpErr.errorCode == errorCode) {
                return bpErr
            }
        }
        return null
    }
}
