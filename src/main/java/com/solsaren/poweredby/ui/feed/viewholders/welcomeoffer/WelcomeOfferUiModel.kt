package com.solsaren.poweredby.ui.feed.viewholders.welcomeoffer

import dosh.core.model.FormattedText
import dosh.core.model.UrlAction
import dosh.core.model.feed.WelcomeOfferDetails
import org.joda.time.DateTime as b_2

/**
 * Data class, so equality compares every field, including the offers list.
 */
data class WelcomeOfferUiModel(
    val id: String,
    val expiration: b_2?,

    val offers: List<WelcomeOfferDetails>,

    val buttonText: String?,
    val buttonAction: UrlAction?,

    val selectedOffer: WelcomeOfferDetails?,
    val subText: FormattedText?
)
