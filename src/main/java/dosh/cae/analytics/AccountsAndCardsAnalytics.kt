/*
 * Turns account and card screen actions into named events from the generated AccountsAndCardsSpec
 * and hands them to the inherited trackEvent, which fans them out to every registered provider.
 * Modal-driven events first map a raw selection string to a spec enum and are dropped when it does
 * not match. The delink event adds the user's cognito id to the spec's attributes.
 */
package dosh.cae.analytics

import dosh.cae.spec.generated.AccountsAndCardsSpec
import dosh.core.model.DoshCardNetwork

open class AccountsAndCardsAnalytics(
    analyticsProvidersDAO: AnalyticsProvidersDao
) : AnalyticsTracker(
    analyticsProvidersDAO
) {
    companion object

    /**
     * Matching is exact and case-sensitive: "delink" maps to DELINK, while "Delink" or "" give
     * null.
     */
    private fun toModalSelection(selection: String): AccountsAndCardsSpec.ModalSelection? {
        return when (selection) {
            "cancel" -> { AccountsAndCardsSpec.ModalSelection.CANCEL }
            "delink" -> { AccountsAndCardsSpec.ModalSelection.DELINK }
            else -> { null }
        }
    }

    fun trackDeLinkCardAlert(selection: String) {
        val modalSelection = toModalSelection(selection)

        // An unrecognized selection sends no event at all rather than a partial one.
        if (modalSelection != null) {
            val deLinkCardAlert = AccountsAndCardsSpec.DeLinkCardAlertPt1(
                modalSelection = modalSelection
            )

            trackEvent(deLinkCardAlert.name, attributes = deLinkCardAlert.attributes)
        }
    }

    fun trackCardDeLinked(cognitoId: String, doshCardNetwork: DoshCardNetwork) {
        // This when is used as an expression with no else branch, so it must cover every
        // DoshCardNetwork value. A newly added network fails to compile until it is mapped here.
        val cardType = when(doshCardNetwork) {
            DoshCardNetwork.AMEX -> { AccountsAndCardsSpec.CardType.AMEX }
            DoshCardNetwork.MASTERCARD -> { AccountsAndCardsSpec.CardType.MASTERCARD }
            DoshCardNetwork.VISA -> { AccountsAndCardsSpec.CardType.VISA }
            DoshCardNetwork.`$UNKNOWN` -> { AccountsAndCardsSpec.CardType.UNKNOWN }
        }

        val cardDeLinked = AccountsAndCardsSpec.UserDidDeLinkCard(
            cardType = cardType
        )

        trackEvent(cardDeLinked.name, attributes = cardDeLinked.attributes + Pair("cognitoID", cognitoId))
    }

    fun trackManageCardSettings(selection: String) {
        val modalSelection = toModalSelection(selection)

        if (modalSelection != null) {
            val manageCardSettings = AccountsAndCardsSpec.ManageCardSettings(
                modalSelection = modalSelection
            )

            trackEvent(manageCardSettings.name, attributes = manageCardSettings.attributes)
        }
    }

    fun trackAddCardNickname(cardId: String) {
        trackEvent(AccountsAndCardsSpec.AddCardNickname(cardID = cardId).name)
    }

    fun trackAddCardNicknameSaved(cardId: String) {
        trackEvent(AccountsAndCardsSpec.AddCardNicknameSaved(cardID = cardId).name)
    }

    fun trackCardsTapAddCredit() {
        trackEvent(AccountsAndCardsSpec.CardsTapAddCredit().name)
    }

    fun trackCardsTapAddDebit() {
        trackEvent(AccountsAndCardsSpec.CardsTapAddDebit().name)
    }
}
