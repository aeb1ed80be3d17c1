/*
 * Dashboard variant of MiniAppController that adds no state and only hides the header before the
 * usual mini-app invocation runs.
 */
package com.galratra.android.models.journey.controllers

import com.google.gson.JsonObject
import com.galratra.android.models.journey.ParametersPropertyPath
import app.util2.AppLog
import app.journey.ActivityInterface

class DashboardMiniAppController(comments: String, identifier: String, model: JsonObject, deeplink: String, title: String, titleToken: String, parametersPropertyPath: ParametersPropertyPath? = null, parameters: JsonObject? = null, miniApp: MiniAppController.MiniApp? = null) : MiniAppController(comments, identifier, model, deeplink, title, titleToken, parametersPropertyPath, parameters, miniApp) {
    companion object {
        private val LOGTAG = "DashboardMiniAppController"
    }

    override fun invoke(activityInterface: ActivityInterface) {
        AppLog.logger.debug(LOGTAG, "invoke() called")
        // Runs before super.invoke, so the header is already hidden when handleController and
        // openMiniApp are called.
        activityInterface.setHeaderVisible(false)
        super.invoke(activityInterface)
    }
}
