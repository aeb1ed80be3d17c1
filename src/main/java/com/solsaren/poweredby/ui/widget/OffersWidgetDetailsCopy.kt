package com.solsaren.poweredby.ui.widget

import dosh.core.model.OffersWidgetDetails

/**
 * A copy of the widget's details that shares no list with the store's state, so the UI model
 * built from it does not change under the widget when the state does.
 */
internal fun OffersWidgetDetails.deepCopy(): OffersWidgetDetails = when (this) {
    is OffersWidgetDetails.OffersWidget -> copy(items = items?.toList())
    is OffersWidgetDetails.OffersWidgetEmpty -> copy()
}
