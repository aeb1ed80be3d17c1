package com.solsaren.poweredby.ui.widget

import dosh.core.model.OffersWidgetItem
import dosh.core.model.UrlAction

/**
 * The widget's offers, with the text and action of the button under them.
 */
internal data class OfferState(
    val offerItems: List<OffersWidgetItem>?,
    val offersButtonText: String?,
    val offersButtonAction: UrlAction?
)

/**
 * What the widget shows when there are no offers for the user; its button opens program education.
 */
internal data class EmptyState(
    val emptyTitleText: String?,
    val emptyBodyText: String?,
    val emptyButtonText: String?,
    val emptyButtonAction: UrlAction?
)

/**
 * A failed load: the texts shown, and the error the try-again button reports.
 */
internal data class ErrorState(
    val errorTitleText: String?,
    val errorBodyText: String?,
    val errorButtonText: String?,
    val throwable: Throwable?
)
