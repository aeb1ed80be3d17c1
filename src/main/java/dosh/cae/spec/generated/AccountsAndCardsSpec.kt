/*
 * Each class is one event. Its constructor fixes the name and pairs each argument with its
 * attribute key. CAESpecEvent then drops the pairs whose value is null.
 */
package dosh.cae.spec.generated

/**
 * CAE events of the accounts and cards screens.
 */
object AccountsAndCardsSpec {
    /**
     * An enum value goes in as the attribute value itself, not as its name.
     */
    enum class AccountType { BANK, OTHER, PAYPAL, PLAID, VENMO }
    enum class CardType { AMEX, MASTERCARD, UNKNOWN, VISA }
    enum class ModalSelection { CANCEL, DELINK }

    /**
     * Built with no argument, accountType is null, so the event carries no attributes.
     */
    class AccountsClickAddAccount(accountType: AccountType? = null) : CAESpecEvent("AccountsClickAddAccount", "accountType" to accountType)
    class AccountsClickDisconnectAccount(accountType: AccountType? = null) : CAESpecEvent("AccountsClickDisconnectAccount", "accountType" to accountType)
    class AddCardNickname(cardID: String) : CAESpecEvent("AddCardNickname", "cardID" to cardID)
    class AddCardNicknameSaved(cardID: String) : CAESpecEvent("AddCardNicknameSaved", "cardID" to cardID)
    class CardTabVisited : CAESpecEvent("CardTabVisited")
    class CardsManageCard : CAESpecEvent("CardsManageCard")
    class CardsScreen : CAESpecEvent("CardsScreen")
    class CardsTapAddCredit : CAESpecEvent("CardsTapAddCredit")
    class CardsTapAddDebit : CAESpecEvent("CardsTapAddDebit")
    /**
     * modalSelection is not nullable, so this attribute is always present.
     */
    class DeLinkCardAlertPt1(modalSelection: ModalSelection) : CAESpecEvent("DeLinkCardAlertPt1", "modalSelection" to modalSelection)
    class ManageCardSettings(modalSelection: ModalSelection) : CAESpecEvent("ManageCardSettings", "modalSelection" to modalSelection)
    class UserDidDeLinkCard(cardType: CardType) : CAESpecEvent("UserDidDeLinkCard", "cardType" to cardType)
}
