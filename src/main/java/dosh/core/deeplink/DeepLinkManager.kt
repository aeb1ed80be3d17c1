package dosh.core.deeplink

import android.net.Uri

/**
 * Turns a deep link into the DeepLinkAction it stands for; a link nothing handles gives
 * DeepLinkAction.NotHandled.
 */
interface DeepLinkManager {
    fun parse(url: String): DeepLinkAction

    fun parseUri(uri: Uri): DeepLinkAction
}
