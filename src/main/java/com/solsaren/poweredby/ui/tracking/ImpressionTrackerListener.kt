package com.solsaren.poweredby.ui.tracking

import dosh.cae.event.ImpressionMetadata

/**
 * Told which impressions are on screen each time what a tracked view shows changes.
 */
interface ImpressionTrackerListener {
    fun onVisibleContentChanged(impressions: List<ImpressionMetadata>)
}
