/*
 * Accounts middleware variant that treats Load and Refresh the same way, fetching cards and
 * dispatching Success or Failure with the outcome.
 */
package dosh.core.arch.redux.middleware

import com.solsaren.network.threading.PaymentDataSource
import dosh.cae.analytics.AccountsAndCardsAnalytics
import dosh.core.authentication.AuthService
import dosh.core.redux.action.AccountsAndCardsAction
import dosh.core.redux.appstate.BaseAppState
import dosh.core.utils.noOp
import org.rekotlin.Action

internal class PoweredByAccountsMiddleware(
    private val networkAPI: PaymentDataSource,
    accountsAnalyticsService: AccountsAndCardsAnalytics,
    authService: AuthService
) : AccountsMiddleware(networkAPI, accountsAnalyticsService, authService) {

    /**
     * Each call starts a new fetch; a Load or Refresh that comes in while one is pending triggers
     * a second request.
     */
    private fun getCards(dispatch: (Action) -> Unit) {
        networkAPI.fetchCards(
            success = { cards ->
                dispatch(AccountsAndCardsAction.Success(cards))
            },
            failure = { error ->
                dispatch(AccountsAndCardsAction.Failure(error))
            }
        )
    }

    /**
     * This override does not call super, so the parent's own handleOtherAction logic is skipped
     * for every action.
     */
    override fun handleOtherAction(action: Action, safeState: BaseAppState, dispatch: (Action) -> Unit) {
        when (action) {
            is AccountsAndCardsAction.Load -> getCards(dispatch)
            is AccountsAndCardsAction.Refresh -> getCards(dispatch)
            else -> noOp()
        }
    }
}
