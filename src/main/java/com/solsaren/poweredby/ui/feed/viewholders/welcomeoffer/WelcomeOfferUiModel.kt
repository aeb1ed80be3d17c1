/*
 * Immutable data for a welcome offer feed item: its id, an optional expiration, the offers and the
 * selected one, an optional button text and action, and sub text.
 */
package com.solsaren.poweredby.ui.feed.viewholders.welcomeoffer

import dosh.core.model.FormattedText
import dosh.core.model.UrlAction
import dosh.core.model.feed.WelcomeOfferDetails
import org.joda.time.DateTime

data class WelcomeOfferUiModel(
    val id: String,
    val expiration: DateTime?,

    val offers: List<WelcomeOfferDetails>,

    val buttonText: String?,
    val buttonAction: UrlAction?,

    val selectedOffer: WelcomeOfferDetails?,
    val subText: FormattedText?
)
