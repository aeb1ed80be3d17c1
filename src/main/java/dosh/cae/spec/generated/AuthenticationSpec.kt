/*
 * Errors of sign-in and of GraphQL calls, each with severity "error" and a message built from its
 * arguments. For example, statusCode "500" gives "GraphQL error code 500".
 */
package dosh.cae.spec.generated

/**
 * CAE errors of authentication and of the GraphQL calls.
 */
object AuthenticationSpec {
    enum class ErrorType { FAILED_CREDENTIALS, FAILED_CHALLENGE }

    /**
     * The map is spread after type and errorType. A key such as type in it therefore adds a second
     * pair rather than replacing the first.
     */
    class CognitoErrorCode(type: String, attributes: Map<String, Any>, errorType: ErrorType) :
        CAESpecError("CognitoErrorCode", "Cognito error: $type", "error", "type" to type, "errorType" to errorType, *attributes.toList().toTypedArray())
    class GraphqlNetworkFailure(url: String, request: String, error: Map<String, String>) :
        CAESpecError("GraphqlNetworkFailure", "GraphQL network failure", "error", "url" to url, "request" to request, "error" to error)
    class GraphqlSslFailure(url: String, request: String, error: Map<String, String>) :
        CAESpecError("GraphqlSslFailure", "GraphQL SSL failure", "error", "url" to url, "request" to request, "error" to error)
    class GraphqlErrorCode(statusCode: String, endpoint: String, request: String) :
        CAESpecError("GraphqlErrorCode", "GraphQL error code $statusCode", "error", "statusCode" to statusCode, "endpoint" to endpoint, "request" to request)
}
