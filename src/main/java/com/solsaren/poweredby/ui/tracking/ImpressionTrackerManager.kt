/*
 * Turns per-cycle lists of on-screen impressions into analytics reports for impressions that stay
 * visible for at least visibilityMinTimeWindow ms. Each cycle, onVisibleContentChanged feeds
 * sightings into one ImpressionTrackingEntry per id, notifies entries that were not seen, and
 * dispatches and drops entries that are TRACKED and still visible. onPause stops the view tracker
 * and flushes the map, dispatching every entry that qualifies, and onResume restarts tracking and
 * pushes the current visible list at once. The manager registers itself as the view tracker's
 * listener when it is constructed.
 */
package com.solsaren.poweredby.ui.tracking

import com.solsaren.poweredby.ui.tracking.ImpressionTrackingState.*
import dosh.analytics.ImpressionTracker
import dosh.cae.event.ImpressionMetadata
import org.joda.time.DateTime

class ImpressionTrackerManager(private val impressionViewTracker: ImpressionViewTracker,
                               private val caeImpressionsTracker: ImpressionTracker,
                               private val userIdProvider: () -> String?,
                               private val visibilityMinTimeWindow: Long = 1000,
                               private val currentTimeProvider: () -> DateTime = { DateTime.now() }): ImpressionTrackerListener {

    // Invoked with the impression id right after each report to caeImpressionsTracker.
    var onImpressionTracked: ((String)-> Unit)? = null

    // Keyed by impression id; entries leave only when dispatched while visible or when a flush
    // clears the map.
    private val trackingMap: MutableMap<String, ImpressionTrackingEntry> = mutableMapOf()

    init {
        impressionViewTracker.impressionTrackerListener = this
    }

    override fun onVisibleContentChanged(impressions: List<ImpressionMetadata>) {

        // Ids seen this cycle; a duplicate id in the list just hits the same entry twice.
        val visibleImpressionsThisCycle = mutableMapOf<String, Boolean>()

        impressions.forEach {
            visibleImpressionsThisCycle[it.id] = true

            var entry = trackingMap[it.id]

            // The user id is refreshed on every cycle, and visibilityHit stores this metadata, so
            // a report carries the id current at its last sighting (the tracker's own when none
            // was known then).
            it.userId = userIdProvider.invoke()

            // A new entry starts NOT_VISIBLE, so the hit below starts its timer and makes it
            // VISIBLE.
            if(entry == null) {
                entry = ImpressionTrackingEntry(it.id, it, visibilityMinTimeWindow, currentTimeProvider)
                trackingMap[it.id] = entry
            }

            entry.visibilityHit(it)
        }

        //Scrolled off screen test.
        val iterator = trackingMap.iterator()
        while(iterator.hasNext()) {
            val entry = iterator.next()
            val id = entry.key
            val value = entry.value

            // A missed entry that becomes TRACKED stays in the map and is dispatched only when
            // seen again or flushed; a visible TRACKED entry is dispatched once and removed.
            if(!visibleImpressionsThisCycle.containsKey(id)) {
                value.visibilityMissed()
            } else if(value.state == TRACKED) {
                trackImpressionEvent(value)
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // map is being iterated.
                iterator.remove()
            }

        }
    }

    private fun flushAndDispatch() {
        trackingMap.forEach {
            // Promotes entries still VISIBLE past the window, so an item on screen at pause is
            // reported.
            it.value.beforeFlushing()
            if (it.value.state == TRACKED) {
                trackImpressionEvent(it.value)
            }
        }
        // After the clear, an item seen again after resume starts a new entry and can be reported
        // again.
        trackingMap.clear()
    }

    private fun trackImpressionEvent(trackingEntry: ImpressionTrackingEntry) {
        caeImpressionsTracker.trackImpression(trackingEntry.impressionMetadata)
        onImpressionTracked?.invoke(trackingEntry.impressionMetadata.id)
    }

    fun onPause() {
        impressionViewTracker.stopTracking()
        flushAndDispatch()
    }

    fun onResume() {
        impressionViewTracker.startTracking()
        // Sends the current visible list right away instead of waiting for the next content
        // change.
        impressionViewTracker.trackContentChanges()
    }

}
