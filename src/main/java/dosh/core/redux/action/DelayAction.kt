package dosh.core.redux.action

import dosh.core.redux.DoshAction
import dosh.core.redux.appstate.DelayActionEntry
import dosh.core.redux.appstate.PoweredByAppState
import org.joda.time.DateTime
import java.util.TreeMap
import java.util.UUID

sealed class DelayAction : DoshAction() {

    /**
     * Does nothing if the time slot is missing. Empty slots are pruned so the timeline never keeps
     * a key without pending entries.
     */
    protected fun removeEntryFromTimeLine(timelineDelayActions: TreeMap<DateTime, MutableList<DelayActionEntry>>, delayActionEntry: DelayActionEntry) {
        timelineDelayActions[delayActionEntry.dispatchDateTime]?.also {
            //Remove the entry from the list
            it.remove(delayActionEntry)
            if (it.isEmpty()) {
                //no entries remained in the list, remove this entry from the time line
                timelineDelayActions.remove(delayActionEntry.dispatchDateTime)
            }
        }
    }

    /**
     * Each entry is indexed twice, by group and by dispatch time; every removal must clear both
     * maps or they drift apart.
     */
    data class Schedule(
        val actionToDelay: BaseDoshAction,
        val dispatchDateTime: DateTime,
        val groupId: String,
        val id: String = UUID.randomUUID().toString()
    ) : DelayAction() {

        override fun reduce(state: PoweredByAppState) {
            val delayAppState = state.delayAppState

            val delayActionEntry = DelayActionEntry(id = id,
                actionToDelay = actionToDelay,
                groupId = groupId,
                dispatchDateTime = dispatchDateTime)

            //Add the delay action to the delayActionsGroups
            val groups = delayAppState.delayActionsGroups[groupId] ?: mutableListOf<DelayActionEntry>().also {
                delayAppState.delayActionsGroups.put(groupId, it)
            }
            groups.add(delayActionEntry)

            //Add the delay action to its scheduled dispatch time
            val value = delayAppState.timelineDelayActions[dispatchDateTime] ?: mutableListOf<DelayActionEntry>().also {
                delayAppState.timelineDelayActions.put(dispatchDateTime, it)
            }
            value.add(delayActionEntry)
        }
    }

    /**
     * This is dispatched after a delayed action has been dispatched.
     */
    data class OnDelayActionDispatched(
        val delayActionEntry: DelayActionEntry
    ) : DelayAction() {

        override fun reduce(state: PoweredByAppState) {
            val delayAppState = state.delayAppState
            // Remove this delayedAction from the timelineDelayActions
            removeEntryFromTimeLine(delayAppState.timelineDelayActions, delayActionEntry)
            //Remove this delayedAction from the delayedActionsGroups
            delayAppState.delayActionsGroups[delayActionEntry.groupId]?.also {
                //Remove this delayAction from the list
                it.remove(delayActionEntry)
                // Drop the emptied group so a later lookup or cancel by this id finds nothing.
                if (it.isEmpty()) {
                    //no entries remained in the list, remove this entry from the delayActionsGroups
                    delayAppState.delayActionsGroups.remove(delayActionEntry.groupId)
                }
            }
        }
    }

    data class CancelByGroupId(val groupId: String) : DelayAction() {

        override fun reduce(state: PoweredByAppState) {
            val delayAppState = state.delayAppState
            // The whole group is taken out first, then each of its entries is cleared from its
            // time slot; an unknown group does nothing.
            delayAppState.delayActionsGroups.remove(groupId)?.forEach { delayActionEntry ->
                removeEntryFromTimeLine(delayAppState.timelineDelayActions, delayActionEntry)
            }
        }
    }

}
