package dosh.core.redux.appstate

import dosh.core.model.OffersWidgetDetails

/**
 * The offers widgets on screen, by widget id.
 */
data class PoweredByOffersWidgetAppState(
    val widgets: MutableMap<String, OffersWidgetEntry> = mutableMapOf()
)

/**
 * One widget: whether its offers are being fetched, the offers (or empty state) it last got, why
 * its last fetch failed, and whether the content it holds has been used.
 */
data class OffersWidgetEntry(
    var fetching: Boolean = false,
    var widgetDetails: OffersWidgetDetails? = null,
    var error: Throwable? = null,
    var used: Boolean = false
)
