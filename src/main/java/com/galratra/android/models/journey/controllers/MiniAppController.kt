/*
 * Controller that opens a mini app. On invoke it registers itself and reports tracking. Only when
 * a MiniApp with a non-null url is set does it process a start action, set the title and open that
 * URL. The pending deeplink is consumed only on that path.
 */
package com.galratra.android.models.journey.controllers

import com.google.gson.JsonObject
import com.galratra.android.models.journey.ParametersPropertyPath
import app.util2.AppLog
import app.util2.parseDeeplink
import app.journey.ActivityInterface
import com.google.gson.annotations.SerializedName

open class MiniAppController(comments: String, identifier: String, model: JsonObject, deeplink: String, var title: String, @field:SerializedName("title_token") val titleToken: String, val parametersPropertyPath: ParametersPropertyPath? = null, var parameters: JsonObject? = null, val miniApp: MiniApp? = null, fullScreenOnly: Boolean? = false) : Controller(comments, identifier, model, deeplink, fullScreenOnly) {
    companion object {
        private val LOGTAG = "MiniAppController"
    }

    override fun invoke(activityInterface: ActivityInterface) {
        AppLog.logger.debug(LOGTAG, "invoke() called")
        super.invoke(activityInterface)

        activityInterface.trackController("MiniAppController", "miniapp", identifier, 0)

        // With no miniApp or no url, nothing happens after tracking and the deeplink is kept for
        // the next call.
        miniApp?.run {
            url?.run {
                val processActionWhenInvoked = miniApp.processActionWhenInvoked
                val deepLinkJsonObject = parseDeeplink(deeplink)
                deeplink = null
                // An action parsed from the deeplink takes precedence over the configured
                // processActionWhenInvoked; if that yields null, the configured action is used,
                // which may also be null.
                activityInterface.processAction("DEFAULT", deepLinkJsonObject ?: processActionWhenInvoked)
                activityInterface.setTitle(titleToken, title)
                activityInterface.openMiniApp(identifier, miniApp?.url ?: "")
                activityInterface.setProgressVisible(false)
            }
        }
    }

    class MiniApp(url: String? = null, processActionWhenInvoked: JsonObject? = null) {
        var url: String? = url
        var processActionWhenInvoked: JsonObject? = processActionWhenInvoked
    }
}
