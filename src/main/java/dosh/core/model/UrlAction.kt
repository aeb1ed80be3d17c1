package dosh.core.model

import dosh.core.deeplink.DeepLinkAction
import java.io.Serializable

/**
 * A deep link action with the analytics event sent when it is followed.
 */
data class UrlAction(
    val deepLinkAction: DeepLinkAction,
    val analytics: UrlActionAnalytics?
) : Serializable
