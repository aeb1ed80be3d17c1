package deeplink

import android.net.Uri
import android.util.Base64
import org.json.JSONObject

/**
 * Holds the target uri resolved from a deep link.
 */
class DeepLinkContext private constructor(val deepLinkUri: Uri) {
    companion object {
        /**
         * Returns null when there is no context parameter. Bad base64, bad JSON or a missing
         * action key throws instead.
         */
        private fun parseContextUri(deepLink: Uri): Uri? {
            return deepLink
                .getQueryParameter("context")
                ?.let { Base64.decode(it, Base64.DEFAULT) }
                ?.let { String(it, Charsets.UTF_8) }
                ?.let { JSONObject(it) }
                ?.getString("action")
                ?.let { Uri.parse(it) }
        }

        /**
         * Creates [DeepLinkContext] from a deep link, unwrapping the base64 `context` query parameter
         * where present. Returns null for unsupported deep links.
         */
        fun fromDeepLink(deepLink: Uri): DeepLinkContext? {
            // Order matters. The scheme with the context host unwraps, the scheme alone is kept as
            // given, and the context host under any other scheme also unwraps.
            return when {
                deepLink.scheme == "poweredbydosh" && deepLink.host == "dosh_context" ->
                    parseContextUri(deepLink)?.let { DeepLinkContext(it) }
                deepLink.scheme == "poweredbydosh" ->
                    DeepLinkContext(deepLink)
                deepLink.host == "dosh_context" ->
                    parseContextUri(deepLink)?.let { DeepLinkContext(it) }
                else ->
                    null
            }
        }
    }
}
