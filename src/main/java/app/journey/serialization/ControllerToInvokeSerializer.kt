/*
 * Writes a ControllerToInvoke as a JSON object with one member, named after the controller's type
 * and holding Gson's serialization of it, which ControllerToInvokeDeserializer reads back. The
 * controller is tested against the types in a fixed order and the first match wins. So if one of
 * these classes extends another, the earlier check decides both the key and the class passed to
 * Gson. Webpage variants of the mini-app controllers are written under the plain mini-app keys.
 */
package app.journey.serialization

import app.util2.AppLog
import com.galratra.android.models.journey.ControllerToInvoke
import com.galratra.android.models.journey.controllers.ActionController
import com.galratra.android.models.journey.controllers.ChatAppController
import com.galratra.android.models.journey.controllers.DashboardMiniAppController
import com.galratra.android.models.journey.controllers.DashboardMiniAppWebpageController
import com.galratra.android.models.journey.controllers.DashboardWebpageController
import com.galratra.android.models.journey.controllers.JourneyController
import com.galratra.android.models.journey.controllers.MiniAppController
import com.galratra.android.models.journey.controllers.MiniAppWebpageController
import com.galratra.android.models.journey.controllers.SelraTorAppController
import com.galratra.android.models.journey.controllers.OnlinePunchAppController
import com.galratra.android.models.journey.controllers.SupportCenterController
import com.galratra.android.models.journey.controllers.WebpageController
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class ControllerToInvokeSerializer : JsonSerializer<ControllerToInvoke> {

    companion object {
        private const val TAG = "ContollerToInvokeSerializer"
    }

    override fun serialize(controllerToInvoke: ControllerToInvoke, typeOfSrc: Type, context : JsonSerializationContext): JsonElement {

        val jsonObject = JsonObject()
        val controller = controllerToInvoke.controller
        if (controller is DashboardMiniAppController) {
            jsonObject.add("DashboardMiniAppController", context.serialize(controller, DashboardMiniAppController::class.java))
        } else if (controller is MiniAppController) {
            jsonObject.add("MiniAppController", context.serialize(controller, MiniAppController::class.java))
        } else if (controller is DashboardMiniAppWebpageController) {
            // The deserializer picks the webpage variants by their "webpage" member under the mini-app keys.
            jsonObject.add("DashboardMiniAppController", context.serialize(controller, DashboardMiniAppWebpageController::class.java))
        } else if (controller is MiniAppWebpageController) {
            jsonObject.add("MiniAppController", context.serialize(controller, MiniAppWebpageController::class.java))
        } else if (controller is SupportCenterController) {
            jsonObject.add("SupportCenterController", context.serialize(controller, SupportCenterController::class.java))
        } else if (controller  is JourneyController) {
            jsonObject.add("JourneyController", context.serialize(controller, JourneyController::class.java))
        } else if (controller is ActionController) {
            // Reading this back depends on the output having "identifier" and "model" members,
            // because the deserializer rebuilds ActionController from those two alone.
            jsonObject.add("ActionController", context.serialize(controller, ActionController::class.java))
        } else if (controller is SelraTorAppController) {
            jsonObject.add("SelraTorAppController", context.serialize(controller, SelraTorAppController::class.java))
        } else if (controller is OnlinePunchAppController) {
            jsonObject.add("OnlinePunchAppController", context.serialize(controller, OnlinePunchAppController::class.java))
        } else if (controller is DashboardWebpageController) {
            jsonObject.add("DashboardWebpageController", context.serialize(controller, DashboardWebpageController::class.java))
        } else if (controller is WebpageController) {
            jsonObject.add("WebpageController", context.serialize(controller, WebpageController::class.java))
        } else if (controller is ChatAppController) {
            jsonObject.add("ChatAppController", context.serialize(controller, ChatAppController::class.java))
        } else {
            // A null controller fails every is-check and lands here, as does an unmatched one.
            // Either way an empty object is returned, which the deserializer turns back into a
            // null controller after logging.
            AppLog.logger.warn(TAG, "Controller did not match any defined Controllers!!!")
        }
        return jsonObject
    }

}
