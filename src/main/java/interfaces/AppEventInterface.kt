package interfaces

import com.galratra.android.webview.ADPWebView
import org.json.JSONObject

/**
 * A screen told when the page in one of its web views is ready (its scripts run) and when it has
 * rendered (it can be shown).
 */
interface AppEventInterface {
    fun processAppReadyEvent(webView: ADPWebView, jsonObject: JSONObject)
    fun processAppRenderedEvent(webView: ADPWebView, jsonObject: JSONObject)
}
