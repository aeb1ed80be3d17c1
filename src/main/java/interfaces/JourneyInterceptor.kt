package interfaces

import org.json.JSONObject

/**
 * A screen that takes the page's browser configuration (the Action plugin's ConfigureBrowserAction).
 */
interface JourneyInterceptor {
    fun onJsonEvent(jsonObject: JSONObject)
}
