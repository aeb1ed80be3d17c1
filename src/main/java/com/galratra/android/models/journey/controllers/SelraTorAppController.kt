/*
 * Mirrors the online punch controller: after the base invoke, it opens the SelraTor screen and
 * then finishes loading. It needs the save-user-id preference to be enabled and a resourceURI
 * under the mini app's ServeResourceAction. The multi_position flag is read from the nested Model
 * object and falls back to false.
 */
package com.galratra.android.models.journey.controllers

import app.util2.AppLog
import app.util2.PreferenceHelper
import com.google.gson.JsonObject
import app.journey.ActivityInterface

class SelraTorAppController(
    comments: String,
    identifier: String,
    model: JsonObject,
    deeplink: String?,
    val title: String,
    val miniApp: SelraTorMiniApp,
    fullScreen: Boolean? = false,
) : Controller(comments, identifier, model, deeplink, fullScreen) {

    override fun invoke(activityInterface: ActivityInterface) {
        AppLog.instance.debug(LOGTAG, "invoke() called")

        super.invoke(activityInterface)

        // Returning here happens after super.invoke, and it skips finishLoading below as well.
        if (!PreferenceHelper.isSaveUserIdEnabled(activityInterface.activity)) {
            return
        }

        val multiPosition = model.getAsJsonObject("Model")?.get("multi_position")?.asBoolean ?: false
        val metaUrl = getMetaUri() ?: return

        AppLog.instance.debug(LOGTAG, "Offline Punch Meta URL = $metaUrl")

        activityInterface.openSelraTor(
            metaUrl,
            multiPosition,
        )

        // Reached only after openSelraTor was called; both early returns above bypass this call.
        activityInterface.finishLoading()
    }

    fun getMetaUri(): String? {
        return try {
            // A missing object or key at any step yields null, and a NullPointerException thrown
            // during the lookup is also caught and returned as null.
            miniApp.processActionWhenInvoked?.getAsJsonObject("ServeResourceAction")
                ?.get("resourceURI")?.asString
        } catch (e: NullPointerException) {
            null
        }
    }

    class SelraTorMiniApp(
        var processActionWhenInvoked: JsonObject? = null
    )

    companion object {
        private const val LOGTAG = "SelraTorAppController"
    }
}
