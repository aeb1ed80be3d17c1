/*
 * Builds ActionButton models from URL action button fragments, turning each nested URL action into
 * an app action through UrlActionMapper.
 */
package app.mapping

import app.feed.UrlActionButtonDetails
import dosh.core.deeplink.DeepLinkManager
import dosh.core.model.ActionButton

object ActionButtonMapper {
    fun toActionButton(
            deepLinkManager: DeepLinkManager,
            data: UrlActionButtonDetails) : ActionButton {
        // Inside with(data), title and action are the fragment's own fields, and action is read
        // through its urlActionDetails fragment.
        return with(data) {
            ActionButton(
                title = title,
                action = UrlActionMapper.createUrlAction(
                    deepLinkManager,
                    action.fragments.urlActionDetails
                )
            )
        }
    }

    fun toActionButtonOrNull(
            deepLinkManager: DeepLinkManager,
            data: UrlActionButtonDetails?) : ActionButton? {
        // A null fragment gives null and never reaches the DeepLinkManager.
        return data?.let { toActionButton(deepLinkManager, data) }
    }
}
