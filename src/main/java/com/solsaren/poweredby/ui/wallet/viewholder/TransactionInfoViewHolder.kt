/*
 * Shows a reward summary info line in the transactions list. The companion factory inflates the
 * layout without attaching it to the parent, and each bind writes the wrapper's info text into the
 * transactionInfo view.
 */
package com.solsaren.poweredby.ui.wallet.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.wallet.TransactionsListener
import dosh.core.ui.TransactionItemWrapper.RewardSummaryInfo
import dosh.core.ui.common.adapter.GenericViewHolder

class TransactionInfoViewHolder(itemView: View) : GenericViewHolder<RewardSummaryInfo, TransactionsListener>(itemView) {

    private val transactionInfo = itemView.findViewById<TextView>(ResourceIds.transactionInfo)

    override fun bind(wrapperItem: RewardSummaryInfo, listener: TransactionsListener) {
        super.bind(wrapperItem, listener)

        // The safe call skips the update when the layout has no transactionInfo view, so the row
        // is left without text rather than throwing.
        transactionInfo?.run { text = wrapperItem.info }
    }

    companion object {
        fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): TransactionInfoViewHolder {
            val view = layoutInflater.inflate(LayoutIds.transactionInfo, parent, false)
            return TransactionInfoViewHolder(view)
        }
    }
}
