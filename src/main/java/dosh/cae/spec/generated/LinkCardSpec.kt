/*
 * Steps of linking a card. All but AddCardLinkedError carry no attributes.
 */
package dosh.cae.spec.generated

/**
 * CAE events of card linking.
 */
object LinkCardSpec {
    class AddCardAgreeAgreementScroll : CAESpecEvent("AddCardAgreeAgreementScroll")
    class AddCardAgreeTapDismiss : CAESpecEvent("AddCardAgreeTapDismiss")
    class AddCardAgreeTapSubmit : CAESpecEvent("AddCardAgreeTapSubmit")
    class AddCardAgreeViewed : CAESpecEvent("AddCardAgreeViewed")
    /**
     * The per-field events hold only their name, so none of them records what was typed into the
     * field.
     */
    class AddCardCVVEntered : CAESpecEvent("AddCardCVVEntered")
    class AddCardEnterNumberTapDismiss : CAESpecEvent("AddCardEnterNumberTapDismiss")
    class AddCardEnterNumberTapSecurity : CAESpecEvent("AddCardEnterNumberTapSecurity")
    class AddCardValueViewed : CAESpecEvent("AddCardValueViewed")
    class AddCardNumberEntryStarted : CAESpecEvent("AddCardNumberEntryStarted")
    class AddCardInvalidNumber : CAESpecEvent("AddCardInvalidNumber")
    class AddCardNumberEntered : CAESpecEvent("AddCardNumberEntered")
    class AddCardSecurityViewed : CAESpecEvent("AddCardSecurityViewed")
    class AddCardYearEntered : CAESpecEvent("AddCardYearEntered")
    class AddCardZipEntered : CAESpecEvent("AddCardZipEntered")
    class AddCardAddAnotherTapped : CAESpecEvent("AddCardAddAnotherTapped")
    /**
     * errorMessage is non-null, so it is always sent as the one attribute.
     */
    class AddCardLinkedError(errorMessage: String) : CAESpecEvent("AddCardLinkedError", "errorMessage" to errorMessage)
    class CreditCardLinked : CAESpecEvent("CreditCardLinked")
    class DebitCardReminder : CAESpecEvent("DebitCardReminder")
    class CardsAddCardModal : CAESpecEvent("CardsAddCardModal")
    /**
     * An error rather than a plain event: CAESpecError adds the fixed message and severity
     * "error", with no attributes.
     */
    class BraintreeInvalidResponse : CAESpecError("BraintreeInvalidResponse", "Braintree gave an invalid response", "error")
}
