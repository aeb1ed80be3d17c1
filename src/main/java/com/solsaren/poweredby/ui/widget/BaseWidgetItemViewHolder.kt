package com.solsaren.poweredby.ui.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solsaren.poweredby.ui.boost.BoostToggle
import com.solsaren.poweredby.ui.offers.ActivationView
import dosh.core.model.OffersWidgetItem

/**
 * The rows of the OffersWidget, one holder type per kind of widget item.
 */
internal sealed class BaseWidgetItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * An activatable offer, drawn by the row's ActivationView (a card or a list row): boosting it
     * starts the activation, tapping it opens its action.
     */
    class OfferItemActivationViewHolder(
        itemView: View,
        private val offerWidgetListener: OfferWidgetListener
    ) : BaseWidgetItemViewHolder(itemView) {

        fun bind(offersWidgetItem: OffersWidgetItem.OffersWidgetItemActivation, hideBottomDivider: Boolean) {
            val item = offersWidgetItem.item
            val activationView = itemView as ActivationView
            activationView.bind(item, false, object : BoostToggle.BoostListener {
                override fun onBoostStarted() {
                    offerWidgetListener.onOfferActivationStarted(item.activationDetails)
                }
            })
            activationView.bottomDivider()?.visibility = if (hideBottomDivider) View.GONE else View.VISIBLE
            itemView.setOnClickListener {
                item.urlAction?.let { offerWidgetListener.onDeepLinkTriggered(it) }
            }
        }
    }
}
