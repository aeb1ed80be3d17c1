/*
 * Orders preconditions by priority and blocks the calling thread while it checks them one at a
 * time. For each unsatisfied precondition it registers a callback under its own hash code and
 * calls onUnsatisfied. It then waits up to 30 seconds for that callback to release a latch. On the
 * first timeout it passes the precondition to the optional timeout handler and returns false; if
 * every wait succeeds it returns true.
 */
package com.solsaren.network

import dosh.core.log.DoshLogger
import java.util.Comparator
import java.util.PriorityQueue
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Checks a list of preconditions, waiting on each one that is not yet satisfied.
 */
open class PreconditionChecker(
    unorderedPreconditions: List<Precondition>,
    private val onPreconditionTimeout: ((Precondition) -> Unit)?
) {

    private object PreconditionComparator : Comparator<Precondition> {
        /**
         * A null other compares as Int.MAX_VALUE, so it sorts after any lower priority.
         */
        override fun compare(condition1: Precondition, other: Precondition?) = condition1.priority()
            .compareTo(other?.priority() ?: Int.MAX_VALUE)
    }

    private val preconditions: PriorityQueue<Precondition>

    init {
        // PriorityQueue rejects an initial capacity below 1, so an empty input uses the default
        // constructor instead.
        preconditions = if (unorderedPreconditions.size > 0) PriorityQueue(
            unorderedPreconditions.size,
            PreconditionComparator
        ) else PriorityQueue<Precondition>()
        for (precondition in unorderedPreconditions) {
            this.preconditions.add(precondition)
        }
    }

    open fun awaitPreconditions(): Boolean {
        // Iterating a PriorityQueue directly does not follow priority order, so a sorted copy is
        // walked instead; for example, priorities 3, 1, 2 are checked as 1, 2, 3.
        for (precondition in preconditions.sortedWith(PreconditionComparator)) {
            if (precondition.isSatisfied(this.hashCode())) {
                DoshLogger.d("Networking - ${precondition.javaClass} precondition was satisfied")
            } else {
                val latch = CountDownLatch(1)
                // The callback is registered before onUnsatisfied, so a precondition that becomes
                // satisfied during that call can still release the latch.
                precondition.callbacks[this.hashCode()] = {
                    latch.countDown()
                }
                DoshLogger.d("Networking - ${precondition.javaClass} precondition was not satisfied")
                precondition.onUnsatisfied(this.hashCode())

                // If waiting for the precondition times out, notify the timeout callback
                if (!latch.await(30, TimeUnit.SECONDS)) {
                    onPreconditionTimeout?.let {
                        it(precondition)
                    }
                    return false
                }
            }
        }
        return true
    }
}
