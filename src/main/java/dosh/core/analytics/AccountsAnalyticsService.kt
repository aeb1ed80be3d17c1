/*
 * Translates account and card actions into analytics events. Each public method picks a generated
 * spec event and maps app enums or strings onto that spec's values. It then passes the event name
 * and attributes to the inherited track call. Account types go through getAccountType and text
 * selections through getModalSelection, which sends no event for unrecognised input. The class
 * keeps no state of its own beyond what the parent service receives in the constructor.
 */
package dosh.core.analytics

import com.amazonaws.auth.CognitoCachingCredentialsProvider

import dosh.cae.spec.generated.AccountsAndCardsSpec
import dosh.cae.spec.generated.AccountsAndCardsSpec.AccountsClickAddAccount
import dosh.cae.spec.generated.AccountsAndCardsSpec.AccountsClickDisconnectAccount
import dosh.cae.spec.generated.AccountsAndCardsSpec.CardTabVisited
import dosh.cae.spec.generated.AccountsAndCardsSpec.CardType
import dosh.cae.spec.generated.AccountsAndCardsSpec.CardsTapAddCredit
import dosh.cae.spec.generated.AccountsAndCardsSpec.CardsTapAddDebit
import dosh.cae.spec.generated.AccountsAndCardsSpec.DeLinkCardAlertPt1
import dosh.cae.spec.generated.AccountsAndCardsSpec.ManageCardSettings
import dosh.cae.spec.generated.AccountsAndCardsSpec.ModalSelection
import dosh.cae.spec.generated.AccountsAndCardsSpec.UserDidDeLinkCard
import dosh.cae.spec.generated.LinkBankAccountSpec
import dosh.cae.spec.generated.LinkPayPalSpec
import dosh.cae.spec.generated.VenmoSpec
import dosh.core.model.Account
import dosh.core.model.AccountType
import dosh.core.model.DoshCardNetwork

import java.util.ArrayList

import kotlin.k_2

open class AccountsAnalyticsService(
    analyticsProvidersDAO: AnalyticsProvidersDAO,
    cognitoCachingCredentialsProvider: CognitoCachingCredentialsProvider
) :
    AnalyticsService(cognitoCachingCredentialsProvider, analyticsProvidersDAO) {
    /**
     * Appends a fromLocation pair to the caller's list and returns the matching Venmo location.
     * For example, true adds the pair (fromLocation, transferList) and returns TRANSFER_LIST.
     */
    private fun buildLocationProperties(
        isTransferList: Boolean,
        properties: ArrayList<k_2<String, Any>>
    ): VenmoSpec.FromLocation {
        val fromLocation = if (isTransferList) TRANSFER_LIST else ACCOUNTS_LIST
        properties.add(k_2(FROM_LOCATION, fromLocation))
        // Compares against the string chosen just above, so true gives TRANSFER_LIST and false
        // gives ACCOUNT_LIST.
        return if (TRANSFER_LIST == fromLocation)
            VenmoSpec.FromLocation.TRANSFER_LIST
        else
            VenmoSpec.FromLocation.ACCOUNT_LIST
    }

    /**
     * The location reaches the event through the helper's return value.
     */
    open fun trackLinkVenmoSuccess(isTransferList: Boolean) {
        val properties = ArrayList<k_2<String, Any>>()
        val fromLocation = buildLocationProperties(isTransferList, properties)
        val event = VenmoSpec.LinkVenmoSuccess(fromLocation)
        track(event.name, *event.attributes)
    }

    /**
     * Uses the bank-link spec's own location values instead of the Venmo helper, and passes
     * bankSource through unchanged.
     */
    fun trackLinkBankAccountSuccess(isTransferList: Boolean, bankSource: LinkBankAccountSpec.Source) {
        val fromLocation = if (isTransferList) LinkBankAccountSpec.FromLocation.TRANSFER_LIST else LinkBankAccountSpec.FromLocation.ACCOUNT_LIST
        val event = LinkBankAccountSpec.LinkBankAccountSuccess(fromLocation, bankSource)
        track(event.name, *event.attributes)
    }

    open fun trackLinkPaypalSuccess(isTransferList: Boolean) {
        val properties = ArrayList<k_2<String, Any>>()
        buildLocationProperties(isTransferList, properties)
        // The PayPal event needs its own spec's location type, so it is chosen here again from the
        // same flag.
        val fromLocationPaypal = if (isTransferList) LinkPayPalSpec.FromLocation.TRANSFER_LIST else LinkPayPalSpec.FromLocation.ACCOUNT_LIST
        val event = LinkPayPalSpec.LinkPayPalSuccess(fromLocationPaypal)
        track(event.name, *event.attributes)
    }

    /**
     * This click event and the ones below it carry no attributes, so only the event name is
     * tracked.
     */
    fun trackGetVenmoClicked() {
        val event = VenmoSpec.LinkVenmoClickGetVenmoStore()
        track(event.name)
    }

    fun trackWhatIsVenmoClicked() {
        val event = VenmoSpec.LinkVenmoClickWhatIsVenmo()
        track(event.name)
    }

    fun trackOpenVenmoClicked() {
        val event = VenmoSpec.LinkVenmoClickOpenVenmo()
        track(event.name)
    }

    fun trackVenmoPrivacyPolicyClicked() {
        val event = VenmoSpec.LinkVenmoClickPrivacyPolicy()
        track(event.name)
    }

    fun trackVenmoUserAgreementClicked() {
        val event = VenmoSpec.LinkVenmoClickUserAgreement()
        track(event.name)
    }

    fun trackVenmoSubmitClicked() {
        val event = VenmoSpec.LinkVenmoClickSubmit()
        track(event.name)
    }

    /**
     * The three add-account entry points differ only in the AccountType they hand to
     * trackAddAccountClicked.
     */
    fun trackAddBankAccountClicked() {
        trackAddAccountClicked(AccountType.BANK)
    }

    fun trackAddPaypalAccountClicked() {
        trackAddAccountClicked(AccountType.PAYPAL)
    }

    fun trackAddVenmoAccountClicked() {
        trackAddAccountClicked(AccountType.VENMO)
    }

    private fun trackAddAccountClicked(type: AccountType) {
        val accountType = getAccountType(type)
        val event = AccountsClickAddAccount(accountType)
        track(event.name, *event.attributes)
    }

    /**
     * Maps the account's own type, so any type outside the four listed in getAccountType is
     * tracked as OTHER.
     */
    fun trackDisconnectAccount(account: Account) {
        val accountType = getAccountType(account.type)
        val event = AccountsClickDisconnectAccount(accountType)
        track(event.name, *event.attributes)
    }

    /**
     * Card-add taps, like the click events above, send only the name.
     */
    fun trackOnAddCreditCardTapped() {
        val event = CardsTapAddCredit()
        track(event.name)
    }

    fun trackOnAddDebitCardTapped() {
        val event = CardsTapAddDebit()
        track(event.name)
    }

    /**
     * BANK, PAYPAL, VENMO and PLAID map one to one, and any other value falls through to OTHER, so
     * a new AccountType is reported as OTHER until it is added here.
     */
    private fun getAccountType(type: AccountType): AccountsAndCardsSpec.AccountType {
        return when (type) {
            AccountType.BANK -> AccountsAndCardsSpec.AccountType.BANK
            AccountType.PAYPAL -> AccountsAndCardsSpec.AccountType.PAYPAL
            AccountType.VENMO -> AccountsAndCardsSpec.AccountType.VENMO
            AccountType.PLAID -> AccountsAndCardsSpec.AccountType.PLAID
            else -> AccountsAndCardsSpec.AccountType.OTHER
        }
    }

    fun trackCardDelinked(
        cognitoId: String,
        doshCardNetwork: DoshCardNetwork
    ) {
        // This when has no else, so it must cover every DoshCardNetwork value; a new network stops
        // compilation until it is mapped here.
        val type = when (doshCardNetwork) {
            DoshCardNetwork.AMEX -> CardType.AMEX
            DoshCardNetwork.MASTERCARD -> CardType.MASTERCARD
            DoshCardNetwork.VISA -> CardType.VISA
            DoshCardNetwork.`$UNKNOWN` -> CardType.UNKNOWN
        }
        val event = UserDidDeLinkCard(type)
        // The cognito ID is appended after the spec attributes as an extra cognitoID pair.
        track(
            event.name,
            *event.attributes,
            k_2<String, String>("cognitoID", cognitoId)
        )
    }

    fun trackCardsTabEvent() {
        val event = CardTabVisited()
        track(event.name)
    }

    /**
     * Only the exact DELINK or CANCEL strings are tracked, and matching is case-sensitive, so
     * passing "Cancel" sends nothing.
     */
    fun trackCardDelinkModalSelectionPt1(selection: String) {
        val modalSelection = getModalSelection(selection)
        if (modalSelection != null) {
            val event = DeLinkCardAlertPt1(modalSelection)
            track(event.name, *event.attributes)
        }
    }

    /**
     * Shares getModalSelection with the method above, so the same two strings are the only ones
     * that send an event.
     */
    fun trackManageCardSettings(selection: String) {
        val modalSelection = getModalSelection(selection)
        if (modalSelection != null) {
            val event = ManageCardSettings(modalSelection)
            track(event.name, *event.attributes)
        }
    }

    /**
     * Returns null for any string that is not exactly DELINK or CANCEL, and callers treat null as
     * a signal not to track.
     */
    private fun getModalSelection(s: String): ModalSelection? {
        return when (s) {
            DELINK -> {
                ModalSelection.DELINK
            }
            CANCEL -> {
                ModalSelection.CANCEL
            }
            else -> {
                null
            }
        }
    }

    companion object {
        private const val FROM_LOCATION = "fromLocation"
        private const val ACCOUNTS_LIST = "accountsList"
        private const val TRANSFER_LIST = "transferList"
        private const val PARAM_ACCOUNT_TYPE = "accountType"

        /**
         * These are public so callers can pass exactly the strings that getModalSelection accepts.
         */
        const val CANCEL = "cancel"
        const val DELINK = "delink"

        const val BANK_SOURCE_MANUAL = "Manual"
        const val BANK_SOURCE_CFS = "CFSWidget"
        const val BANK_SOURCE_PLAID = "Plaid"
    }
}
