/*
 * Holds an offer's restrictions with the subtitle and optional button text.
 */
package com.solsaren.poweredby.ui.brand.restrictions

import dosh.core.model.brand.OfferInfoRestrictions

data class OfferRestrictionsUIModel(
    val offerInfoRestrictions: OfferInfoRestrictions,
    val subtitle : String,
    val buttonText: String?
)
