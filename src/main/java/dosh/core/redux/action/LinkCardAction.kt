package dosh.core.redux.action

import dosh.core.model.CardLinkConfiguration
import dosh.core.model.DoshCardMatch
import dosh.core.model.LinkCardResponse
import dosh.core.redux.DoshAction
import dosh.core.redux.appstate.LinkCardAppState
import dosh.core.redux.appstate.PoweredByAppState

/**
 * The link-card flow's actions. An edit of the card clears the last link answer and error (this
 * base reduce), so the form is live again after a failed attempt.
 */
open class LinkCardAction : DoshAction() {
    override fun reduce(state: PoweredByAppState) {
        state.linkCardAppState.response = null
        state.linkCardAppState.error = null
    }
}

class NumberChange(private val number: String) : LinkCardAction() {
    override fun reduce(state: PoweredByAppState) {
        super.reduce(state)
        val cardInfo = state.linkCardAppState.cardInfo
        cardInfo.number = number
        cardInfo.match = DoshCardMatch.match(state.linkCardAppState.cardLinkConfiguration, cardInfo.digitsOnlyNumber)
    }
}

class CvvChange(private val cvv: String) : LinkCardAction() {
    override fun reduce(state: PoweredByAppState) {
        super.reduce(state)
        state.linkCardAppState.cardInfo.cvv = cvv
    }
}

class ZipCodeChange(private val zipCode: String) : LinkCardAction() {
    override fun reduce(state: PoweredByAppState) {
        super.reduce(state)
        state.linkCardAppState.cardInfo.zipCode = zipCode
    }
}

/** A new card is started: the typed card and the last attempts go, the configuration stays. */
object ResetLinkCard : LinkCardAction() {
    override fun reduce(state: PoweredByAppState) {
        state.linkCardAppState = LinkCardAppState(cardLinkConfiguration = state.linkCardAppState.cardLinkConfiguration)
    }
}

object FetchCardLinkConfiguration : LinkCardAction() {
    override fun reduce(state: PoweredByAppState) {
        state.linkCardAppState.isLoadingCardLinkConfiguration = true
        state.linkCardAppState.cardLinkConfigurationError = null
    }
}

class FetchCardLinkConfigurationResponse(val configuration: CardLinkConfiguration) : LinkCardAction() {
    override fun reduce(state: PoweredByAppState) {
        val linkCardAppState = state.linkCardAppState
        linkCardAppState.isLoadingCardLinkConfiguration = false
        linkCardAppState.cardLinkConfiguration = configuration
        // A number typed before the configuration came is matched again against it.
        linkCardAppState.cardInfo.match = DoshCardMatch.match(configuration, linkCardAppState.cardInfo.digitsOnlyNumber)
    }
}

class FetchCardLinkConfigurationError(val error: Throwable) : LinkCardAction() {
    override fun reduce(state: PoweredByAppState) {
        state.linkCardAppState.isLoadingCardLinkConfiguration = false
        state.linkCardAppState.cardLinkConfigurationError = error
    }
}

/** Links the card that the card vault turned into [cardNonce]. */
class LinkCard(val cardNonce: String?) : LinkCardAction() {
    override fun reduce(state: PoweredByAppState) {
        // A missing nonce has already failed in the middleware, whose error is reduced first.
        if (cardNonce != null) {
            super.reduce(state)
            state.linkCardAppState.isLoading = true
        }
    }
}

class LinkCardSuccess(val response: LinkCardResponse) : LinkCardAction() {
    override fun reduce(state: PoweredByAppState) {
        state.linkCardAppState.isLoading = false
        state.linkCardAppState.response = response
        state.linkCardAppState.error = null
    }
}

class LinkCardError(val error: Throwable) : LinkCardAction() {
    override fun reduce(state: PoweredByAppState) {
        state.linkCardAppState.isLoading = false
        state.linkCardAppState.error = error
        state.linkCardAppState.numberOfFailedLinkAttempts++
    }
}
