package com.solsaren.poweredby.ui.widget

import dosh.core.model.OffersWidgetDetails

/**
 * Data class maintained by the view model to define the visual state of the OffersWidget to display
 * It reacts to changes in the application state.
 */
internal data class OffersWidgetUiModel(
    val offerState: OfferState? = null,
    val emptyState: EmptyState? = null,
    val errorState: ErrorState? = null,
    val isLoading: Boolean = false
) {

    /**
     * At most one of these is true for a model built by the companion factory, since it sets only
     * one state.
     */
    fun showEmptyState(): Boolean = emptyState != null
    fun showErrorState(): Boolean = errorState != null
    fun showOffers(): Boolean = offerState != null

    companion object {
        /**
         * Transforms the resulting success data from the Widget API
         */
        fun fromSuccessOffersWidgetResponse(widgetDetails: OffersWidgetDetails?): OffersWidgetUiModel? {
            // Null details or any other subtype yield null, and the view model then keeps the
            // model it last posted.
            return when (widgetDetails) {
                is OffersWidgetDetails.OffersWidget -> OffersWidgetUiModel(
                    offerState = OfferState(
                        widgetDetails.items,
                        widgetDetails.button?.title,
                        widgetDetails.button?.action
                    )
                )
                is OffersWidgetDetails.OffersWidgetEmpty -> OffersWidgetUiModel(
                    emptyState = EmptyState(
                        widgetDetails.title,
                        widgetDetails.description,
                        widgetDetails.button?.title,
                        widgetDetails.button?.action
                    )
                )
                else -> null
            }
        }
    }
}
