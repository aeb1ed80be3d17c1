/*
 * Shows a completed transaction row: its description, formatted timestamp, logo and amount. The
 * amount is colored by whether the transaction is cashback or a withdrawal. Every view lookup is
 * used through a safe call, so a layout that lacks one of these ids skips that part. On every
 * bind, the logo is reset to a placeholder image before any new logo is requested, so a reused row
 * starts from a known image.
 */
package com.solsaren.poweredby.ui.wallet.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.solsaren.poweredby.DrawableIds
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.CashBackAmountColors
import com.solsaren.poweredby.ui.common.DoshLogoImageView
import com.solsaren.poweredby.ui.wallet.TransactionsListener
import dosh.core.model.TransactionItem
import dosh.core.ui.TransactionItemWrapper
import dosh.core.ui.common.adapter.GenericViewHolder
import dosh.core.utils.StringUtils

class SucceedTransactionViewHolder(itemView: View)
    : GenericViewHolder<TransactionItemWrapper.SucceedTransaction, TransactionsListener>(itemView) {

    private val amount = itemView.findViewById<TextView>(ResourceIds.amount)
    private val message = itemView.findViewById<TextView>(ResourceIds.message)
    private val date = itemView.findViewById<TextView>(ResourceIds.date)
    private val image = itemView.findViewById<DoshLogoImageView>(ResourceIds.image)

    init {
        // Clips drawn content to the view's outline shape.
        image?.clipToOutline = true
    }

    override fun bind(wrapperItem: TransactionItemWrapper.SucceedTransaction, listener: TransactionsListener) {
        super.bind(wrapperItem, listener)

        val transactionItem: TransactionItem = wrapperItem.transactionItem
        message?.run { text = transactionItem.description }
        date?.run { text = StringUtils.formatDate(transactionItem.timestamp) }

        val logo = transactionItem.icon
        image?.logo?.run { setImageResource(DrawableIds.placeholder_logo) }
        // With no icon, the placeholder stays and is centered rather than scaled. Otherwise,
        // loadLogo gets the icon's URL and its own scaling mode.
        if (logo == null) {
            image?.logo?.run { scaleType = ImageView.ScaleType.CENTER }
        } else {
            image?.loadLogo(logo.url, logo.scalingMode)
        }

        amount?.run {
            // A null amount leaves the text empty. The color comes from CashBackAmountColors:
            // SUCCEEDED for cashback, WITHDRAW for anything else.
            text = transactionItem.amount?.display
            if (transactionItem.isCashback) {
                setTextColor(ContextCompat.getColor(context, CashBackAmountColors.SUCCEEDED.color))
            } else {
                setTextColor(ContextCompat.getColor(context, CashBackAmountColors.WITHDRAW.color))
            }
        }
    }

    companion object {
        fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): SucceedTransactionViewHolder {
            val view = layoutInflater.inflate(LayoutIds.succeedTransaction, parent, false)
            return SucceedTransactionViewHolder(view)
        }
    }
}
