package com.solsaren.poweredby.ui.tracking

/**
 * Where an impression stands: not on screen, on screen but not yet for long enough, or counted.
 */
enum class ImpressionTrackingState {
    NOT_VISIBLE,
    VISIBLE,
    TRACKED
}
