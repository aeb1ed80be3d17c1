/*
 * Runs the base controller invoke, then opens the online punch screen, but only when the
 * save-user-id preference is enabled and a URL is found. The URL comes from the mini app's
 * ServeResourceAction resourceURI. The multi_position flag comes from the model's nested Model
 * object.
 */
package com.galratra.android.models.journey.controllers

import app.util2.AppLog
import app.util2.PreferenceHelper
import com.google.gson.JsonObject
import app.journey.ActivityInterface

class OnlinePunchAppController(
    comments: String,
    identifier: String,
    model: JsonObject,
    deeplink: String?,
    val title: String,
    val miniApp: OnlinePunchMiniApp,
    fullScreen: Boolean? = false,
) : Controller(comments, identifier, model, deeplink, fullScreen) {

    override fun invoke(activityInterface: ActivityInterface) {
        AppLog.instance.debug(LOGTAG, "invoke() called on OnlinePunchAppController")

        super.invoke(activityInterface)

        // This return comes after super.invoke has already run, so a disabled preference skips
        // only the punch-screen step.
        if (!PreferenceHelper.isSaveUserIdEnabled(activityInterface.activity)) {
            return
        }

        // A missing Model object or multi_position key falls back to false. For example,
        // {"Model":{}} gives false.
        val multiPosition = model.getAsJsonObject("Model")?.get("multi_position")?.asBoolean ?: false
        val metaUrl = getMetaUri() ?: return

        AppLog.instance.debug(LOGTAG, "Online Punch Meta URL = $metaUrl")

        activityInterface.openOnlinePunch(metaUrl, multiPosition)
    }

    fun getMetaUri(): String? {
        return try {
            // Each safe call turns an absent step into null. The catch also maps a
            // NullPointerException raised during the lookup to null.
            miniApp.processActionWhenInvoked?.getAsJsonObject("ServeResourceAction")
                ?.get("resourceURI")?.asString
        } catch (e: NullPointerException) {
            null
        }
    }

    class OnlinePunchMiniApp(
        var processActionWhenInvoked: JsonObject? = null
    )

    companion object {
        private const val LOGTAG = "OnlinePunchAppController"
    }
}
