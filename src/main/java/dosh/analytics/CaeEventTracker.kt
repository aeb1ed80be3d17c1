/*
 * Turns SDK and app occurrences into calls on the injected CAEAnalyticsTracker and keeps no state
 * of its own. Most methods build a generated spec object and forward its name, plus its attributes
 * spread as varargs, to onEvent. Error-style specs instead go to trackError, which also receives
 * the spec's message and severity. Lifecycle methods wrap their attributes in an SDKLifeCycleEvent
 * and pass it to trackLifeCycleEvent. trackUserExperimentsDetermined is the one method that
 * changes tracker state, by setting experiments before it sends its event.
 */
package dosh.analytics

import android.annotation.SuppressLint
import android.content.Context
import com.amazonaws.AmazonClientException
import com.amazonaws.AmazonServiceException
import dosh.cae.event.CAELifeCycleEvent
import dosh.cae.spec.generated.AndroidSpec
import dosh.cae.spec.generated.AuthenticationSpec
import dosh.cae.spec.generated.GlobalSpec
import dosh.cae.spec.generated.InterstitialsSpec
import dosh.cae.spec.generated.LifecycleSpec
import dosh.cae.spec.generated.LinkCardSpec
import dosh.cae.spec.generated.PoweredBySpec
import dosh.core.model.Experiments
import dosh.core.model.UrlActionAnalytics
import dosh.core.utils.noOp

@Suppress("TooManyFunctions")
open class CaeEventTracker(
    val caeProvider: CAEAnalyticsTracker
) {

    // Generated Events

    open fun trackSdkAuthTokenExpired() {
        // Sends only the spec's name through onEvent, while the rejected case below goes through
        // trackError.
        caeProvider.onEvent(PoweredBySpec.SDKAuthTokenExpired().name)
    }

    open fun trackSdkAuthTokenRejected() {
        // A rejection is reported as an error, carrying the spec's message and severity.
        PoweredBySpec.SDKAuthTokenRejected().also { caeProvider.trackError(it.message, it.name, it.severity) }
    }

    fun trackSdkAuthTokenPartnerFailure(reason: PoweredBySpec.TokenReason) {
        PoweredBySpec.SDKAuthTokenPartnerFailure(reason).also {
            caeProvider.onEvent(it.name, *it.attributes)
        }
    }

    fun trackSdkAuthTokenPartnerMissingAuthClosure() {
        PoweredBySpec.SDKAuthTokenPartnerMissingAuthClosure().also {
            caeProvider.onEvent(it.name)
        }
    }

    fun trackSdkAuthTokenPartnerTimedOut() {
        PoweredBySpec.SDKAuthTokenPartnerTimedOut().also {
            caeProvider.onEvent(it.name)
        }
    }

    fun trackSdkAuthTokenRequested(reason: PoweredBySpec.TokenReason) {
        PoweredBySpec.SDKAuthTokenRequested(reason).also {
            caeProvider.onEvent(it.name, *it.attributes)
        }
    }

    /**
     * Sends a lifecycle event whose only attribute is the experience name.
     */
    open fun trackSdkDismiss(experience: String) {
        CAELifeCycleEvent.SDKLifeCycleEvent(
            "SDK_DISMISS",
            "experience" to experience
        ).also { caeProvider.trackLifeCycleEvent(it) }
    }

    @SuppressLint("ObsoleteSdkInt")
    open fun trackSdkLaunch(experience: String, context: Context, deepLinkUrl: String?) {
        // Any exception from the package lookup or the event building is swallowed, so a failed
        // lookup means no launch event and nothing is thrown to the caller.
        try {
            val pkgInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // If applicationInfo is null, no launch event is sent at all.
            pkgInfo.applicationInfo?.let {
                // ApplicationInfo.minSdkVersion exists only from API 24 (N), so older devices
                // report "N/A".
                val minSdk = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    it.minSdkVersion.toString()
                } else {
                    "N/A"
                }
                val properties = mutableListOf<Pair<String, String>>(
                    "experience" to experience,
                    "minSdkVersion" to minSdk,
                    "targetSdkVersion" to it.targetSdkVersion.toString())

                // The url attribute is added only for a non-empty link. A null or "" link gives
                // three attributes, and a real link gives four.
                if (!deepLinkUrl.isNullOrEmpty()) {
                    properties.add("url" to deepLinkUrl)
                }

                CAELifeCycleEvent.SDKLifeCycleEvent(
                    "SDK_LAUNCH",
                    *properties.toTypedArray()
                ).also { caeProvider.trackLifeCycleEvent(it) }
            }
        } catch (ex: Exception) {
            // Fail to find the application info,
            // do nothing.
        }
    }

    fun trackSdkLoadWidget(widgetId: String) {
        CAELifeCycleEvent.SDKLifeCycleEvent(
            "SDK_LOAD_WIDGET",
            "widgetId" to widgetId
        ).also { caeProvider.trackLifeCycleEvent(it) }
    }

    fun trackSdkVendWidget(widgetId: String, widgetStyle: LifecycleSpec.WidgetStyle) {
        CAELifeCycleEvent.SDKLifeCycleEvent(
            "SDK_VEND_WIDGET",
            "widgetId" to widgetId,
            "widgetStyle" to widgetStyle.name
        ).also { caeProvider.trackLifeCycleEvent(it) }
    }

    fun trackSdkWidgetAlertPresented(widgetId: String) {
        PoweredBySpec.SDKWidgetAlertPresented(
            widgetId
        ).also { caeProvider.onEvent(it.name, *it.attributes) }
    }

    /**
     * operationName defaults to null and is passed on to the spec unchanged.
     */
    fun trackSessionInvalidated(operationName: String? = null, sessionInvalidationCause: GlobalSpec.SessionInvalidationCause) {
        GlobalSpec.SessionInvalidated(
            operationName,
            sessionInvalidationCause
        ).also { caeProvider.onEvent(it.name, *it.attributes)}
    }

    open fun trackCognitoError(error: Exception, wasFromChallenge: Boolean = false) {
        val errorType = if (wasFromChallenge) {
            AuthenticationSpec.ErrorType.FAILED_CHALLENGE
        } else {
            AuthenticationSpec.ErrorType.FAILED_CREDENTIALS
        }

        val type: Enum<*>?
        val errorCode: String?
        var isRetryable: Boolean? = null

        // AmazonServiceException extends AmazonClientException, so it must be checked first. If
        // the order were swapped, service errors would be classed as Client errors and lose their
        // error code.
        if (error is AmazonServiceException) {
            type = error.errorType
            isRetryable = error.isRetryable
            errorCode = error.errorCode
        } else if (error is AmazonClientException) {
            type = AmazonServiceException.ErrorType.Client
            isRetryable = error.isRetryable
            errorCode = null
        } else {
            noOp()
            type = null
            errorCode = null
        }

        // Only the two Amazon branches set both type and isRetryable. Any other exception
        // therefore sends no event.
        if (type != null && isRetryable != null) {

            val attributes = mutableMapOf<String, Any>(
                "isRetryable" to isRetryable
            )

            // The error attribute is present only when there is an errorCode, which happens only
            // for service exceptions. It bundles the exception message with the code.
            errorCode?.let {
                attributes.put("error", CAEAnalyticsTracker.CAEAmazonError(error.message, it))
            }

            // type.toString() sends the enum's name. For example, a client exception sends
            // "Client" with only the isRetryable attribute.
            AuthenticationSpec.CognitoErrorCode(
                type.toString(),
                attributes,
                errorType
            ).also { caeProvider.trackError(it.message, it.name, it.severity, *it.attributes) }
        }
    }

    /**
     * The error text is wrapped in a one-entry map under the key "error".
     */
    open fun trackGraphqlNetworkFailure(url: String, request: String, error: String) {
        AuthenticationSpec.GraphqlNetworkFailure(url, request, mapOf("error" to error)
        ).also { caeProvider.trackError(it.message,it.name, it.severity, *it.attributes) }
    }

    /**
     * Built the same way as the network failure above: the error text goes in a one-entry map
     * under "error".
     */
    fun trackGraphqlSslFailure(url: String, request: String, error: String) {
        AuthenticationSpec.GraphqlSslFailure(url, request, mapOf("error" to error)
        ).also { caeProvider.trackError(it.message,it.name, it.severity, *it.attributes) }
    }

    open fun trackGraphqlErrorCode(endpoint: String, statusCode: String, request: String) {
        // The spec receives statusCode before endpoint, which differs from this method's parameter
        // order.
        AuthenticationSpec.GraphqlErrorCode(
            statusCode,
            endpoint,
            request
        ).also { caeProvider.trackError(it.message, it.name, it.severity, *it.attributes)
        }
    }

    fun trackBraintreeInvalidResponse() {
        LinkCardSpec.BraintreeInvalidResponse().also { caeProvider.trackError(it.message, it.name, it.severity) }
    }

    fun trackUserExperimentsDetermined(experiments: Experiments) {
        // Experiments are stored on the tracker before the event is sent, so the tracker already
        // holds them when that event goes out.
        GlobalSpec.UserExperimentsDetermined().also {
            caeProvider.setExperiments(experiments)
            caeProvider.onEvent(it.name)
        }
    }

    /** The SDK's settings screen was seen. */
    fun trackSettingsScreen() {
        // Uses a literal event name instead of a generated spec.
        caeProvider.onEvent("SDKSettingsScreen")
    }

    fun trackEducationalAlert() {
        InterstitialsSpec.EducationalAlert().also { caeProvider.onEvent(it.name) }
    }

    /**
     * An educational alert card was updated.
     * @param alertId The ID associated with the alert.
     * @param position The position on the card list on the view.
     */
    fun trackEducationalAlertCardUpdated(alertId: String, position: Int) {
        // alertId and position reach the tracker through the spec's attributes.
        InterstitialsSpec.EducationalAlertCardUpdated(alertId, position).also { caeProvider.onEvent(it.name, *it.attributes) }
    }

    fun trackVoyageDirectionsNotFound(message: String) {
        AndroidSpec.VoyageDirectionsNotFound(
            message
        ).also { caeProvider.trackError(it.message, it.name, it.severity, *it.attributes) }
    }

    fun trackUrlAction(analytics: UrlActionAnalytics) {
        // Both the event name and its properties come from the caller's analytics object. The
        // properties are converted to an array so they can be spread as varargs.
        val properties = analytics.properties.toTypedArray()
        caeProvider.onEvent(analytics.name, *properties)
    }

    companion object
}
