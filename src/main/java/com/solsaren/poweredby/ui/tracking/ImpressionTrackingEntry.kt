/*
 * Follows one impression id through NOT_VISIBLE, VISIBLE and TRACKED according to how long it has
 * stayed visible. visibilityHit starts the timer on a first sighting and promotes the entry once
 * visibilityMinTimeWindow ms have passed, visibilityMissed resets a sighting that was too short,
 * and beforeFlushing promotes a qualifying VISIBLE entry at flush time. No method leaves TRACKED.
 */
package com.solsaren.poweredby.ui.tracking

import com.solsaren.poweredby.ui.tracking.ImpressionTrackingState.*
import dosh.cae.event.ImpressionMetadata
import org.joda.time.DateTime

internal data class ImpressionTrackingEntry(private val id: String,
                                            var impressionMetadata: ImpressionMetadata,
                                            private val visibilityMinTimeWindow: Long,
                                            private val currentTimeProvider: () -> DateTime = { DateTime.now() }) {

    var state: ImpressionTrackingState = NOT_VISIBLE
        private set

    // Overwritten on the NOT_VISIBLE to VISIBLE step, so the window is measured from that step.
    private var lastTrackedTime: DateTime = currentTimeProvider.invoke()

    fun beforeFlushing() {
        if(state == VISIBLE && getDeltaTimeInMs() >= visibilityMinTimeWindow) {
            state = TRACKED
        }
    }

    fun visibilityHit(newImpressionMetadata: ImpressionMetadata) {

        // Replaced even when TRACKED, so the report carries the latest metadata.
        impressionMetadata = newImpressionMetadata

        when(state) {

            NOT_VISIBLE -> {
                // First hit. Track time.
                lastTrackedTime = currentTimeProvider.invoke()
                state = VISIBLE
            }

            VISIBLE -> {
                // Window 1000: hit at t=0 makes it VISIBLE, a hit at t=600 keeps it VISIBLE, and a
                // hit at t=1000 makes it TRACKED because the check is inclusive.
                val deltaTime = getDeltaTimeInMs()
                if(deltaTime >= visibilityMinTimeWindow) {
                    state = ImpressionTrackingState.TRACKED
                }
            }

            TRACKED -> {
                // no-op
            }

        }
    }

    fun visibilityMissed() {

        when(state) {

            NOT_VISIBLE -> {
                // no-op
            }

            VISIBLE -> {
                val deltaTime = getDeltaTimeInMs()
                // First hit at t=0 and a miss at t=1200 gives TRACKED; a miss at t=400 gives
                // NOT_VISIBLE, and the next hit restarts the timer from zero.
                if(deltaTime >= visibilityMinTimeWindow) {
                    state = ImpressionTrackingState.TRACKED
                }
                else {
                    // Reset to the starting state
                    state = ImpressionTrackingState.NOT_VISIBLE
                }
            }

            TRACKED -> {
                // no-op
            }

        }

    }

    // Wall-clock milliseconds since lastTrackedTime; a clock moving backwards gives a negative
    // value that never reaches the window.
    private fun getDeltaTimeInMs(): Long {
        val currentTime: DateTime = currentTimeProvider.invoke()
        return currentTime.millis - lastTrackedTime.millis
    }

}
