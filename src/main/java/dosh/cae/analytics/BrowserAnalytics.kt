/*
 * Records a browser-launched event for a URL after stripping its query string, so only scheme,
 * host, path and fragment are sent.
 */
package dosh.cae.analytics

import android.net.Uri
import dosh.cae.spec.generated.GlobalSpec

class BrowserAnalytics(
    analyticsProvidersDAO: AnalyticsProvidersDao
) : AnalyticsTracker(analyticsProvidersDAO) {

    fun trackBrowserLaunched(url: String) {
        GlobalSpec.BrowserLaunched(
            url = Uri.parse(url).buildUpon().clearQuery().build().toString(),
        ).apply { trackEvent(name, *attributes) }
    }
}
