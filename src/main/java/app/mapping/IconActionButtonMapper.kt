/*
 * Builds an optional icon action button from its fragment, returning null when the fragment itself
 * is null.
 */
package app.mapping

import app.feed.IconActionButtonDetails
import dosh.core.deeplink.DeepLinkManager
import dosh.core.model.IconActionButton

object IconActionButtonMapper {
    fun toIconActionButton(
            deepLinkManager: DeepLinkManager,
            data: IconActionButtonDetails?) : IconActionButton? {
        return data?.let {
            // The action is always mapped through UrlActionMapper, while the icon is optional and
            // becomes null when the fragment carries no icon.
            IconActionButton(
                title = it.title,
                action = UrlActionMapper.createUrlAction(
                    deepLinkManager,
                    data.action.fragments.urlActionDetails
                ),
                icon = ImageMapper.toImageOrNull(data.icon?.fragments?.imageDetails)
            )
        }
    }
}
