package dosh.core.redux.appstate

import org.joda.time.DateTime
import java.util.TreeMap

/**
 * Actions waiting to be dispatched later: by group (to cancel a group) and by dispatch time.
 */
data class DelayAppState(
    val delayActionsGroups: MutableMap<String, MutableList<DelayActionEntry>> = mutableMapOf(),
    val timelineDelayActions: TreeMap<DateTime, MutableList<DelayActionEntry>> = TreeMap()
)
