/*
 * Controller that opens a journey: its invoke registers the controller, opens the journey, hides
 * the header and loads the journey URL along with the pending deeplink and navigation title.
 */
package com.galratra.android.models.journey.controllers

import com.google.gson.JsonObject
import app.util2.AppLog
import app.journey.ActivityInterface

class JourneyController : Controller {
    companion object {
        private val LOGTAG = "JourneyController"
    }

    val journey: Journey
    var navTitle = ""

    constructor(comments: String, identifier: String, model: JsonObject, deeplink: String, journey: Journey, navTitle: String = "", fullScreenOnly: Boolean? = false) : super(comments, identifier, model, deeplink, fullScreenOnly) {
        this.journey = journey
        this.navTitle = navTitle
    }

    override fun invoke(activityInterface: ActivityInterface) {
        AppLog.logger.debug(LOGTAG, "invoke() called")
        super.invoke(activityInterface)
        activityInterface.openJourney(this)
        activityInterface.setHeaderVisible(false)
        activityInterface.openJourneyUrl(identifier, journey.url, deeplink, navTitle)
        // Because it is cleared after openJourneyUrl, the deeplink applies to the first invocation
        // only, and later invocations pass null.
        deeplink = null
    }

    class Journey {
        /**
         * Both fields may be null, and invoke passes url through as it is.
         */
        var url: String? = null
        var filename: String? = null

        constructor(url: String? = null, filename: String? = null) {
            this.url = url
            this.filename = filename
        }
    }
}
