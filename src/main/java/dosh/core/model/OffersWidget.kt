/*
 * Models the offers widget as either a list of offers or an empty state with a title and
 * description; both kinds share a session and a button through the base type. OffersWidgetResponse
 * wraps one of them, or null.
 */
package dosh.core.model

import dosh.core.SectionContentItem

/**
 * What the offers widget shows: up to a few activatable offers, or an empty state.
 */
sealed class OffersWidgetDetails {
    abstract val session: String?
    abstract val button: ActionButton?

    data class OffersWidget(
        override val session: String?,
        val items: List<OffersWidgetItem>?,
        override val button: ActionButton?
    ) : OffersWidgetDetails()

    data class OffersWidgetEmpty(
        override val session: String?,
        val title: String?,
        val description: String?,
        override val button: ActionButton?
    ) : OffersWidgetDetails()
}

sealed class OffersWidgetItem {
    /**
     * Only activation feed items can appear as widget offers.
     */
    data class OffersWidgetItemActivation(val item: SectionContentItem.ContentFeedItemActivation) : OffersWidgetItem()
}

data class OffersWidgetResponse(val details: OffersWidgetDetails?)
