/*
 * Controller holding an optional mutable list of controls to display, empty by default. Its invoke
 * only logs and passes the controller to handleController, with no screen calls of its own.
 */
package com.galratra.android.models.journey.controllers

import com.galratra.android.models.journey.ControlsToDisplay
import com.google.gson.JsonObject
import app.util2.AppLog
import app.journey.ActivityInterface

class NavigationController(comments: String, identifier: String, model: JsonObject, deeplink: String?, var controlsToDisplay: MutableList<ControlsToDisplay>? = mutableListOf<ControlsToDisplay>(), fullScreenOnly: Boolean? = false) : Controller(comments, identifier, model, deeplink, fullScreenOnly) {
    companion object {
        private const val LOGTAG = "NavigationController"
    }

    override fun invoke(activityInterface: ActivityInterface) {
        AppLog.logger.debug(LOGTAG, "invoke() called")
        super.invoke(activityInterface)
    }
}
