/*
 * Describes one offer row: title and subtitle text, an optional icon resource and action button,
 * and optional impression and restriction data.
 */
package com.solsaren.poweredby.ui.brand.offers

import dosh.core.model.ButtonImpressionPayload
import dosh.core.model.brand.OfferInfoRestrictions

data class BrandOfferUiModel(
    val title: String,
    val iconRes: Int?,
    val subtitle: String,
    val actionButton: ActionButtonUiModel?,
    val buttonImpressionPayload: ButtonImpressionPayload? = null,
    val offerInfoRestrictions: OfferInfoRestrictions?
)
