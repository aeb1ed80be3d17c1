/*
 * Builds core transaction items from account summary query results. Each result's wallet
 * transaction details are unpacked and every field handed to its own mapper, with the deep link
 * manager passed down only for URL alerts.
 */
package app.mapping

import app.contentfeed.GetAccountSummaryQuery
import app.feed.WalletTransactionDetails
import dosh.core.deeplink.DeepLinkManager
import dosh.core.model.Alert
import dosh.core.model.TransactionItem
import org.joda.time.format.DateTimeFormat

object TransactionItemMapper {
    /**
     * The T and Z are quoted literals, so parseLocalDateTime yields a local time with no zone
     * applied, and any timestamp not in exactly this form makes the parse throw.
     */
    private val FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

    /**
     * Only the basic and URL-button alert variants are mapped; any other variant or a null alert
     * gives no alert.
     */
    private fun mapAlert(data: WalletTransactionDetails.Alert2?, deepLinkManager: DeepLinkManager): Alert? =
        when (data) {
            is WalletTransactionDetails.BasicAlert2 -> AlertMapper.toBasicAlertOrNull(data.fragments().basicAlertDetails())
            is WalletTransactionDetails.URLActionButtonAlert -> AlertMapper.toUrlAlertOrNull(
                data.fragments().urlAlertDetails(),
                deepLinkManager
            )
            else -> null
        }

    private fun mapTransactionItem(data: GetAccountSummaryQuery.Result, deepLinkManager: DeepLinkManager): TransactionItem {
        val details = data.fragments.walletTransactionDetails
        // The icon may be absent, so the safe calls leave image null and the image mapper receives
        // null.
        val image = details.icon()?.fragments()?.imageDetails()
        val amount = details.amount().fragments().moneyDetails()

        return TransactionItem(
            icon = ImageMapper.toImageOrNull(image),
            description = details.description(),
            isCashback = details.isCashback(),
            timestamp = FORMATTER.parseLocalDateTime(details.timestamp()),
            amount = MoneyDetailsMapper.toMoneyDetails(amount),
            alert = mapAlert(details.alert(), deepLinkManager),
            status = TransactionStatusMapper.toTransactionStatus(details.status()),
            type = TransactionTypeMapper.toTransactionType(details.type())
        )
    }

    /**
     * Keeps the input's order and count; one unparsable timestamp makes the whole list fail.
     */
    fun mapTransactionItems(data: List<GetAccountSummaryQuery.Result>, deepLinkManager: DeepLinkManager): List<TransactionItem> =
        data.map { mapTransactionItem(it, deepLinkManager) }
}
