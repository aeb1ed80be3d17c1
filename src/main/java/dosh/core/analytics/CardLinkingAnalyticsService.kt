/*
 * Turns card-linking screen actions into named analytics events. Each method builds a LinkCardSpec
 * value, or uses a literal name, and passes its name and any attribute pairs to the inherited
 * track(eventName, vararg) overload. That overload forwards them to every provider held by the
 * AnalyticsProvidersDAO. No state is kept here beyond the parent's, so the methods can be called
 * in any order.
 */
package dosh.core.analytics

import com.amazonaws.auth.CognitoCachingCredentialsProvider
import dosh.cae.spec.generated.LinkCardSpec

/**
 * Card linking specific tracking, primarily the implementations of CAE specs.
 */
open class CardLinkingAnalyticsService(
    analyticsProvidersDAO: AnalyticsProvidersDAO,
    cognitoCachingCredentialsProvider: CognitoCachingCredentialsProvider
) : AnalyticsService(
    credentialsProvider = cognitoCachingCredentialsProvider,
    analyticsProviderDAO = analyticsProvidersDAO
) {
    companion object {
        const val CREDIT_CARD_LINKED_EVENT = "Credit Card Linked"
    }

    /**
     * A single String argument resolves to track(eventName, vararg) and not to the
     * provider-filtered overload, so these events reach all providers with no attributes.
     */
    fun addCardAgreeAgreementScroll() {
        track(LinkCardSpec.AddCardAgreeAgreementScroll().name)
    }

    fun addCardAgreeTapDismiss() {
        track(LinkCardSpec.AddCardAgreeTapDismiss().name)
    }

    fun addCardAgreeTapSubmit() {
        track(LinkCardSpec.AddCardAgreeTapSubmit().name)
    }

    fun addCardAgreeViewed() {
        track(LinkCardSpec.AddCardAgreeViewed().name)
    }

    open fun addCardCVVEntered() {
        track(LinkCardSpec.AddCardCVVEntered().name)
    }

    fun addCardEnterNumberTapDismiss() {
        track(LinkCardSpec.AddCardEnterNumberTapDismiss().name)
    }

    fun addCardEnterNumberTapSecurity() {
        track(LinkCardSpec.AddCardEnterNumberTapSecurity().name)
    }

    fun addCardEnterNumberViewed() {
        track(LinkCardSpec.AddCardValueViewed().name)
    }

    fun addCardEntryStarted() {
        track(LinkCardSpec.AddCardNumberEntryStarted().name)
    }

    fun addCardInvalidNumber() {
        track(LinkCardSpec.AddCardInvalidNumber().name)
    }

    fun addCardLinkedError(errorMessage: String) {
        // The spec carries the error message in its own attributes, which are spread into track as
        // varargs after the name.
        val tuple = LinkCardSpec.AddCardLinkedError(errorMessage)
        track(tuple.name, *tuple.attributes)
    }

    open fun addCardNumberEntered() {
        track(LinkCardSpec.AddCardNumberEntered().name)
    }

    fun addCardSecurityViewed() {
        track(LinkCardSpec.AddCardSecurityViewed().name)
    }

    fun addCardSuccess() {
        track(LinkCardSpec.AddCardAddAnotherTapped().name)
    }

    open fun addCardYearEntered() {
        track(LinkCardSpec.AddCardYearEntered().name)
    }

    open fun addCardZipEntered() {
        track(LinkCardSpec.AddCardZipEntered().name)
    }

    /**
     * Uses a literal event name instead of a LinkCardSpec entry.
     */
    fun paypalCard() {
        track("TransactionsPayPalCard")
    }

    open fun trackCardLinkAppForm(didAdd: Boolean, failedAttempts: Int) {
        val tuple = LinkCardSpec.CreditCardLinked()
        // Keys are literal strings built here, not taken from the spec; for example didAdd=false,
        // failedAttempts=2 sends two pairs with the event name.
        val pairs = ArrayList<Pair<String, Any?>>().also {
            it.add("didAdd" to didAdd)
            it.add("failedAttempts" to failedAttempts)
        }
        track(tuple.name, *pairs.toTypedArray())
    }

    fun trackShowDebitReminder(cognitoId: String) {
        val tuple = LinkCardSpec.DebitCardReminder()
        val pairs = ArrayList<Pair<String, Any?>>().also {
            // The key is spelled "cognitoID" exactly and is the only attribute sent with this
            // event.
            it.add("cognitoID" to cognitoId)
        }
        track(tuple.name, *pairs.toTypedArray())
    }
}
