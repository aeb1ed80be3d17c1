/*
 * Controller for a springboard screen that carries an optional list of controls to display. Its
 * invoke only logs and delegates to the base Controller; the controls list is not read in this
 * class.
 */
package com.galratra.android.models.journey.controllers

import app.util2.AppLog
import com.galratra.android.models.journey.ControlsToDisplay
import com.google.gson.JsonObject
import app.journey.ActivityInterface

class SpringboardController(
    comments: String,
    identifier: String,
    model: JsonObject,
    deeplink: String?,
    var controlsToDisplay: List<ControlsToDisplay>? = null,
    val fullScreen: Boolean? = false,
) : Controller(comments, identifier, model, deeplink, fullScreen) {

    override fun invoke(activityInterface: ActivityInterface) {
        AppLog.instance.debug(LOGTAG, "invoke() called")

        super.invoke(activityInterface)
    }

    companion object {
        private const val LOGTAG = "SpringboardController"
    }
}
