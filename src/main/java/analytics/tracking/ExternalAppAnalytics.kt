/*
 * Reports external-app and outbound sign-on events through the injected AnalyticsManager, and each
 * tracking method sends exactly one simple event. The string form of an enum constant goes first:
 * CompanionAppPlugin for launching, installing or warning about other apps, and OutboundMobileSSO
 * for the outbound request and success events. Each method fixes its own event name, passes the
 * package name or URL after it, and ends with a numeric value.
 */
package analytics.tracking

import com.galratra.android.analytics.AnalyticsManager

class ExternalAppAnalytics(private val manager: AnalyticsManager) {

    companion object {
        enum class Status {
            None
        }

        enum class Feature {
            OutboundMobileSSO,
            CompanionAppPlugin
        }
    }

    private val statusNotSet = Status.None.toString()
    private val outboundMobileSSO = Feature.OutboundMobileSSO.toString()
    private val companionAppPlugin = Feature.CompanionAppPlugin.toString()

    fun trackCanLaunchExternalApp(packageName: String) {
        manager.sendSimpleEvent(companionAppPlugin, "canLaunchExternalApp", packageName, 0)
    }

    fun trackCompanionAppNotInstalled(packageName: String) {
        manager.sendSimpleEvent(companionAppPlugin, "companionAppNotInstalledSentToStore", packageName, 0)
    }

    /**
     * The countdown flag becomes the numeric value, 1 when true and 0 when false, and an empty
     * string takes the place of a package name.
     */
    fun trackLeavingAppWarning(countDown: Boolean) {
        val value = if (countDown) 1L else 0L
        manager.sendSimpleEvent(companionAppPlugin, "DisplayedLeavingAppWarning", "", value)
    }

    fun trackExternalAppLaunched(packageName: String) {
        manager.sendSimpleEvent(companionAppPlugin, "externalAppLaunched", packageName, 0)
    }

    /**
     * Partner status is encoded the same way: 1 for a partner app, 0 otherwise.
     */
    fun trackInstallExternalApp(packageName: String, isDoshPartner: Boolean) {
        val value = if (isDoshPartner) 1L else 0L
        manager.sendSimpleEvent(companionAppPlugin, "installExternalApp", packageName, value)
    }

    fun trackLaunchedCompanionApp(packageName: String) {
        manager.sendSimpleEvent(companionAppPlugin, "launchedCompanionApp", packageName, 0)
    }

    /**
     * All four outbound events send the constant value 1 and forward the URL unchanged, so it may
     * be null.
     */
    fun trackOutboundRequestedWeb(url: String?) {
        manager.sendSimpleEvent(outboundMobileSSO, "OutboundRequestedWeb", url, 1)
    }

    fun trackOutboundSsoSuccessWeb(url: String?) {
        manager.sendSimpleEvent(outboundMobileSSO, "OutboundSSOSuccess_Web", url, 1)
    }

    fun trackOutboundRequestApp(url: String?) {
        manager.sendSimpleEvent(outboundMobileSSO, "OutboundRequestApp", url, 1)
    }

    fun trackOutboundSuccessApp(url: String?) {
        manager.sendSimpleEvent(outboundMobileSSO, "OutboundSuccessApp", url, 1)
    }
}
