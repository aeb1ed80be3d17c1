/*
 * Declares fourteen named kinds of request failure as enum constants; it has no fields or methods,
 * so each value carries only its name and ordinal.
 */
package app.network;

public enum RequestErrorType {
        ASIConnectionFailureErrorType,
        ASIRequestTimedOutErrorType,
        ASIAuthenticationErrorType,
        ASIRequestCancelledErrorType,
        ASIUnableToCreateRequestErrorType,
        ASIInternalErrorWhileBuildingRequestType,
        ASIInternalErrorWhileApplyingCredentialsType,
        ASIFileManagementError,
        ASITooMuchRedirectionErrorType,
        ASIUnhandledExceptionError,
        ASICompressionError,
        ASIManualErrorCausedByAnErrorHTML,
        ASIManualErrorOnCertificationValidator,
        ASIReachabilityHostNotFound    ;

}
