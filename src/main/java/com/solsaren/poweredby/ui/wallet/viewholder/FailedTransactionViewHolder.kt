/*
 * Renders one wallet row for a transaction that did not complete normally, filling date,
 * description, status label, logo and amount from the wrapper's transactionItem. The status label
 * and its colour are chosen together from the transaction type, while the amount colour depends
 * only on whether the transaction is cashback. Child views are looked up once at construction and
 * reused on every bind.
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
import com.solsaren.poweredby.ui.wallet.TransactionsListener

import dosh.core.model.TransactionType
import dosh.core.ui.TransactionItemWrapper
import dosh.core.ui.common.adapter.GenericViewHolder
import dosh.core.utils.StringUtils

class FailedTransactionViewHolder(itemView: View) : GenericViewHolder<TransactionItemWrapper.FailedTransaction, TransactionsListener>(itemView) {
    companion object {
        fun createViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): FailedTransactionViewHolder =
            FailedTransactionViewHolder(layoutInflater.inflate(R.layout.view_wallet_transaction_failed, parent, false))
    }

    /**
     * Every view is nullable and touched only through safe calls, so a layout without one of these
     * ids simply leaves that part of the row blank.
     */
    private val amount: TextView? = itemView.findViewById(R.id.wallet_item_amount)
    private val date: TextView? = itemView.findViewById(R.id.wallet_item_date)
    private val message: TextView? = itemView.findViewById(R.id.wallet_item_message)
    private val image: DoshLogoImageView? = itemView.findViewById(R.id.wallet_item_image)
    private val status: TextView? = itemView.findViewById(R.id.wallet_item_status)
    init {
        // Clips the logo to the view's outline once, since the setting survives rebinding.
        image?.clipToOutline = true
    }
    override fun bind(wrapperItem: TransactionItemWrapper.FailedTransaction, listener: TransactionsListener) {
        super.bind(wrapperItem, listener)
        val transaction = wrapperItem.transactionItem
        date?.text = StringUtils.formatDate(transaction.timestamp)
        message?.text = transaction.description
        // Running with the context as receiver lets getColor and getString resolve against it; the
        // block's last expression, the label, becomes the status text, while the colour is set as
        // a side step.
        status?.text = itemView.context.run {
            // TRAVEL gets the travel colour and label; every other type, whatever it is, gets the
            // failed colour and label.
            if (transaction.type == TransactionType.TRAVEL) {
                status?.setTextColor(ContextCompat.getColor(this, R.color.wallet_status_travel))
                getString(R.string.wallet_status_travel)
            } else {
                status?.setTextColor(ContextCompat.getColor(this, R.color.wallet_status_failed))
                getString(R.string.wallet_status_failed)
            }
        }
        val icon = transaction.icon
        // Resetting to the placeholder first means a reused row with a null icon shows the
        // placeholder rather than the previous item's logo.
        image?.logo?.setImageResource(R.drawable.wallet_logo_placeholder)
        if (icon == null) {
            // CENTER draws the placeholder at its own size in the middle, without scaling.
            image?.logo?.scaleType = ImageView.ScaleType.CENTER
        } else {
            image?.loadLogo(icon.url, icon.scalingMode)
        }
        amount?.apply {
            // A null amount yields null text, so the amount field shows empty.
            this.text = transaction.amount?.display
            // A cashback transaction takes the FAILURE colour, while any other takes the WITHDRAW
            // colour used for withdrawals.
            if (transaction.isCashback) {
                setTextColor(ContextCompat.getColor(context, CashBackAmountColors.FAILURE.color))
            } else {
                setTextColor(ContextCompat.getColor(context, CashBackAmountColors.WITHDRAW.color))
            }
        }
    }
}
