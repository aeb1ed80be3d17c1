package com.solsaren.poweredby.ui.boost

/**
 * How a [BoostExpiration] shows an offer's end: with or without its calendar icon.
 */
data class BoostExpirationMode(
    val showCalendarIcon: Boolean = true
)
