/*
 * Events of the partner's session token and of SDK callbacks. Reason attributes are TokenReason
 * values, and only SDKAuthTokenRejected is an error.
 */
package dosh.cae.spec.generated

/**
 * CAE events of the PoweredBy SDK: the partner's session token and the SDK's callbacks.
 */
object PoweredBySpec {
    enum class TokenReason { TOKEN_NIL, TOKEN_EXPIRED, TOKEN_MALFORMED }

    class SDKAuthTokenExpired : CAESpecEvent("SDKAuthTokenExpired")
    /**
     * As a CAESpecError, it carries the fixed message and severity "error" and no attributes.
     */
    class SDKAuthTokenRejected : CAESpecError("SDKAuthTokenRejected", "The session token was rejected", "error")
    class SDKAuthTokenPartnerFailure(reason: TokenReason) : CAESpecEvent("SDKAuthTokenPartnerFailure", "reason" to reason)
    class SDKAuthTokenPartnerMissingAuthClosure : CAESpecEvent("SDKAuthTokenPartnerMissingAuthClosure")
    class SDKAuthTokenPartnerTimedOut : CAESpecEvent("SDKAuthTokenPartnerTimedOut")
    class SDKAuthTokenRequested(reason: TokenReason) : CAESpecEvent("SDKAuthTokenRequested", "reason" to reason)
    class SDKWidgetAlertPresented(widgetId: String) : CAESpecEvent("SDKWidgetAlertPresented", "widgetId" to widgetId)
    /**
     * payload is dropped when null, leaving only the callback's name.
     */
    class SDKCallbackTriggered(name: String, payload: String?) :
        CAESpecEvent("SDKCallbackTriggered", "name" to name, "payload" to payload)
}
