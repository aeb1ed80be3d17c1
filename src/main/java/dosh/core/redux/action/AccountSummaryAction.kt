package dosh.core.redux.action

import dosh.core.redux.DoshAction
import dosh.core.redux.appstate.AccountSummaryAppState
import dosh.core.redux.appstate.PoweredByAppState

sealed class AccountSummaryAction : DoshAction() {

    abstract fun reduce(state: AccountSummaryAppState)

    override fun reduce(state: PoweredByAppState) = reduce(state.accountSummaryAppState)

    /** The user id and token the host app holds for the wallet's account summary. */
    data class UserUpdateAccountSummaryAction(
        val userId: String?,
        val userToken: String?
    ) : AccountSummaryAction() {
        override fun reduce(state: AccountSummaryAppState) {
            state.userId = userId
            state.userToken = userToken
        }
    }
}
