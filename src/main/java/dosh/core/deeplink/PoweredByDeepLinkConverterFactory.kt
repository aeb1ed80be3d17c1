package dosh.core.deeplink

import android.net.Uri
import deeplink.DeepLinkContext

/**
 * Brings a link the host hands to the SDK to the link the parsers read: a poweredbydosh link, or
 * one whose dosh_context host wraps the real action, becomes that action's Uri. Any other link is
 * read as it is.
 */
class PoweredByDeepLinkConverterFactory {
    fun convert(uri: Uri): Uri = DeepLinkContext.fromDeepLink(uri)?.deepLinkUri ?: uri
}
