/*
 * Flattens the account summary query result into one AccountTransactionInfo. It takes the posted
 * and pending transactions and their titles from the wallet, and the summary text from
 * walletStats. Both transaction lists go through TransactionsMapper and PendingTransactionMapper,
 * which also receive the DeepLinkManager.
 */
package app.mapping

import app.contentfeed.GetAccountSummaryQuery
import dosh.core.deeplink.DeepLinkManager
import dosh.core.model.AccountTransactionInfo
import dosh.core.model.TransactionInfo

object AccountTransactionInfoMapper {
    fun toAccountTransactionInfo(data: GetAccountSummaryQuery.Data2, deepLinkManager: DeepLinkManager) : AccountTransactionInfo {
        return AccountTransactionInfo(
            transactions = TransactionsMapper.toTransactions(data.wallet.transactions, deepLinkManager),
            transactionsInfo = data.wallet.transactionsInfo?.let {
                // Reached only when transactionsInfo is present; when it is absent, the model
                // field is null rather than an empty TransactionInfo.
                TransactionInfo(it.info)
            },
            pendingTransactions = PendingTransactionMapper.toPendingTransactions(data.wallet.pendingTransactions, deepLinkManager),
            pendingTitle = data.wallet.pendingTransactionsTitle,
            transactionsTitle = data.wallet.transactionsTitle,
            summary = data.walletStats.detail
        )
    }
}
