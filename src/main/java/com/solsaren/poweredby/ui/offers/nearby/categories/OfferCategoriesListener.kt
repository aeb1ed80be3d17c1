package com.solsaren.poweredby.ui.offers.nearby.categories

import dosh.core.ui.common.adapter.GenericListener

/**
 * Told when a cell of the category or new-offer grid is tapped.
 */
interface OfferCategoriesListener : GenericListener<OfferCategoriesWrapper>
