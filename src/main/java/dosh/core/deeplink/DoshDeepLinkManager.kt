/*
 * Unwraps a link with the converter, then lets the factory's chosen parser build its action.
 */
package dosh.core.deeplink

import android.net.Uri

class DoshDeepLinkManager(
    private val deepLinkConverterFactory: PoweredByDeepLinkConverterFactory,
    private val deepLinkActionFactory: PoweredByDeepLinkActionParserFactory
) : DeepLinkManager {

    override fun parse(url: String): DeepLinkAction = parseUri(Uri.parse(url))

    override fun parseUri(uri: Uri): DeepLinkAction {
        val converted = deepLinkConverterFactory.convert(uri)
        // The parser is handed this manager; a null result becomes NotHandled holding the link as
        // it was before conversion.
        return deepLinkActionFactory.create(converted).parseToAction(this)
            ?: DeepLinkAction.NotHandled(uri.toString())
    }
}
