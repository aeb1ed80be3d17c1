/*
 * Supplies the wallet list's solid line separator row, a layout-only item that binds no data.
 */
package com.solsaren.poweredby.ui.wallet.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.wallet.TransactionsListener

import dosh.core.ui.TransactionItemWrapper
import dosh.core.ui.common.adapter.GenericViewHolder

class LineSeparatorViewHolder(itemView: View) : GenericViewHolder<TransactionItemWrapper.LineSeparator, TransactionsListener>(itemView) {
    companion object {
        /**
         * attachToRoot false lets the RecyclerView attach the view, while the parent still
         * supplies layout params.
         */
        fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): LineSeparatorViewHolder =
            LineSeparatorViewHolder(layoutInflater.inflate(R.layout.view_wallet_transactions_separator, parent, false))
    }
}
