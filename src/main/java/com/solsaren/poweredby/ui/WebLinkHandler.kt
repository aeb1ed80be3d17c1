/*
 * Opens a URL in a Custom Tab tinted with the core primary color, started from the application
 * context, then records the launch with the browser analytics service.
 */
package com.solsaren.poweredby.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import dosh.cae.analytics.BrowserAnalytics
import dosh.core.R

internal class WebLinkHandler(
    private val context: Context,
    private val generalAnalyticService: BrowserAnalytics
) {

    fun open(url: String) {
        val intentBuilder = CustomTabsIntent.Builder()
            .setToolbarColor(ContextCompat.getColor(context, R.color.dosh_core_primary))
        val productDetailsIntent = intentBuilder
            .build()
        productDetailsIntent.intent.data = Uri.parse(url)
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context rather than from an Activity.
        productDetailsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.applicationContext.startActivity(productDetailsIntent.intent)
        generalAnalyticService.trackBrowserLaunched(url)
    }
}
