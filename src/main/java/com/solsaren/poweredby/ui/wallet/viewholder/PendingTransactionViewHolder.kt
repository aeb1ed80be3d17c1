/*
 * Renders one pending wallet row for either a deposit or a withdrawal. The public bind identifies
 * the pending transaction's kind and passes its fields to a private bind, which fills logo, date,
 * title, optional information line and amount. The two kinds differ only in the flag that chooses
 * the amount colour.
 */
package com.solsaren.poweredby.ui.wallet.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.CashBackAmountColors
import com.solsaren.poweredby.ui.common.DoshLogoImageView
import com.solsaren.poweredby.ui.common.extensions.setTextOrGone
import com.solsaren.poweredby.ui.wallet.TransactionsListener

import dosh.core.model.Image
import dosh.core.model.MoneyDetails
import dosh.core.model.PendingTransaction
import dosh.core.ui.TransactionItemWrapper
import dosh.core.ui.common.adapter.GenericViewHolder
import dosh.core.utils.StringUtils

import org.joda.time.LocalDateTime

class PendingTransactionViewHolder(itemView: View) : GenericViewHolder<TransactionItemWrapper.Pending, TransactionsListener>(itemView) {
    companion object {
        fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): PendingTransactionViewHolder =
            PendingTransactionViewHolder(layoutInflater.inflate(R.layout.view_wallet_transaction_pending, parent, false))
    }

    /**
     * Nullable lookups are used throughout, so any view missing from the layout is skipped through
     * the safe calls.
     */
    private val image: DoshLogoImageView? = itemView.findViewById(R.id.wallet_item_image)
    private val amount: TextView? = itemView.findViewById(R.id.wallet_item_amount)
    private val text: TextView? = itemView.findViewById(R.id.wallet_item_message)
    private val informationText: TextView? = itemView.findViewById(R.id.wallet_pending_item_information)
    private val date: TextView? = itemView.findViewById(R.id.wallet_item_date)

    init {
        // Done once at construction, because the clipping setting persists across binds.
        image?.clipToOutline = true
    }

    override fun bind(wrapperItem: TransactionItemWrapper.Pending, listener: TransactionsListener) {
        super.bind(wrapperItem, listener)
        val pendingTransaction = wrapperItem.pendingTransaction
        // The is checks smart-cast the transaction so each branch can read that subtype's fields;
        // a value that is neither kind binds nothing.
        if (pendingTransaction is PendingTransaction.Deposit) {
            // Deposit passes false, so its amount takes the PENDING colour.
            bind(pendingTransaction.image, pendingTransaction.amount, pendingTransaction.title,
                pendingTransaction.subtitle, pendingTransaction.createdAt, false)
        } else if (pendingTransaction is PendingTransaction.Withdrawal) {
            // Withdrawal passes true, so its amount takes the WITHDRAW colour.
            bind(pendingTransaction.image, pendingTransaction.amount, pendingTransaction.title,
                pendingTransaction.subtitle, pendingTransaction.createdAt, true)
        }
    }

    /**
     * Shared by both kinds, so every view is set the same way and only the colour choice differs.
     */
    private fun bind(
        icon: Image?,
        amountDetails: MoneyDetails,
        description: String?,
        information: String?,
        localDateTime: LocalDateTime,
        isWithdrawal: Boolean
    ) {
        // Resetting to the placeholder first stops a reused row from keeping the prior logo when
        // icon is null.
        image?.logo?.setImageResource(R.drawable.wallet_logo_placeholder)
        if (icon == null) {
            // CENTER shows the placeholder at its natural size, unscaled.
            image?.logo?.scaleType = ImageView.ScaleType.CENTER
        } else {
            image?.loadLogo(icon.url, icon.scalingMode)
        }

        // The date comes from the transaction's creation time.
        date?.text = StringUtils.formatDate(localDateTime)
        // A null title yields empty text.
        text?.text = description

        // The information line goes through setTextOrGone rather than plain assignment, unlike the
        // title.
        informationText?.setTextOrGone(information)

        amount?.apply {
            // amountDetails is non-null here, so display is read without a safe call.
            this.text = amountDetails.display
            // For example, a withdrawal shows in the WITHDRAW colour, and a deposit in PENDING.
            if (isWithdrawal) {
                setTextColor(ContextCompat.getColor(context, CashBackAmountColors.WITHDRAW.color))
            } else {
                setTextColor(ContextCompat.getColor(context, CashBackAmountColors.PENDING.color))
            }
        }
    }
}
