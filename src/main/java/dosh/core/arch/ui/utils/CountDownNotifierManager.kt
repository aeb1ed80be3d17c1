/*
 * Keeps countdown notifiers for cash-back offers and builds them from an offer's amplified
 * details. It files them by level and then by item id. The companion's factory methods look at the
 * offer subtype and its current state. They return timers that fire either a FeedAction that
 * activates the offer or one that removes it. initCashBackModifiers builds and starts a list of
 * notifiers, but it does not store that list, so callers must pass it to registerNotifiers. Only
 * registered notifiers are disposed by the clean methods. All access to the map is synchronized on
 * this instance.
 */
package dosh.core.arch.ui.utils

import dosh.core.deeplink.DeepLinkAction
import dosh.core.extensions.timeToEnd
import dosh.core.extensions.timeToStart
import dosh.core.model.AmplifiedState
import dosh.core.model.CashBackAmplifiedDetails
import dosh.core.model.Section
import dosh.core.redux.DoshAction
import dosh.core.redux.action.FeedAction

import java.util.HashMap
import java.util.concurrent.TimeUnit

open class CountDownNotifierManager {

    /**
     * Outer key is the level and inner key is the item id. Each entry holds the list of notifiers
     * registered for that item.
     */
    private val notifierMap = HashMap<String, HashMap<String, List<CountDownNotifier>>>()

    open fun cleanAllNotifiers() {
        synchronized(this) {
            // The loop only clears the inner maps and does not change the outer map while
            // iterating it. The outer map is cleared once the loop ends.
            for (level in notifierMap) {
                cleanNotifiersByLevel(level.key)
            }
            notifierMap.clear()
        }
    }

    /**
     * An unknown level does nothing.
     */
    open fun cleanNotifiersByLevel(level: String) {
        synchronized(this) {
            val notifiersByLevel = notifierMap[level]

            if (notifiersByLevel != null) {
                val iterator = notifiersByLevel.iterator()

                while (iterator.hasNext()) {
                    val element = iterator.next()
                    for (notifier in element.value) {
                        notifier.dispose()
                    }
                }
            }

            // Empties the inner map but leaves the level key in place. A later registerNotifiers
            // call then reuses that empty map.
            notifierMap[level]?.clear()
        }
    }

    open fun initCashBackModifiers(
        amplified: CashBackAmplifiedDetails,
        section: Section,
        itemId: String,
        feedNavigationAction: DeepLinkAction.FeedNavigation,
        listener: ((DoshAction) -> Unit)?
    ): List<CountDownNotifier>? {
        // Notifiers are built only while the state is still UNDEFINED. Any other state returns
        // null and starts nothing.
        return if (amplified.state == AmplifiedState.UNDEFINED) {
            val countDownNotifiers = createNotifiers(amplified, section, itemId, feedNavigationAction,
                    CountDownNotifier.NotifierType.ListenerNotifierType(listener))
            // The list is started but not stored here, and a null list is skipped.
            countDownNotifiers?.forEach { it.start() }
            countDownNotifiers
        } else null
    }

    /**
     * A null list is ignored.
     */
    @Synchronized open fun registerNotifiers(level: String, id:String, notifiers: List<CountDownNotifier>?) {

        notifiers?.let {
            if (!notifierMap.containsKey(level)) {
                notifierMap[level] = HashMap()
            }

            val map = notifierMap[level]

            map?.let {
                // The first list registered for an id wins. Later lists for the same level and id
                // are not stored, so the clean methods never dispose them.
                if (!it.containsKey(id)) {
                    map[id] = notifiers
                }
            }
        }
    }

    companion object {

        private fun createNotifiersForCountDown(
            amplified: CashBackAmplifiedDetails.CashBackAmplifiedCountDown,
            section: Section,
            itemId: String?,
            feedNavigationAction: DeepLinkAction.FeedNavigation,
            notifierType: CountDownNotifier.NotifierType?
        ): List<CountDownNotifier>? {
            // Runs before state is read, so the when below sees whatever state this call sets.
            amplified.determinateState()
            return when (amplified.state) {
                // Returns an empty list when the section shows expired items. Otherwise it returns
                // one RemoveOfferAction notifier timed by timeToEnd.
                AmplifiedState.STARTED -> mutableListOf<CountDownNotifier>().also { notifiers ->
                    if (!section.showsExpiredItems) {
                        notifiers.add(
                            createNotifier(
                                FeedAction.RemoveOfferAction(section.id, itemId, feedNavigationAction),
                                amplified.interval.timeToEnd(),
                                TimeUnit.SECONDS,
                                notifierType
                            )
                        )
                    }
                }
                else -> {
                    null
                }
            }
        }


        private fun createNotifiersForTimeRange(
            amplified: CashBackAmplifiedDetails.CashBackAmplifiedTimeRange,
            section: Section,
            itemId: String?,
            feedNavigationAction: DeepLinkAction.FeedNavigation,
            notifierType: CountDownNotifier.NotifierType?
        ): List<CountDownNotifier>? {
            amplified.determinateState()
            return when (amplified.state) {
                // For example, an upcoming offer in a section with showsExpiredItems false gets
                // two notifiers: ActivateOfferAction timed by timeToStart and RemoveOfferAction
                // timed by timeToEnd. If expired items are shown, only the activate notifier is
                // added.
                AmplifiedState.UPCOMING -> mutableListOf<CountDownNotifier>().also { notifiers ->

                    notifiers.add(
                        createNotifier(
                            FeedAction.ActivateOfferAction(section.id, itemId, feedNavigationAction),
                            amplified.interval.timeToStart(),
                            TimeUnit.SECONDS,
                            notifierType
                        )
                    )

                    if (!section.showsExpiredItems) {
                        notifiers.add(
                            createNotifier(
                                FeedAction.RemoveOfferAction(section.id, itemId, feedNavigationAction),
                                amplified.interval.timeToEnd(),
                                TimeUnit.SECONDS,
                                notifierType
                            )
                        )
                    }
                }
                // An offer that has started only needs removing, so this matches the count-down
                // case.
                AmplifiedState.STARTED -> mutableListOf<CountDownNotifier>().also { notifiers ->
                    if (!section.showsExpiredItems) {
                        notifiers.add(
                            createNotifier(
                                FeedAction.RemoveOfferAction(section.id, itemId, feedNavigationAction),
                                amplified.interval.timeToEnd(),
                                TimeUnit.SECONDS,
                                notifierType
                            )
                        )
                    }
                }
                else -> {
                    null
                }
            }
        }

        fun createNotifiers(
            amplified: CashBackAmplifiedDetails,
            section: Section,
            itemId: String? = null,
            feedNavigationAction: DeepLinkAction.FeedNavigation,
            notifierType: CountDownNotifier.NotifierType? = null
        ): List<CountDownNotifier>? = when (amplified) {
                is CashBackAmplifiedDetails.CashBackAmplifiedTimeRange -> createNotifiersForTimeRange(amplified, section, itemId, feedNavigationAction, notifierType)
                is CashBackAmplifiedDetails.CashBackAmplifiedCountDown -> createNotifiersForCountDown(amplified, section, itemId, feedNavigationAction, notifierType)
                is CashBackAmplifiedDetails.CashBackAmplified -> null
        }

        protected fun createNotifier(
            action: FeedAction,
            duration: Long,
            tickInterval: TimeUnit? = null,
            notifierType: CountDownNotifier.NotifierType?
        ): CountDownNotifier {
            // The tick unit goes through CountDownNotifier.getTicks before it reaches the
            // constructor. A null unit is passed along to that call.
            return CountDownNotifier(action, duration, CountDownNotifier.getTicks(tickInterval), notifierType)
        }

    }
}
