package com.solsaren.poweredby.ui.brand.header

import com.solsaren.poweredby.R
import dosh.core.model.brand.BrandDetailsResponse

/**
 * What the brand details header shows: the header title and description in the instant offer's
 * text colour, its icon, and the header offer's cash back. Colours are colour resource ids.
 */
data class BrandDetailsHeaderUiModel(
    val title: String?,
    val description: String,
    val instantOfferTextColor: Int,
    val instantOfferDescription: String,
    val instantOfferBackgroundTint: Int,
    val tertiaryTitle: String?,
    val iconTintResourceId: Int?,
    val headerOffer: BrandDetailsResponse.BrandDetailsInstantOfferDetails?
) {
    val cashBackMessage: String get() = description
    val cashBackMessageColor: Int get() = instantOfferTextColor
    val cashBackDescription: String get() = instantOfferDescription
    val cashBackDescriptionColor: Int get() = instantOfferTextColor
    /** The instant offer icon (a drawable), shown only where the instant offers icon is on (a tint is given). */
    val instantIcon: Int? get() = iconTintResourceId?.let { R.drawable.instant_offer_icon }

    /** The cash back the offer gives now, with any amplified value. */
    val currentAmountValue: String?
        get() = headerOffer?.cashBack?.let { it.cashBackFixedDetails?.getDetailsDisplay() ?: it.cashBackRangeDetails?.display }
    val cashBackAmount: String? get() = currentAmountValue

    /** The base value, shown struck through, only while an amplified value replaces it. */
    val amountValueWithoutModifier: String?
        get() = headerOffer?.cashBack?.cashBackFixedDetails?.takeIf { it.amplified != null }?.getDetailsDisplay(showAmplified = false)
}
