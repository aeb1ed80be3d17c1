/*
 * Holds the JSON error body that Gson fills by the snake_case keys in the annotations. Only the
 * description is read outside this class. equals and hashCode both use all four fields.
 */
package auth.errors

import com.google.gson.annotations.SerializedName

class ErrorResponse {

    override fun toString(): String {
        return "ErrorResponse{" +
            "error='" + error + '\'' +
            ", errorDescription='" + errorDescription + '\'' +
            ", message='" + message + '\'' +
            ", errorUri='" + errorUri + '\'' +
            '}'
    }

    @SerializedName("error")
    private var error: String? = null

    @SerializedName("error_description")
    private var errorDescription: String? = null

    @SerializedName("message")
    private var message: String? = null

    @SerializedName("error_uri")
    private var errorUri: String? = null

    fun getErrorDescription(): String? {
        return errorDescription
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorResponse) return false
        return error == other.error &&
            errorDescription == other.errorDescription &&
            message == other.message &&
            errorUri == other.errorUri
    }

    /**
     * Kotlin's hashCode on a null String gives 0, so an all-null response hashes to 0.
     */
    override fun hashCode(): Int {
        var result = error.hashCode()
        result = 31 * result + errorDescription.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + errorUri.hashCode()
        return result
    }
}
