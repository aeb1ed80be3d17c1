/*
 * Holds the recent transfers in a queue that defaults to an unsorted-iteration PriorityQueue.
 */
package com.galratra.android.selrator.model

import androidx.annotation.Keep
import java.util.PriorityQueue
import java.util.Queue

@Keep
data class RecentTransfersType(
    var recentList: Queue<Transfer> = PriorityQueue()
)
