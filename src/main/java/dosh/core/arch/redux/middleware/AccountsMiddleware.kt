/*
 * Handles card actions after they pass through the store. It sends de-link and rename requests to
 * the API service and dispatches success or failure actions with the result. A successful de-link
 * also triggers an accounts refresh and an analytics event keyed by the user's ID. Any other
 * action goes to an open hook that subclasses can override.
 */
package dosh.core.arch.redux.middleware

import com.solsaren.network.threading.ApiService
import dosh.cae.analytics.AccountsAndCardsAnalytics
import dosh.core.authentication.AuthService
import dosh.core.model.Card
import dosh.core.model.DoshCardNetwork
import dosh.core.model.RemoveLinkedCardResponse
import dosh.core.model.SetCardNameResponse
import dosh.core.redux.action.AccountsAndCardsAction
import dosh.core.redux.action.CardsAction
import dosh.core.redux.appstate.BaseAppState
import org.rekotlin.Action
import org.rekotlin.DispatchFunction
import org.rekotlin.Middleware

open class AccountsMiddleware(
    private val networkAPI: ApiService,
    protected val accountsAnalyticsService: AccountsAndCardsAnalytics,
    private val authService: AuthService
) : Middleware<BaseAppState?> {

    /**
     * On success the order is: the result, then a refresh of accounts and cards, then the
     * analytics event. A failure only dispatches the error.
     */
    private fun deLink(card: Card, dispatch: (Action) -> Unit) {
        val onSuccess = { response: RemoveLinkedCardResponse ->
            dispatch(CardsAction.DeLink.Success(response))
            dispatch(AccountsAndCardsAction.Refresh)
            sendDeLinkSuccessAnalyticEvent(card.cardNetwork)
        }
        val onFailure = { error: Throwable ->
            dispatch(CardsAction.DeLink.Failure(error))
        }
        networkAPI.removeLinkedCard(card, onSuccess, onFailure)
    }

    /**
     * The event is sent only if getID emits an ID. An error from getID is ignored, so the de-link
     * still counts as successful.
     */
    private fun sendDeLinkSuccessAnalyticEvent(cardNetwork: DoshCardNetwork) {
        authService.getID()
            .subscribe(
                { cognitoID: String ->
                    accountsAnalyticsService.trackCardDeLinked(cognitoID, cardNetwork)
                },
                { /*do nothing */ })
    }

    /**
     * Each outcome is reported as its own action, and no refresh follows a rename.
     */
    private fun setCardName(card: Card, cardName: String, dispatch: (Action) -> Unit) {
        val onSuccess = { response: SetCardNameResponse ->
            dispatch(CardsAction.SetCardName.Success(response))
        }
        val onFailure = { error: Throwable ->
            dispatch(CardsAction.SetCardName.Failure(error))
        }
        networkAPI.setCardName(card, cardName, onSuccess, onFailure)
    }

    override fun invoke(dispatch: (Action) -> Unit,
            state: () -> BaseAppState?): (DispatchFunction) -> DispatchFunction =
            { next ->
                { action ->
                    next(action)

                    // When the state is null, the action still reaches next, but no request is
                    // made and the hook is not called.
                    state()?.let { safeState ->
                        when (action) {
                            is CardsAction.DeLink.Load -> deLink(action.card, dispatch)
                            is CardsAction.SetCardName.Set -> setCardName(action.card, action.cardName, dispatch)
                            else -> handleOtherAction(action, safeState, dispatch)
                        }
                    }
                }
            }

    /**
     * Receives every action except de-link and rename, and only when the state is non-null. The
     * default does nothing.
     */
    open fun handleOtherAction(action: Action, safeState: BaseAppState, dispatch: (Action) -> Unit) {}
}
