/*
 * Controller that shows a webpage inside a mini-app container. Invoke registers the controller and
 * sets the title, progress and full-screen state. It then branches on redboxNavigation. When that
 * is set, a start action and a redbox navigation event go to the container before the page opens.
 * Otherwise the page URL is opened directly. The deeplink is consumed only on the redbox branch.
 */
package com.galratra.android.models.journey.controllers

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.util2.AppLog
import app.util2.parseDeeplink
import app.journey.ActivityInterface
import com.google.gson.annotations.SerializedName

open class MiniAppWebpageController(comments: String, identifier: String, model: JsonObject, deeplink: String, val title: String, @field:SerializedName("title_token") val titleToken: String, var containerApp: String? = null, val webpage: Webpage, var redboxNavigation: String? = null, var color: String? = null, fullScreenOnly: Boolean? = false) : Controller(comments, identifier, model, deeplink, fullScreenOnly) {
    companion object {
        private val LOGTAG = "MiniAppWebpageController"

        /**
         * Returns true only when the object has a ServeResourceAction member that contains route.
         * A null argument gives false, and so does a missing ServeResourceAction, through the
         * caught NullPointerException.
         */
        private fun doesServeResourceActionHaveRoute(processActionObject: JsonObject?): Boolean {
            try {
                if (processActionObject != null && processActionObject.getAsJsonObject("ServeResourceAction").has("route")) {
                    AppLog.logger.debug(LOGTAG, "The processActionObject DID contain a ServeResourceAction 'route'!")
                    return true
                }
            } catch (npe: NullPointerException) {
                AppLog.logger.warning(LOGTAG, "Checking for ServeResourceAction route through an NPE!")
            }
            return false
        }
    }

    override fun invoke(activityInterface: ActivityInterface) {
        AppLog.logger.debug(LOGTAG, "invoke() called")
        super.invoke(activityInterface)
        activityInterface.setTitle(titleToken, title)
        activityInterface.setProgressVisible(false)
        // A null fullScreenOnly means full screen, while the constructor default of false turns it
        // off.
        activityInterface.setFullScreen(fullScreenOnly ?: true)

        var shouldOpenMiniAppControllerFeed = false
        redboxNavigation?.let {
            shouldOpenMiniAppControllerFeed = true
        }
        // The last tracking argument is 1 when redboxNavigation is set and 0 otherwise.
        activityInterface.trackController("MiniAppWebpageController", "webpage", identifier, if (shouldOpenMiniAppControllerFeed) 1 else 0)

        if (shouldOpenMiniAppControllerFeed) {
            val processActionWhenInvoked = webpage.processActionWhenInvoked
            val deepLinkJsonObject = parseDeeplink(deeplink)
            deeplink = null

            // Navigate through the redbox action only when the process action has no resource route of its own
            val redBoxObjectWithServeResourceAction = if (!doesServeResourceActionHaveRoute(deepLinkJsonObject ?: processActionWhenInvoked)) {
                // Builds a NAVIGATION event whose actionID is the redboxNavigation value and whose
                // type is RDBX. When a route exists, null goes to setRedboxAction instead.
                JsonParser.parseString("{ \"Event\":{\"NAVIGATION\": { \"actionID\": \"$redboxNavigation\", \"type\": \"RDBX\"}, \"type\": \"NAVIGATION\"} } ").asJsonObject
            } else {
                null
            }

            // Without containerApp, the identifier "Mobile" is used for processAction,
            // setRedboxAction and openWebpage alike.
            val appIdentifier = containerApp ?: "Mobile"
            activityInterface.processAction(appIdentifier, deepLinkJsonObject ?: processActionWhenInvoked)
            activityInterface.setRedboxAction(appIdentifier, redBoxObjectWithServeResourceAction)
            activityInterface.openWebpage(webpage.url, appIdentifier, redboxNavigation, identifier)
        } else {
            activityInterface.openWebpageUrl(identifier, webpage.url)
        }
    }
}
