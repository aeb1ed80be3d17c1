package com.solsaren.poweredby.ui.tracking.viewtrackers

import dosh.cae.event.ImpressionMetadata

/**
 * Gives the impressions of the row at a layout position of a tracked list.
 */
interface RecyclerViewImpressionExtractor {
    fun getTrackingInfo(key: Int): List<ImpressionMetadata>
}
