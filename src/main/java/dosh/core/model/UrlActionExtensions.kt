package dosh.core.model

import android.net.Uri

/**
 * The action's link under the SDK's own scheme ("poweredbydosh"), the form a DeepLinkContext is
 * made from; null when the action has no link.
 */
fun UrlAction.getUriWithPoweredByDoshScheme(): Uri? {
    val url = deepLinkAction.url
    if (url.isBlank()) return null
    val uri = Uri.parse(url)
    return if (uri.scheme == null) null else uri.buildUpon().scheme("poweredbydosh").build()
}
