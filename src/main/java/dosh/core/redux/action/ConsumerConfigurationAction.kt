/*
 * Routes consumer configuration actions into the app state: each action narrows PoweredByAppState
 * to its consumerConfigurationAppState and overwrites fields there in place, returning nothing.
 */
package dosh.core.redux.action

import dosh.core.redux.DoshAction
import dosh.core.redux.appstate.ConsumerConfigurationAppState
import dosh.core.redux.appstate.PoweredByAppState

sealed class ConsumerConfigurationAction : DoshAction() {

    abstract fun reduce(state: ConsumerConfigurationAppState)

    override fun reduce(state: PoweredByAppState) = reduce(state.consumerConfigurationAppState)

    data class UiOptionsUpdated(
        val feedTitle: String,
        val showPoweredByDoshMessage: Boolean) : ConsumerConfigurationAction() {

        override fun reduce(state: ConsumerConfigurationAppState) {
            // The feed title is stored in legacyFeedTitle, not in a field named after it.
            state.legacyFeedTitle = feedTitle
            state.showPoweredByDoshMessage = showPoweredByDoshMessage
        }
    }

    data class UpdateRewardsProgramName(
        val rewardsProgramName: String?
    ) : ConsumerConfigurationAction() {

        override fun reduce(state: ConsumerConfigurationAppState) {
            state.rewardsProgramName = rewardsProgramName
        }
    }

    data class UpdateRewardsSummaryInfo(
        val rewardsSummaryInfo: String?
    ) : ConsumerConfigurationAction() {

        override fun reduce(state: ConsumerConfigurationAppState) {
            // A length over 280 clears the field instead of truncating it: 281 characters store
            // null and 280 are kept. A null input counts as length 0 and stores null.
            state.rewardsSummaryInfo = if (rewardsSummaryInfo?.length ?: 0 > 280) {
                null
            } else {
                rewardsSummaryInfo
            }
        }
    }
}
