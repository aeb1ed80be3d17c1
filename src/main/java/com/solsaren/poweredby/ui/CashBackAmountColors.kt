/*
 * Maps each cash-back amount state to a display color; SUCCEEDED and WITHDRAW use positive, the
 * rest neutral.
 */
package com.solsaren.poweredby.ui

import com.solsaren.poweredby.ColorResources

internal enum class CashBackAmountColors(val color: Int) {
    PENDING(ColorResources.neutral),
    SUCCEEDED(ColorResources.positive),
    WITHDRAW(ColorResources.positive),
    FAILURE(ColorResources.neutral),
    CANCELLED(ColorResources.neutral)
}
