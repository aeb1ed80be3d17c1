/*
 * Exception for a failed biometric prompt that carries the prompt's error code and serializes
 * itself to JSON, with a deleted flag the caller may set after construction and before toJson.
 */
package biometric

import androidx.biometric.BiometricPrompt
import org.json.JSONObject

class BiometricAuthException(
    private val errorCode: Int,
    val errorDescription: String,
) :
    Throwable(errorDescription) {
    /**
     * Used without a code: errorCode becomes -1, which isRetryable treats as not retryable.
     */
    constructor(description: String?) : this(-1, description ?: "Unknown error")

    private val biometricFailed = true
    private var biometricDeleted = false

    fun toJson(): JSONObject {
        return JSONObject().apply {
            put("biometricFailed", biometricFailed)
            put("biometricDeleted", biometricDeleted)
            put("errorCode", errorCode)
            put("errorDescription", errorDescription)
        }
    }

    fun isRetryable(): Boolean = (errorCode == BiometricPrompt.ERROR_CANCELED ||
            errorCode == BiometricPrompt.ERROR_USER_CANCELED)

    fun setBiometricDeleted(biometricDeleted: Boolean) {
        this.biometricDeleted = biometricDeleted
    }
}
