/*
 * Assembles a page of transactions by mapping the query's result items and its pagination
 * separately, then combining both into one core model.
 */
package app.mapping

import app.contentfeed.GetAccountSummaryQuery
import dosh.core.deeplink.DeepLinkManager
import dosh.core.model.Transactions

object TransactionsMapper {
    fun toTransactions(data: GetAccountSummaryQuery.Transactions2, deepLinkManager: DeepLinkManager): Transactions {
        val txs = TransactionItemMapper.mapTransactionItems(data.results, deepLinkManager)
        val pag = PaginationMapper.toPaginationFromQuery(data.pagination)

        return Transactions(txs, pag)
    }
}
