/*
 * Defines the SDK's sign-in error type. Its constructor is private, so every instance comes from a
 * companion helper called by the factory functions and lambdas grouped by area in the nested
 * objects. Each helper fixes the numeric error group, builds the exception with no cause and logs
 * it at once. The four exposed fields are what toString serializes to JSON, and errorDescription
 * also becomes the exception message.
 */
package com.welnolor.nexo.aimandroidsdk.util

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.Expose

/**
 * errorGroup is private but is still serialized by toJson because its field carries Expose;
 * errorCode and error are readable by callers.
 */
class SignInException private constructor(
    @field:Expose private val errorGroup: Int,
    @field:Expose val errorCode: Int,
    @field:Expose val error: String,
    @field:Expose private val errorDescription: String,
    cause: Throwable?
) : Exception(errorDescription, cause) {

    /**
     * Group 24 errors raised during the sign-in flow; for example, noCookieFound gives group 24,
     * code 24008.
     */
    object AuthFlowErrors {
        /**
         * A lambda value rather than a function, so callers write emptyBodyFactory(status); a
         * status of 404 yields code 24007 with 404 in the description.
         */
        val emptyBodyFactory = { httpStatusCode: Int ->
            authError(
                24007,
                "empty_body",
                "Unsupported HTTP response code $httpStatusCode. The body is empty."
            )
        }

        fun flowCancelled() = authError(
            24002,
            "flow_cancelled",
            "Login flow cancelled by the user or a browser error occurred."
        )

        fun localAuthNotEnabled() = authError(
            24001,
            "incorrect_login_attempt",
            "Needs to enable local authentication first."
        )

        fun noCookieFound() = authError(
            24008,
            "no_cookie_found",
            "Identity provider broker did not return a session cookie."
        )

        fun unsupportedResponse() = authError(
            24006,
            "unsupported_response_type",
            "Unsupported response format returned by identity provider broker."
        )
    }

    /**
     * Group 22 errors; errorFactory puts the platform's biometric message text into the
     * description.
     */
    object BiometricErrors {
        val errorFactory = { errorMessage: String ->
            biometricError(
                22013,
                "biometric_error",
                "Error occurred on biometrics. S.O. message: $errorMessage"
            )
        }

        fun authenticationFailed() = biometricError(
            22015,
            "authentication_failed",
            "The biometric is presented but not recognized as belonging to the user."
        )

        fun hardwareNotPresent() = biometricError(
            22009,
            "hw_not_present",
            "The device does not have the hardware for biometric."
        )

        fun noBiometricsEnrolled() = biometricError(
            22012,
            "no_biometrics_enrolled",
            "No biometrics enrolled on device."
        )

        fun operationCancelled() = biometricError(
            22010,
            "operation_cancelled",
            "The operation was canceled because the biometric sensor is unavailable."
        )

        fun tooManyAttempts() = biometricError(
            22016,
            "too_many_attempts",
            "The operation was canceled because the API is locked out due to too many attempts."
        )

        fun userCancelled() = biometricError(
            22014,
            "user_cancelled",
            "User canceled biometrics."
        )
    }

    /**
     * These go through createError, so the group is 20 unless a factory passes one, as the OLP and
     * IPB lambdas do.
     */
    object IdentityProviderErrors {
        val hostNameFactory = { hostName: String ->
            createError(
                20005,
                "host_name_error",
                "IPB host name (${hostName}) used or returned by OLP is invalid or not allowed."
            )
        }

        /**
         * The group comes first here but last in createError: olpSigningFactory(5, 17) gives group
         * 5, code 17.
         */
        val olpSigningFactory = { errorGroup: Int, olpErrorCode: Int ->
            createError(
                olpErrorCode,
                "olp_signing_error",
                "OLP returned an error.",
                errorGroup
            )
        }

        /**
         * parseError supplies both numbers from the broker body, so group and code come from the
         * server rather than the fixed values used elsewhere.
         */
        val ipbErrorFactory =
            { errorGroup: Int, errorCode: Int, errorDescription: String, transactionId: String ->
                createError(
                    errorCode,
                    "identity_provider_broker_error",
                    "IPB error: $errorDescription. With transactionId $transactionId",
                    errorGroup
                )
            }

        fun identityProviderBrokerCallError() = createError(
            20004,
            "identity_provider_broker_call_error",
            "Connection to identity provider broker could not be executed."
        )

        fun olpUnknownError() = createError(
            20002,
            "olp_unknown_error",
            "An error unknown occurred when the user tried to login using OLP"
        )
    }

    /**
     * Group 21; noInternetConnection is the only network error defined.
     */
    object NetworkErrors {
        fun noInternetConnection() = networkError(
            21001,
            "no_internet_connection",
            "Internet is unavailable."
        )
    }

    /**
     * Group 23 errors about SDK setup and state.
     */
    object SdkStateErrors {
        fun invalidIpbFormat() = sdkError(
            23012,
            "invalid_ipb_format",
            "Invalid Identity Provider Broker(IPB) format. Are you using https:// scheme?"
        )

        fun localAuthAlreadyEnabled() = sdkError(
            23006,
            "local_authentication_already_enabled",
            "Local authentication already was enabled before."
        )

        fun sdkNotInitialized() = sdkError(
            23001,
            "sdk_not_initialized",
            "SDK needs to be initialized first."
        )

        fun unauthorizedClient() = sdkError(
            23005,
            "unauthorized_client",
            "The client isn't authorized yet."
        )
    }

    /**
     * Excluding non-Expose fields keeps fields inherited from Exception, such as the stack trace
     * and cause, out of the JSON; a new Gson is built on each call.
     */
    private fun toJson() = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this)


    /**
     * Every helper logs this at creation, so each error's JSON appears in the log even if the
     * error is never thrown.
     */
    override fun toString(): String {
        return "SigInException: ${toJson()}"
    }

    /**
     * The helpers differ only in the group they pass: 21 for network, 22 for biometric, 23 for SDK
     * state and 24 for auth. createError takes the group as a parameter.
     */
    companion object {
        /**
         * noInternetConnection ends up here as errorGroup 21, errorCode 21001, error
         * no_internet_connection.
         */
        private fun networkError(
            errorCode: Int,
            error: String,
            errorDescription: String
        ): SignInException = SignInException(
            21,
            errorCode,
            error,
            errorDescription,
            null
        ).apply { Log.e("ADP-AIM-SDK", toString()) }

        private fun biometricError(
            errorCode: Int,
            error: String,
            errorDescription: String
        ): SignInException = SignInException(
            22,
            errorCode,
            error,
            errorDescription,
            null
        ).apply { Log.e("ADP-AIM-SDK", toString()) }

        /**
         * apply runs the log after construction and returns the exception itself, so callers get
         * the object to throw or pass to a callback.
         */
        private fun authError(
            errorCode: Int,
            error: String,
            errorDescription: String
        ): SignInException = SignInException(
            24,
            errorCode,
            error,
            errorDescription,
            null
        ).apply { Log.e("ADP-AIM-SDK", toString()) }

        private fun sdkError(
            errorCode: Int,
            error: String,
            errorDescription: String
        ): SignInException = SignInException(
            23,
            errorCode,
            error,
            errorDescription,
            null
        ).apply { Log.e("ADP-AIM-SDK", toString()) }

        /**
         * The group is the last parameter with a default of 20, so calls without a group fall into
         * the identity provider range.
         */
        private fun createError(
            errorCode: Int,
            error: String,
            errorDescription: String,
            errorGroup: Int = 20
        ): SignInException = SignInException(
            errorGroup,
            errorCode,
            error,
            errorDescription,
            null
        ).apply { Log.e("ADP-AIM-SDK", toString()) }
    }
}
