/*
 * Open controller that shows a web page after the base invoke has run. It sets the toolbar title,
 * hides the toolbar, records a screen view, and then loads webpage.url under the controller's
 * identifier. Subclasses may override invoke.
 */
package com.galratra.android.models.journey.controllers

import app.util2.AppLog
import com.google.gson.JsonObject
import app.journey.ActivityInterface
import com.google.gson.annotations.SerializedName

open class WebpageController(
    comments: String,
    identifier: String,
    model: JsonObject,
    deeplink: String,
    val title: String,
    @SerializedName("title_token")
    val titleToken: String,
    var containerApp: String? = null,
    val webpage: Controller.Webpage,
    fullScreen: Boolean? = false,
) : Controller(comments, identifier, model, deeplink, fullScreen) {

    override fun invoke(activityInterface: ActivityInterface) {
        AppLog.instance.debug(LOGTAG, "invoke() called")

        super.invoke(activityInterface)

        activityInterface.setToolbarTitle(titleToken, title)
        // The toolbar is hidden right after its title is set, so the title does not appear until
        // the toolbar is shown again.
        activityInterface.setToolbarVisible(false)
        // Tracking runs before loadUrl, so the screen view is recorded even if loading throws.
        activityInterface.trackScreen("WebPageController", "webpage", identifier, 0)
        activityInterface.loadUrl(identifier, webpage.url)
    }

    companion object {
        private const val LOGTAG = "WebpageController"
    }
}
