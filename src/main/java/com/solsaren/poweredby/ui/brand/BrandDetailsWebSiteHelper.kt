/*
 * Opens a URL in whichever app handles an ACTION_VIEW intent and returns that app's label, or
 * shows an alert when the string does not match Patterns.WEB_URL. goToOfferDetailWebsite validates
 * the URL and checks that some activity resolves the intent. launchBrowser then starts it and asks
 * getDefaultBrowserName for the label.
 */
package com.solsaren.poweredby.ui.brand

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Patterns
import androidx.fragment.app.FragmentActivity
import com.solsaren.poweredby.ui.alerts.DoshAlertModalFragment
import com.solsaren.poweredby.StringIds

internal object BrandDetailsWebSiteHelper {
    private const val OPEN = "Open"

    // Label of the app that handles the intent, or null when it is only "Open".
    private fun getDefaultBrowserName(activity: FragmentActivity, intent: Intent): String? {
        return activity.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.loadLabel(
            activity.packageManager
        ).toString().takeIf { it != OPEN }
    }

    private fun launchBrowser(activity: FragmentActivity, intent: Intent): String? {
        // The activity is started before the label is looked up, so the returned name only
        // describes an app that was already launched.
        activity.startActivity(intent)
        return getDefaultBrowserName(activity, intent)
    }

    fun goToOfferDetailWebsite(activity: FragmentActivity?, url: String): String? {
        if (Patterns.WEB_URL.matcher(url).matches()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Returns null without launching when the activity is null or no installed app can
            // handle the intent.
            intent.resolveActivity(activity?.packageManager ?: return null) ?: return null

            return launchBrowser(activity, intent)
        } else {
            // For a malformed URL with no activity, nothing is shown and the method falls through
            // to return null.
            if (activity != null) {
                DoshAlertModalFragment.Builder()
                    .setMessage(activity.getString(StringIds.offer_clo_invalid_url))
                    .setPrimaryButton(activity.getString(StringIds.ok))
                    .show(activity)
            }
        }

        return null
    }
}
