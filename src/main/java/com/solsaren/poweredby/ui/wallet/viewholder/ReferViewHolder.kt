/*
 * Shows a refer-and-earn row whose text is built from the item's payout, and whose tap sends a
 * social deep link to the listener. The factory inflates the layout, the init block finds the
 * title view, and bind sets both the text and the click listener. Because bind runs again each
 * time the holder is reused, the listener is replaced rather than added.
 */
package com.solsaren.poweredby.ui.wallet.viewholder

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.StringIds
import com.solsaren.poweredby.ui.wallet.TransactionsListener
import dosh.cae.spec.generated.ReferSpec
import dosh.core.deeplink.DeepLinkAction
import dosh.core.model.UrlAction
import dosh.core.model.UrlActionAnalytics
import dosh.core.ui.TransactionItemWrapper.Refer
import dosh.core.ui.common.adapter.GenericViewHolder

class ReferViewHolder(itemView: View) :
    GenericViewHolder<Refer, TransactionsListener>(itemView) {
    val title: TextView
    override fun bind(wrapperItem: Refer, listener: TransactionsListener) {
        super.bind(wrapperItem, listener)
        // The payout fills the format argument of the referEarnPayout string resource.
        title.text = itemView.context.getString(StringIds.referEarnPayout, wrapperItem.payout)
        itemView.setOnClickListener {
            val uri = Uri.Builder()
                .scheme("dosh-internal")
                .authority("social")
                .build()
            listener.onDeepLinkAction(
                UrlAction(
                    DeepLinkAction.Social(uri.toString()),
                    UrlActionAnalytics(
                        ReferSpec.ReferLinkOnWalletTapped().name,
                        emptyList()
                    )
                )
            )
        }
    }

    companion object {
        fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): ReferViewHolder {
            val view: View = layoutInflater.inflate(LayoutIds.refer, parent, false)
            return ReferViewHolder(view)
        }
    }

    init {
        title = itemView.findViewById(ResourceIds.title)
    }
}
