/*
 * Converts alert fragments into UrlAlert and BasicAlert models, with OrNull variants that return
 * null for a null fragment. URL alerts take their button title and action from the nested action
 * button fragment. Basic alerts map their body alignment through toTextAlignment.
 */
package app.mapping

import app.feed.BasicAlertDetails
import app.feed.UrlAlertDetails
import dosh.core.deeplink.DeepLinkManager
import dosh.core.model.BasicAlert
import dosh.core.model.TextAlignment
import dosh.core.model.UrlAlert
import dosh.schema.model.authed.type.Alignment

object AlertMapper {
    fun toUrlAlert(data: UrlAlertDetails, deepLinkManager: DeepLinkManager): UrlAlert {
        // Within this block, this is the action button fragment, so this.title is the button's
        // label while data.title is the alert's own title.
        return with(data.urlActionButton.fragments.urlActionButtonDetails) {
            UrlAlert(
                title = data.title,
                body = data.body,
                buttonTitle = this.title,
                cancelButton = data.cancelButton,
                action = UrlActionMapper.createUrlAction(deepLinkManager, this.action.fragments.urlActionDetails),
                actionIsPrimary = data.isActionIsPrimary
            )
        }
    }

    fun toTextAlignment(gqlTextAlignment: Alignment?) : TextAlignment {
        // Anything other than RIGHT or LEFT, including a null alignment, falls back to CENTER.
        return when (gqlTextAlignment) {
            Alignment.RIGHT -> TextAlignment.RIGHT
            Alignment.LEFT -> TextAlignment.LEFT
            else -> TextAlignment.CENTER
        }
    }

    /**
     * Used only by toBasicAlert; reads the fragment through its accessor methods and maps the
     * alignment by the CENTER fallback rule above.
     */
    private fun BasicAlertDetails.buildBasicAlert() : BasicAlert {
        return BasicAlert(
            title = this.title(),
            body = this.body(),
            buttonTitle = this.button(),
            bodyAlignment = toTextAlignment(this.bodyAlignment())
        )
    }

    fun toBasicAlert(data: BasicAlertDetails) : BasicAlert {
        return data.buildBasicAlert()
    }

    fun toBasicAlertOrNull(data: BasicAlertDetails?) : BasicAlert? {
        return data?.let { toBasicAlert(it) }
    }

    fun toUrlAlertOrNull(data: UrlAlertDetails?, deepLinkManager: DeepLinkManager): UrlAlert? {
        return data?.let { toUrlAlert(it, deepLinkManager) }
    }
}
