/*
 * Reports the steps of the add-card flow as events named by the generated LinkCardSpec, from the
 * agreement screen through number, year, CVV and zip entry to the final link result. Each method
 * builds a spec object and sends its name through the inherited trackEvent to every registered
 * provider. Only the error and link-result events carry attributes.
 */
package dosh.cae.analytics

import dosh.cae.spec.generated.LinkCardSpec

open class LinkCardAnalytics(
    analyticsProvidersDAO: AnalyticsProvidersDao
) : AnalyticsTracker(
    analyticsProvidersDAO
) {
    companion object

    fun trackAddCardAgreeScroll() {
        trackEvent(LinkCardSpec.AddCardAgreeAgreementScroll().name)
    }

    fun trackAddCardAgreeDismiss() {
        trackEvent(LinkCardSpec.AddCardAgreeTapDismiss().name)
    }

    fun trackAddCardAgreeSubmit() {
        trackEvent(LinkCardSpec.AddCardAgreeTapSubmit().name)
    }

    fun trackAddCardAgreeViewed() {
        trackEvent(LinkCardSpec.AddCardAgreeViewed().name)
    }

    /**
     * The entry-step methods marked open, and trackCreditCardLinked, can be overridden by
     * subclasses; the rest are final.
     */
    open fun trackAddCardCvvEntered() {
        trackEvent(LinkCardSpec.AddCardCVVEntered().name)
    }

    fun trackAddCardEnterNumberDismiss() {
        trackEvent(LinkCardSpec.AddCardEnterNumberTapDismiss().name)
    }

    fun trackAddCardEnterNumberSecurity() {
        trackEvent(LinkCardSpec.AddCardEnterNumberTapSecurity().name)
    }

    fun trackAddCardValueViewed() {
        trackEvent(LinkCardSpec.AddCardValueViewed().name)
    }

    fun trackAddCardNumberEntryStarted() {
        trackEvent(LinkCardSpec.AddCardNumberEntryStarted().name)
    }

    fun trackAddCardInvalidNumber() {
        trackEvent(LinkCardSpec.AddCardInvalidNumber().name)
    }

    fun trackAddCardLinkedError(errorMessage: String) {
        // The message travels in the spec's attributes, not in the event name.
        val addCardError = LinkCardSpec.AddCardLinkedError(errorMessage = errorMessage)
        trackEvent(addCardError.name, attributes = addCardError.attributes)
    }

    open fun trackAddCardNumberEntered() {
        trackEvent(LinkCardSpec.AddCardNumberEntered().name)
    }

    fun trackAddCardSecurityViewed() {
        trackEvent(LinkCardSpec.AddCardSecurityViewed().name)
    }

    fun trackAddCardAddAnotherTapped() {
        trackEvent(LinkCardSpec.AddCardAddAnotherTapped().name)
    }

    open fun trackAddCardYearEntered() {
        trackEvent(LinkCardSpec.AddCardYearEntered().name)
    }

    open fun trackAddCardZipEntered() {
        trackEvent(LinkCardSpec.AddCardZipEntered().name)
    }

    /**
     * The attributes are built here rather than taken from the spec. For example, didAdd = false
     * and failedAttempts = 2 send ("didAdd", false) and ("failedAttempts", 2).
     */
    open fun trackCreditCardLinked(didAdd: Boolean, failedAttempts: Int) {
        val creditCardLinked = LinkCardSpec.CreditCardLinked()
        val attributes =  arrayOf<Pair<String, Any>>(
            Pair("didAdd", didAdd),
            Pair("failedAttempts", failedAttempts)
        )
        trackEvent(creditCardLinked.name, attributes = attributes)
    }
}
