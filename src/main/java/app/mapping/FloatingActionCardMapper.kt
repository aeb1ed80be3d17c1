/*
 * Builds a FloatingActionCard from action card details and returns null when no details are given.
 * The body text is required and is read without safe calls, while both action buttons and the
 * title icon are optional. The icon goes through Base64ImageMapper only when its fragment is
 * present; otherwise it stays null.
 */
package app.mapping

import app.feed.ActionCardDetails
import dosh.core.deeplink.DeepLinkManager
import dosh.core.model.feed.FloatingActionCard

object FloatingActionCardMapper {
    @Suppress("CyclomaticComplexMethod")
    fun mapFloatingActionCard(
        deepLinkManager: DeepLinkManager,
        actionCardDetails: ActionCardDetails?
    ): FloatingActionCard? {
        actionCardDetails ?: return null
        val fullscreenAlertCard = FloatingActionCard(
            body = TextMapper.fromText(actionCardDetails.body.fragments.formattedTextDetails),
            primaryActionButton = ActionButtonMapper.toActionButtonOrNull(
                deepLinkManager,
                actionCardDetails.primaryAction?.fragments?.urlActionButtonDetails
            ),
            secondaryActionButton = ActionButtonMapper.toActionButtonOrNull(
                deepLinkManager,
                actionCardDetails.secondaryAction?.fragments?.urlActionButtonDetails
            ),
            title = actionCardDetails.title,
            titleIcon = actionCardDetails.titleIconBase64?.fragments?.base64ImageDetails?.let {
                Base64ImageMapper.toBase64Image(it)
            }
        )
        return fullscreenAlertCard
    }
}
