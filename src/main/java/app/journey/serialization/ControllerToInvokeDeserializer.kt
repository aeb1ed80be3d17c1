/*
 * Turns a JSON object keyed by a controller type name into a ControllerToInvoke that holds the
 * matching concrete controller. Keys are tested in a fixed order and only the first one present is
 * read, so an object with several keys still yields one controller. Under the two mini-app keys, a
 * "webpage" member selects the webpage variant. ActionController is built directly from its
 * identifier and model, while every other type goes through Gson. This is the layout that
 * ControllerToInvokeSerializer writes.
 */
package app.journey.serialization

import app.util2.AppLog
import com.galratra.android.models.journey.ControllerToInvoke
import com.galratra.android.models.journey.controllers.ActionController
import com.galratra.android.models.journey.controllers.ChatAppController
import com.galratra.android.models.journey.controllers.Controller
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
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ControllerToInvokeDeserializer : JsonDeserializer<ControllerToInvoke> {

    companion object {
        private const val TAG = "ControllerToInvokeDeserializer"
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context : JsonDeserializationContext): ControllerToInvoke {
        var controller: Controller? = null
        val controllerToInvoke = ControllerToInvoke()
        // asJsonObject throws if the input is not a JSON object, for example an array or a
        // primitive, so a non-object never reaches the key checks.
        val jsonObject = json.asJsonObject
        if (jsonObject.has("DashboardMiniAppController")) {
            // Only the presence of a "webpage" member counts, not its value. Without it, the same
            // JSON is read as the plain mini-app class.
            if (jsonObject.get("DashboardMiniAppController").asJsonObject.has("webpage")) {
                controller = context.deserialize(jsonObject.get("DashboardMiniAppController"), DashboardMiniAppWebpageController::class.java)
            } else {
                controller = context.deserialize(jsonObject.get("DashboardMiniAppController"), DashboardMiniAppController::class.java)
            }
        } else if (jsonObject.has("MiniAppController")) {
            if (jsonObject.get("MiniAppController").asJsonObject.has("webpage")) {
                controller = context.deserialize(jsonObject.get("MiniAppController"), MiniAppWebpageController::class.java)
            } else {
                controller = context.deserialize(jsonObject.get("MiniAppController"), MiniAppController::class.java)
            }
        } else if (jsonObject.has("SupportCenterController")) {
            controller =  context.deserialize(jsonObject.get("SupportCenterController"), SupportCenterController::class.java)
        } else if (jsonObject.has("JourneyController")){
            controller =  context.deserialize(jsonObject.get("JourneyController"), JourneyController::class.java)
        } else if (jsonObject.has("ActionController")) {
            // "identifier" and "model" must both be present and model must be an object. Otherwise
            // get returns null or the cast fails, and the call throws instead of yielding a null
            // controller.
            val actObj = jsonObject.get("ActionController").asJsonObject
            val identifier = actObj.get("identifier").asString
            val model = actObj.get("model").asJsonObject

            // The first constructor argument is always the empty string here, whatever the JSON
            // holds. Only the identifier and the model object come from the input.
            controller =  ActionController("", identifier.toString(), model)
        } else if (jsonObject.has("DashboardWebpageController")) {
            controller = context.deserialize(jsonObject.get("DashboardWebpageController"), DashboardWebpageController::class.java)
        } else if (jsonObject.has("WebpageController")) {
            controller = context.deserialize(jsonObject.get("WebpageController"), WebpageController::class.java)
        } else if (jsonObject.has("SelraTorAppController")) {
            controller = context.deserialize(jsonObject.get("SelraTorAppController"), SelraTorAppController::class.java)
        } else if (jsonObject.has("ChatAppController")) {
            controller = context.deserialize(jsonObject.get("ChatAppController"), ChatAppController::class.java)
        } else if (jsonObject.has("OnlinePunchAppController")) {
            controller = context.deserialize(jsonObject.get("OnlinePunchAppController"), OnlinePunchAppController::class.java)
        } else {
            // When no key matches, the method still returns a ControllerToInvoke rather than
            // throwing, and its controller is null. An empty object, such as the serializer writes
            // for an unknown controller, ends up here.
            AppLog.logger.warn(TAG, "Controller had no match and could not be deserialized!!!")
        }

        controllerToInvoke.controller = controller
        return controllerToInvoke
    }
}
