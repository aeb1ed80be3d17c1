/*
 * Maps the account summary's pending-transaction list into core PendingTransaction models,
 * splitting deposits from withdrawals by concrete type. Each branch converts the icon, amount,
 * alert, description text and timestamp. It passes the DeepLinkManager along so URL alerts carry
 * actions. A null input list yields null, and an unrecognised entry becomes a default
 * PendingTransaction, so the output has the same length as the input.
 */
package app.mapping

import app.contentfeed.GetAccountSummaryQuery
import app.feed.WalletPendingDepositDetails
import app.feed.WalletPendingWithdrawalDetails
import dosh.core.deeplink.DeepLinkManager
import dosh.core.model.PendingTransaction
import dosh.core.model.UrlAlert
import org.joda.time.format.DateTimeFormat

object PendingTransactionMapper {

    /**
     * Fixed pattern with milliseconds and a literal Z, parsed into a LocalDateTime with no zone
     * attached. Joda formatters are immutable, so one instance serves every call.
     */
    private val formatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

    private fun toDeposit(
        data: GetAccountSummaryQuery.AsWalletPendingDeposit,
        deepLinkManager: DeepLinkManager
    ): PendingTransaction.Deposit {
        val deposit = data.fragments.walletPendingDepositDetails

        val icon = ImageMapper.toImageOrNull(deposit?.icon?.fragments?.imageDetails)
        val amount = MoneyDetailsMapper.toMoneyDetails(deposit?.amount?.fragments?.moneyDetails)

        // Basic and URL-button alerts go through AlertMapper. Any other alert type, or a null
        // deposit fragment, gives no alert.
        val alert = deposit?.let {
            when (val alert = it.pendingTransactionAlert) {
                is WalletPendingDepositDetails.AsBasicAlert -> {
                    AlertMapper.toBasicAlertOrNull(alert.fragments.basicAlertDetails)
                }
                is WalletPendingDepositDetails.AsURLActionButtonAlert -> {
                    AlertMapper.toUrlAlertOrNull(
                        alert.fragments.urlAlertDetails,
                        deepLinkManager
                    )
                }
                else -> null
            }
        }

        // The string must match the pattern exactly; otherwise the Joda parser throws
        // IllegalArgumentException.
        val timestamp = formatter.parseLocalDateTime(deposit?.timestamp)

        // A missing description becomes an empty title, while the subtitle stays nullable.
        val title = deposit?.description ?: ""
        val subtitle = deposit?.information
        return PendingTransaction.Deposit(
            image = icon,
            amount = amount,
            title = title,
            subtitle = subtitle,
            alert = alert,
            createdAt = timestamp
        )
    }

    private fun toWithdrawal(
        data: GetAccountSummaryQuery.AsWalletPendingWithdrawal,
        deepLinkManager: DeepLinkManager
    ): PendingTransaction.Withdrawal {
        val withdrawal = data.fragments.walletPendingWithdrawalDetails

        val icon = ImageMapper.toImageOrNull(withdrawal?.icon()?.fragments()?.imageDetails())
        val amount = MoneyDetailsMapper.toMoneyDetails(withdrawal?.amount()?.fragments()?.moneyDetails())

        // Withdrawal URL alerts are assembled here rather than through
        // AlertMapper.toUrlAlertOrNull. Title, body, cancel button and primary flag come from the
        // alert details, and the button title and action come from its nested URL action button. A
        // null urlAlertDetails gives a null alert.
        val alert = when (val alert = withdrawal?.pendingTransactionAlert()) {
            is WalletPendingWithdrawalDetails.AsBasicAlert -> {
                AlertMapper.toBasicAlertOrNull(alert.fragments().basicAlertDetails())
            }
            is WalletPendingWithdrawalDetails.AsUrlActionButtonAlert -> {
                alert.fragments().urlAlertDetails()?.let { urlAlertDetails ->
                    with(urlAlertDetails.urlActionButton.fragments.urlActionButtonDetails) {
                        UrlAlert(
                            title = urlAlertDetails.title,
                            body = urlAlertDetails.body,
                            action = UrlActionMapper.createUrlAction(
                                deepLinkManager,
                                this.action.fragments.urlActionDetails
                            ),
                            buttonTitle = this.title,
                            cancelButton = urlAlertDetails.cancelButton,
                            actionIsPrimary = urlAlertDetails.isActionIsPrimary
                        )
                    }
                }
            }
            else -> null
        }

        val timestamp = formatter.parseLocalDateTime(withdrawal?.timestamp())

        val title = withdrawal?.description() ?: ""
        val subtitle = withdrawal?.information()

        return PendingTransaction.Withdrawal(
            image = icon,
            amount = amount,
            title = title,
            subtitle = subtitle,
            alert = alert,
            createdAt = timestamp
        )
    }

    fun toPendingTransactions(
        data: List<GetAccountSummaryQuery.PendingTransaction2>?,
        deepLinkManager: DeepLinkManager
    ): List<PendingTransaction>? {
        // Entries of neither known type still produce an element, a default PendingTransaction,
        // rather than being dropped.
        return data?.map {
            when (it) {
                is GetAccountSummaryQuery.AsWalletPendingDeposit -> toDeposit(it, deepLinkManager)
                is GetAccountSummaryQuery.AsWalletPendingWithdrawal -> toWithdrawal(
                    it,
                    deepLinkManager
                )
                else -> PendingTransaction()
            }
        }
    }
}
