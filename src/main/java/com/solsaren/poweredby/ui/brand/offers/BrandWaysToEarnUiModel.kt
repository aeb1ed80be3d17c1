/*
 * Title and mapped offer rows that newState publishes through waysToEarn.
 */
package com.solsaren.poweredby.ui.brand.offers

internal data class BrandWaysToEarnUiModel(
    val title: String?,
    val waysToEarn: List<BrandOfferUiModel>
)
