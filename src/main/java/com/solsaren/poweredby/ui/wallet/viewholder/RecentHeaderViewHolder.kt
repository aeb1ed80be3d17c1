/*
 * Shows the header row for recent transactions in a list. The companion factory inflates the
 * header layout without attaching it to the parent, the constructor finds the title view once, and
 * each bind copies the wrapper's title into it.
 */
package com.solsaren.poweredby.ui.wallet.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.wallet.TransactionsListener
import dosh.core.ui.TransactionItemWrapper.RecentHeader
import dosh.core.ui.common.adapter.GenericViewHolder

class RecentHeaderViewHolder(itemView: View) : GenericViewHolder<RecentHeader, TransactionsListener>(itemView) {

    /**
     * Looked up once per holder, so rebinding a reused holder uses the same view.
     */
    private val title = itemView.findViewById<TextView>(ResourceIds.title)

    override fun bind(wrapperItem: RecentHeader, listener: TransactionsListener) {
        super.bind(wrapperItem, listener)
        title.text = wrapperItem.title
    }

    companion object {
        fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecentHeaderViewHolder {
            val view: View = layoutInflater.inflate(LayoutIds.recentHeader, parent, false)
            return RecentHeaderViewHolder(view)
        }
    }
}
