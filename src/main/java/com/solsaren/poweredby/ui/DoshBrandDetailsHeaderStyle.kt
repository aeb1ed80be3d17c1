package com.solsaren.poweredby.ui

/**
 * The shape of the brand details and feed logo headers.
 */
enum class DoshBrandDetailsHeaderStyle {
    DIAGONAL, RECTANGLE
}
