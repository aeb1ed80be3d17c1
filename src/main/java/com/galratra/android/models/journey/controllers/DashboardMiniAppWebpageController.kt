/*
 * Dashboard variant of MiniAppWebpageController that passes every argument through unchanged and
 * hides the header before the parent invocation runs.
 */
package com.galratra.android.models.journey.controllers

import com.google.gson.JsonObject
import app.util2.AppLog
import app.journey.ActivityInterface

class DashboardMiniAppWebpageController(comments: String, identifier: String, model: JsonObject, deeplink: String, title: String, titleToken: String, containerApp: String? = null, webpage: Webpage, redboxNavigation: String? = null, color: String? = null) : MiniAppWebpageController(comments, identifier, model, deeplink, title, titleToken, containerApp, webpage, redboxNavigation, color) {
    companion object {
        private val LOGTAG = "DashboardMiniAppController"
    }

    override fun invoke(activityInterface: ActivityInterface) {
        AppLog.logger.debug(LOGTAG, "invoke() called")
        // Runs ahead of super.invoke, so the header is hidden before the parent sets the title and
        // full-screen state and opens the page.
        activityInterface.setHeaderVisible(false)
        super.invoke(activityInterface)
    }
}
