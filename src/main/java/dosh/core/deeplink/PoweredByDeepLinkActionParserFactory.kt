package dosh.core.deeplink

import android.net.Uri
import dosh.core.deeplink.parser.DeepLinkActionParser

/**
 * Picks the parser for a link. Linking a card needs the card vaulting library: without it a
 * link_card link is not handled.
 */
class PoweredByDeepLinkActionParserFactory(private val isCardVaultingEnabled: Boolean) {
    internal fun create(uri: Uri): DeepLinkActionParser {
        val parser = DeepLinkActionParser.factory(uri)
        if (parser is DeepLinkActionParser.LinkCardParser && !isCardVaultingEnabled) {
            return DeepLinkActionParser.NotHandledParser.apply { this.uri = uri }
        }
        return parser
    }
}
