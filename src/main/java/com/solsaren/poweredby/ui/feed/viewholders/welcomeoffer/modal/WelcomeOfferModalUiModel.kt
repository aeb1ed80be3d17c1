package com.solsaren.poweredby.ui.feed.viewholders.welcomeoffer.modal

import dosh.core.model.feed.WelcomeOfferDetails
import org.joda.time.DateTime as b_2

/**
 * selectedPosition indexes offers and is null when the feed preselects nothing.
 */
data class WelcomeOfferModalUiModel(
    val title: String,
    val description: String,
    val buttonText: String,
    val expiration: b_2?,
    val offers: List<WelcomeOfferDetails>,
    val selectedPosition: Int?
)
