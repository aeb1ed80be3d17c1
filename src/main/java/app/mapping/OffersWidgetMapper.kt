/*
 * Turns the offers-widget query result into an OffersWidgetResponse that holds a populated widget,
 * an empty-state widget or null details. toOffersWidgetResponse picks the branch by the widget's
 * concrete type. It passes the DeepLinkManager down so activation items and buttons can build
 * their actions. Fragment details are treated as nullable throughout, so absent details give a
 * null session, items, title, description or button instead of an exception.
 */
package app.mapping

import app.contentfeed.OffersWidgetQuery
import app.feed.OffersWidgetDetails as OffersWidgetDetailsFragment
import app.feed.mapping.SectionContentItemMapper
import dosh.core.deeplink.DeepLinkManager
import dosh.core.model.OffersWidgetDetails
import dosh.core.model.OffersWidgetItem
import dosh.core.model.OffersWidgetResponse

object OffersWidgetMapper {

    private fun toOffersWidget(
        widget: OffersWidgetQuery.AsOffersWidget,
        deepLinkManager: DeepLinkManager
    ): OffersWidgetDetails.OffersWidget {
        val details = widget.fragments.offersWidgetDetails

        // Only activation items are kept; other item kinds, and any null result from activation,
        // are dropped before wrapping. If details or offerItems is null, items is null rather than
        // an empty list.
        val items = details?.offerItems
            ?.mapNotNull { offerItem ->
                when (offerItem) {
                    is OffersWidgetDetailsFragment.AsContentFeedItemActivation -> {
                        SectionContentItemMapper.activation(
                            deepLinkManager,
                            offerItem.fragments.contentFeedItemActivationDetails
                        )
                    }
                    else -> null
                }
            }
            ?.map { OffersWidgetItem.OffersWidgetItemActivation(it) }

        val button = ActionButtonMapper.toActionButtonOrNull(
            deepLinkManager,
            details?.button?.fragments?.urlActionButtonDetails
        )

        return OffersWidgetDetails.OffersWidget(details?.session, items, button)
    }

    private fun toOffersWidgetEmpty(
        widget: OffersWidgetQuery.AsOffersWidgetEmpty,
        deepLinkManager: DeepLinkManager
    ): OffersWidgetDetails.OffersWidgetEmpty {
        // This empty-state fragment is read through accessor calls such as button() and session(),
        // unlike the property access used for the populated widget.
        val details = widget.fragments.offersWidgetEmptyDetails
        val button = ActionButtonMapper.toActionButtonOrNull(
            deepLinkManager,
            details?.button()?.fragments()?.urlActionButtonDetails()
        )
        return OffersWidgetDetails.OffersWidgetEmpty(
            details?.session(),
            details?.title(),
            details?.description(),
            button
        )
    }

    fun toOffersWidgetResponse(
        deepLinkManager: DeepLinkManager,
        data: OffersWidgetQuery.OffersWidgetData
    ): OffersWidgetResponse {
        // Any other widget type leaves details null, but a response is still returned.
        val details = when (val widget = data.offersWidget) {
            is OffersWidgetQuery.AsOffersWidget -> toOffersWidget(widget, deepLinkManager)
            is OffersWidgetQuery.AsOffersWidgetEmpty -> toOffersWidgetEmpty(widget, deepLinkManager)
            else -> null
        }

        return OffersWidgetResponse(details)
    }

}
