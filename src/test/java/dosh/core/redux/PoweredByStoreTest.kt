/*
 * Exercises the reducer through a store with no middleware, except in the last test. That test
 * adds DelayMiddleware on immediate schedulers, so a due action runs inside the Schedule dispatch.
 * The first test covers the rewards texts and the program-name fallback. The other two cover the
 * delay timeline, which is keyed by due time and whose entries each carry a group id.
 */
package dosh.core.redux

import dosh.core.arch.redux.middleware.DelayMiddleware
import dosh.core.arch.redux.translator.PoweredByDelayTranslator
import dosh.core.arch.redux.translator.PoweredByRootStateTranslator
import dosh.core.redux.action.ConsumerConfigurationAction
import dosh.core.redux.action.DelayAction
import dosh.core.redux.appstate.PoweredByAppState
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import rx.schedulers.Schedulers

class PoweredByStoreTest {

    /**
     * JUnit creates a new instance for each test, so the first two tests each get a fresh store.
     */
    private val store = PoweredByReduxBuilder.build(PoweredByAppReducer(), PoweredByAppState(), emptyList())

    @Test
    fun rewardsTextsReachTheStateAndTheTranslator() {
        store.dispatch(ConsumerConfigurationAction.UiOptionsUpdated("Rewards", true))
        // The text is 281 characters long, and the summary is expected to stay null, so text of
        // this length is not stored.
        store.dispatch(ConsumerConfigurationAction.UpdateRewardsSummaryInfo("x".repeat(281)))

        val state = store.state!!
        assertNull(state.consumerConfigurationAppState.rewardsSummaryInfo)
        // No program name given: the feed title stands in for it.
        assertEquals("Rewards", PoweredByRootStateTranslator().getProgramName(state))

        store.dispatch(ConsumerConfigurationAction.UpdateRewardsProgramName("Acme Cash"))
        assertEquals("Acme Cash", PoweredByRootStateTranslator().getProgramName(store.state!!))
    }

    @Test
    fun cancellingAGroupDropsItsDelayedActionsFromTheTimeline() {
        // All three actions share one time key, so they go into one timeline list. Five minutes
        // ahead keeps them from being due.
        val at = DateTime.now().plusMinutes(5)
        store.dispatch(DelayAction.Schedule(ConsumerConfigurationAction.UpdateRewardsProgramName("a"), at, "boost"))
        store.dispatch(DelayAction.Schedule(ConsumerConfigurationAction.UpdateRewardsProgramName("b"), at, "boost"))
        store.dispatch(DelayAction.Schedule(ConsumerConfigurationAction.UpdateRewardsProgramName("c"), at, "other"))
        assertEquals(3, store.state!!.delayAppState.timelineDelayActions[at]!!.size)

        // Expected to remove the group entry and both boost actions from that list, leaving only
        // the action in group other.
        store.dispatch(DelayAction.CancelByGroupId("boost"))

        val delay = store.state!!.delayAppState
        assertTrue("boost" !in delay.delayActionsGroups)
        assertEquals(listOf("other"), delay.timelineDelayActions[at]!!.map { it.groupId })
    }

    @Test
    fun aDueDelayedActionIsDispatchedAndLeavesTheTimeline() {
        val delayed = PoweredByReduxBuilder.build(
            PoweredByAppReducer(), PoweredByAppState(),
            listOf(DelayMiddleware(Schedulers.immediate(), Schedulers.immediate(), PoweredByDelayTranslator()))
        )
        // The due time is one second in the past, so on the immediate schedulers the wrapped
        // action is applied during this call and the timeline ends empty.
        delayed.dispatch(
            DelayAction.Schedule(ConsumerConfigurationAction.UpdateRewardsProgramName("later"), DateTime.now().minusSeconds(1), "g")
        )

        assertEquals("later", delayed.state!!.consumerConfigurationAppState.rewardsProgramName)
        assertTrue(delayed.state!!.delayAppState.timelineDelayActions.isEmpty())
    }
}
