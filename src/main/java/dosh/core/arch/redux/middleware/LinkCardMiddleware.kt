/*
 * Redux middleware that turns card-linking actions into network calls and analytics, and passes
 * every action on to the next dispatcher. Configuration fetches and link requests go through the
 * API service, whose callbacks dispatch response or error actions back into the store. A
 * successful link dispatches LinkCardSuccess and then an accounts-and-cards refresh. When
 * LinkCardSuccess comes back through this middleware, it is reported to analytics with the
 * failed-attempt count read from state.
 */
package dosh.core.arch.redux.middleware

import com.solsaren.network.threading.ApiService
import dosh.cae.analytics.LinkCardAnalytics
import dosh.core.arch.redux.translator.LinkCardTranslator
import dosh.core.arch.utils.AffiliateManager
import dosh.core.redux.action.AccountsAndCardsAction
import dosh.core.redux.action.FetchCardLinkConfiguration
import dosh.core.redux.action.FetchCardLinkConfigurationError
import dosh.core.redux.action.FetchCardLinkConfigurationResponse
import dosh.core.redux.action.LinkCard
import dosh.core.redux.action.LinkCardError
import dosh.core.redux.action.LinkCardSuccess
import dosh.core.redux.appstate.BaseAppState
import org.rekotlin.Action
import org.rekotlin.DispatchFunction

open class LinkCardMiddleware(
        private val networkAPI: ApiService,
        private val linkCardAnalyticsService: LinkCardAnalytics,
        private val affiliateManager: AffiliateManager,
        private val linkCardTranslator: LinkCardTranslator
) : DoshMiddleware<BaseAppState> {

    override fun invoke(dispatch: DispatchFunction, state: () -> BaseAppState?): (DispatchFunction) -> DispatchFunction {
        return { next ->
            { action ->
                state()?.let { safeState ->
                    when (action) {
                        is FetchCardLinkConfiguration -> fetchCardLinkConfiguration(dispatch = dispatch)
                        is LinkCard -> linkCard(action.cardNonce, dispatch = dispatch)
                        is LinkCardSuccess -> linkCardSuccess(state = state())
                        else -> handleOtherAction(action = action, safeState = safeState, dispatch = dispatch)
                    }
                }

                // This call sits outside the let, so the action is forwarded even when state is
                // null and no handler ran.
                next(action)
            }
        }
    }

    // Empty by default; subclasses may handle further actions here.
    open fun handleOtherAction(action: Action, safeState: BaseAppState, dispatch: DispatchFunction) {
    }

    private fun fetchCardLinkConfiguration(dispatch: DispatchFunction) {
        networkAPI.fetchCardLinkConfiguration(
                { dispatch(FetchCardLinkConfigurationResponse(it)) },
                { dispatch(FetchCardLinkConfigurationError(it)) })
    }

    /**
     * This runs before next(action), so the count comes from state as it was before reducers
     * processed this LinkCardSuccess; a null translator result is reported as 0 attempts.
     */
    private fun linkCardSuccess(state: BaseAppState?) {
        state?.let {
            val linkCardState = linkCardTranslator.getLinkCardAppState(it)
            linkCardAnalyticsService.trackCreditCardLinked(true, linkCardState?.numberOfFailedLinkAttempts ?: 0)
        }
    }

    /**
     * A null nonce makes no network call and dispatches LinkCardError instead; on success,
     * LinkCardSuccess is dispatched before AccountsAndCardsAction.Refresh.
     */
    fun linkCard(cardNonce: String?, dispatch: DispatchFunction) {
        cardNonce?.let {
            networkAPI.linkCard(
                    cardNonce,
                    null,
                    affiliate = affiliateManager.getAffiliateOrClear(),
                    onSuccess = {
                        dispatch(LinkCardSuccess(it))
                        dispatch(AccountsAndCardsAction.Refresh)
                    },
                    onError = {
                        dispatch(LinkCardError(it))
                    }
            )
        } ?: run {
            dispatch(LinkCardError(Throwable("Invalid Card")))
        }
    }
}
