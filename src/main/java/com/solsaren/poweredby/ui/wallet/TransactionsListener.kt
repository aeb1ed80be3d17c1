package com.solsaren.poweredby.ui.wallet

import dosh.core.model.UrlAction
import dosh.core.ui.TransactionItemWrapper
import dosh.core.ui.common.adapter.GenericListener

/**
 * What the wallet's rows report to the screen: a tapped row, and a row's deep link to follow.
 */
interface TransactionsListener : GenericListener<TransactionItemWrapper> {
    fun onDeepLinkAction(urlAction: UrlAction)
}
