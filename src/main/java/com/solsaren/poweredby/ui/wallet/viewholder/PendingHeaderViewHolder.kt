/*
 * Renders the title row that heads the list of pending transactions, copying the wrapper's title
 * into one text view.
 */
package com.solsaren.poweredby.ui.wallet.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.wallet.TransactionsListener

import dosh.core.ui.TransactionItemWrapper
import dosh.core.ui.common.adapter.GenericViewHolder

class PendingHeaderViewHolder(itemView: View) : GenericViewHolder<TransactionItemWrapper.PendingHeader, TransactionsListener>(itemView) {
    companion object {
        fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): PendingHeaderViewHolder =
            PendingHeaderViewHolder(layoutInflater.inflate(R.layout.view_wallet_pending_header, parent, false))
    }

    /**
     * Typed non-null, unlike the nullable fields of the transaction rows, so this layout is
     * expected to contain the title id.
     */
    private val title: TextView = itemView.findViewById(R.id.wallet_pending_header_title)

    override fun bind(wrapperItem: TransactionItemWrapper.PendingHeader, listener: TransactionsListener) {
        super.bind(wrapperItem, listener)
        // The title is overwritten on each bind, so a reused holder never shows an old title.
        title.text = wrapperItem.title
    }
}
