package com.solsaren.poweredby.ui.tracking

import dosh.cae.event.ImpressionMetadata
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A feed row's impression counts only once it has stayed on screen for the whole window: leaving
 * the screen sooner starts it over.
 */
class ImpressionTrackingEntryTest {
    private var now = DateTime(2026, 1, 1, 12, 0)
    private val row = ImpressionMetadata("offer-1", "content_feed_item_viewed", null, null)

    @Test
    fun countsOnlyAfterTheWindow() {
        val entry = ImpressionTrackingEntry("offer-1", row, 1000, { now })

        entry.visibilityHit(row)
        now = now.plusMillis(400)
        entry.visibilityMissed()
        assertEquals(ImpressionTrackingState.NOT_VISIBLE, entry.state)

        entry.visibilityHit(row)
        now = now.plusMillis(999)
        entry.visibilityHit(row)
        assertEquals(ImpressionTrackingState.VISIBLE, entry.state)

        now = now.plusMillis(1)
        entry.beforeFlushing()
        assertEquals(ImpressionTrackingState.TRACKED, entry.state)
    }
}
