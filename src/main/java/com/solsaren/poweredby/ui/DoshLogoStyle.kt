package com.solsaren.poweredby.ui

/**
 * The container shape logos and avatars are drawn in.
 */
enum class DoshLogoStyle {
    CIRCLE, RECTANGLE
}
