package dosh.cae.spec.generated

/**
 * CAE events of the whole SDK: sessions, experiments, the browser.
 */
object GlobalSpec {
    enum class SessionInvalidationCause { ERROR403, DEVICE_CLOCK }

    class SessionInvalidated(operationName: String?, cause: SessionInvalidationCause) :
        CAESpecEvent("SessionInvalidated", "operationName" to operationName, "cause" to cause)
    class UserExperimentsDetermined : CAESpecEvent("UserExperimentsDetermined")
    class BrowserLaunched(url: String) : CAESpecEvent("BrowserLaunched", "url" to url)
}
