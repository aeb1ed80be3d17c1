/*
 * Holds the sizes that FeedMeasurementHelper computes from the feed list's width: the container
 * width, the map size with its padding factor, and the activation card column layout.
 */
package com.solsaren.poweredby.ui.feed

data class FeedViewBounds(
    val containerWidth: Int,
    val mapViewBounds: MapViewBounds,
    val activationCardViewBounds: ActivationCardViewBounds
) {
    data class MapViewBounds(
        val width: Int,
        val height: Int,
        val paddingFactor: Double
    )
    data class ActivationCardViewBounds(
        val maxColumns: Int,
        val columnSpacing: Int
    )
}
