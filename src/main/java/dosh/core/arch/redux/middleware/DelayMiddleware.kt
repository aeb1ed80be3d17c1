/*
 * Keeps one timer for the earliest group of delayed actions held in the app state timeline, and
 * dispatches that group when its time comes. Each action is passed down the chain first, so by the
 * time a Schedule or CancelByGroupId is handled the reducers have already changed the timeline
 * that getState returns. scheduleDispatch reads the timeline's first entry and arms the timer.
 * dispatchAndReschedule fires the entries and then calls scheduleDispatch again, so the loop runs
 * until the timeline is empty. The three private fields describe the one pending timer, and only
 * these methods read or write them.
 */
package dosh.core.arch.redux.middleware

import dosh.core.arch.redux.translator.DelayTranslator
import dosh.core.redux.action.DelayAction
import dosh.core.redux.appstate.BaseAppState
import dosh.core.redux.appstate.DelayActionEntry
import dosh.core.utils.DateTimeProvider

import java.util.concurrent.TimeUnit

import org.joda.time.DateTime
import org.joda.time.Duration
import org.rekotlin.Action
import org.rekotlin.DispatchFunction
import org.rekotlin.Middleware

import rx.Scheduler
import rx.Single
import rx.Subscription

import timber.log.Timber

class DelayMiddleware(
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler,
    private val delayTranslator: DelayTranslator
) : Middleware<BaseAppState> {

    /**
     * Due time of the pending timer; null means no timer is pending.
     */
    private var currentScheduledDispatchDateTime: DateTime? = null
    private var currentScheduledDispatchSubscription: Subscription? = null
    /**
     * Entry list the pending timer will dispatch, kept so a cancellation can tell whether the head
     * group of the timeline really changed.
     */
    private var currentDelayActionEntriesToDispatch: List<DelayActionEntry>? = null

    override fun invoke(
        dispatchFunction: DispatchFunction,
        stateFunction: () -> BaseAppState?
    ): (DispatchFunction) -> DispatchFunction {
        // nextFunction runs before this middleware reacts, so state read afterwards already
        // includes the new or removed entry.
        return { nextFunction ->
            { action: Action ->
                nextFunction(action)
                when (action) {
                    is DelayAction.Schedule -> onActionScheduled(action, dispatchFunction, stateFunction)
                    is DelayAction.CancelByGroupId -> onActionsCancelled(dispatchFunction, stateFunction)
                    else -> Unit
                }
            }
        }
    }

    /**
     * Logs a fixed message through Timber when the delayed Single reports an error.
     */
    private val scheduleDispatchErrorHandler: (Throwable) -> Unit = { error ->
        Timber.e("DelayMiddleware The Scheduling mechanism has broken.")
    }

    /**
     * Only the due time of the action is used; the entries themselves are read back from state.
     * With a timer pending at 10:05, a new action due at 10:02 rearms it, while one due at 10:07
     * or exactly 10:05 leaves it alone.
     */
    private fun onActionScheduled(
        action: DelayAction.Schedule,
        dispatch: DispatchFunction,
        getState: () -> BaseAppState?
    ) {
        // A local copy lets the null check smart-cast, which Kotlin does not allow on a mutable
        // property.
        val currentScheduledDispatchDateTime = this@DelayMiddleware.currentScheduledDispatchDateTime

        // Reschedule when nothing is pending or when the new action is due before the pending timer. Otherwise
        // the pending timer is left as it is.
        if (currentScheduledDispatchDateTime == null || currentScheduledDispatchDateTime.isAfter(action.dispatchDateTime)) {
            // Cancelling first ensures only one Rx timer is alive at a time.
            clearAndCancelCurrentDispatch()
            scheduleDispatch(dispatch, getState)
        }
    }

    private fun onActionsCancelled(
        dispatch: DispatchFunction,
        getState: () -> BaseAppState?
    ) {
        // The != comparison uses list equality; when the timeline is empty the chain stops at
        // firstEntry and nothing is changed.
        getState()
            ?.let { delayTranslator.getSchedulerAppState(it) }
            ?.timelineDelayActions?.firstEntry()?.value
            ?.takeIf { actionsToDispatch -> this@DelayMiddleware.currentDelayActionEntriesToDispatch != actionsToDispatch }
            ?.let {
                clearAndCancelCurrentDispatch()
                scheduleDispatch(dispatch, getState)
            }
    }

    private fun clearAndCancelCurrentDispatch() {
        currentScheduledDispatchSubscription?.unsubscribe()
        currentScheduledDispatchDateTime = null
        currentDelayActionEntriesToDispatch = null
    }

    // Schedules the earliest pending entries; entries that are already due are dispatched right away.
    private fun scheduleDispatch(
        dispatch: DispatchFunction,
        getState: () -> BaseAppState?
    ) {
        getState()
            ?.let { delayTranslator.getSchedulerAppState(it) }
            ?.timelineDelayActions
            ?.firstEntry()
            ?.let { mapEntry ->
                val key = mapEntry.key
                val entriesValue = mapEntry.value

                // Example: now 12:00:00.000 and key 12:00:02.500 give 2500 ms; a key already in
                // the past gives zero or less and takes the else branch.
                val delay: Long = Duration(DateTimeProvider.currentDateTime, key).millis
                currentScheduledDispatchDateTime = key
                currentDelayActionEntriesToDispatch = entriesValue
                if (delay > 0) {
                    // The wait runs on computationScheduler, and the entries are delivered on
                    // mainScheduler, so dispatching happens there.
                    currentScheduledDispatchSubscription =
                        Single.just(entriesValue)
                            .delay(delay, TimeUnit.MILLISECONDS, computationScheduler)
                            .observeOn(mainScheduler)
                            .subscribe({ delayedActions ->
                                dispatchAndReschedule(dispatch, getState, delayedActions)
                            }, scheduleDispatchErrorHandler)
                } else {
                    // Overdue groups are dispatched synchronously, and the recursion through
                    // dispatchAndReschedule drains every group that is already due before a timer
                    // is armed.
                    dispatchAndReschedule(dispatch, getState, entriesValue)
                }
            }
    }

    private fun dispatchAndReschedule(
        dispatch: DispatchFunction,
        getState: () -> BaseAppState?,
        entriesValue: List<DelayActionEntry>
    ) {
        // The fields are reset before dispatching, so any Schedule dispatched by a delayed action
        // sees no pending timer.
        clearAndCancelCurrentDispatch()
        // A copy: OnDelayActionDispatched takes each entry out of this very timeline list.
        entriesValue.toList().forEach { delayAction ->
            dispatch(DelayAction.OnDelayActionDispatched(delayAction))
            // This dispatch goes through the whole middleware chain, this middleware included.
            dispatch(delayAction.actionToDelay)
        }
        // Arms the timer for the next group; if the timeline is now empty, the fields stay null.
        scheduleDispatch(dispatch, getState)
    }
}
