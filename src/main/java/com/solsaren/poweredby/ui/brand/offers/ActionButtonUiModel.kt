/*
 * Pairs an offer button's label text with an optional URL action.
 */
package com.solsaren.poweredby.ui.brand.offers

import dosh.core.model.UrlAction

data class ActionButtonUiModel(
    val urlAction: UrlAction?,
    val text: String
)
