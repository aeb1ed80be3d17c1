/*
 * Supplies the wallet list's dashed separator row, which shows only its inflated layout and binds
 * no data of its own.
 */
package com.solsaren.poweredby.ui.wallet.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.wallet.TransactionsListener

import dosh.core.ui.TransactionItemWrapper
import dosh.core.ui.common.adapter.GenericViewHolder

class DashSeparatorViewHolder(itemView: View) : GenericViewHolder<TransactionItemWrapper.DashSeparator, TransactionsListener>(itemView) {
    companion object {
        /**
         * Passing the parent with attachToRoot false gives the root its layout params from the
         * parent without adding it, leaving attachment to the RecyclerView.
         */
        fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): DashSeparatorViewHolder =
            DashSeparatorViewHolder(layoutInflater.inflate(R.layout.view_wallet_transactions_separator_dash, parent, false))
    }
}
