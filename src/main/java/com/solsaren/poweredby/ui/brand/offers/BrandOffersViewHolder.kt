/*
 * Binds one BrandOfferUiModel into a RecyclerView row and reports button taps back by the row's
 * offer index. Views are looked up once per holder. bind then sets the texts and the optional
 * leading icon, and shows or hides the action button. It also refreshes an impression view kept
 * across binds and lays out the restrictions button through a ConstraintSet cloned from the
 * current layout.
 */
package com.solsaren.poweredby.ui.brand.offers

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.updateButtonImpressionView
import com.solsaren.poweredby.ui.common.extensions.visible
import com.usebutton.sdk.impression.CreativeType
import com.usebutton.sdk.impression.ImpressionView

internal class BrandOffersViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val rootContainer = itemView.findViewById<ConstraintLayout>(R.id.root_container)
    private val title = itemView.findViewById<TextView>(R.id.title)
    private val subtitle = itemView.findViewById<TextView>(R.id.subtitle)
    private val actionButton = itemView.findViewById<AppCompatTextView>(R.id.action_button)
    private val restrictionsButton = itemView.findViewById<AppCompatTextView>(R.id.restrictions_button)

    /**
     * Kept between binds so updateButtonImpressionView receives the previous instance when the
     * holder is reused.
     */
    private var impressionView: ImpressionView? = null

    fun bind(
        uiModel: BrandOfferUiModel,
        offerIndex: Int,
        callBack: BrandOffersListener?
    ) {
        title.text = uiModel.title
        uiModel.iconRes?.let { icon ->
            val drawable = ContextCompat.getDrawable(itemView.context, icon)
            title.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        } ?: title.setCompoundDrawables(null, null, null, null)
        subtitle.text = uiModel.subtitle
        uiModel.actionButton?.let {
            actionButton.visible()
            actionButton.text = it.text
            // The listener captures offerIndex from this bind, and each rebind replaces it with
            // the new position.
            actionButton.setOnClickListener {
                callBack?.actionButtonClicked(offerIndex)
            }
        } ?: run {
            actionButton.gone()
        }

        impressionView = rootContainer.updateButtonImpressionView(
            impressionView,
            uiModel.buttonImpressionPayload,
            CreativeType.DETAIL
        )

        // Constraint layout setup
        val constraintSet = ConstraintSet()
        // Cloning from the live layout keeps constraints from the XML and from earlier binds; the
        // changes below take effect only at applyTo.
        constraintSet.clone(rootContainer)

        if (uiModel.offerInfoRestrictions != null) {
            restrictionsButton.text = uiModel.offerInfoRestrictions?.title
            restrictionsButton.setOnClickListener {
                callBack?.restrictionsButtonClicked(offerIndex)
            }

            constraintSet.setVisibility(restrictionsButton.id, View.VISIBLE)
            // With restrictions shown, the action button's bottom constraint is dropped; without
            // them, it is pinned to the subtitle's bottom.
            constraintSet.clear(actionButton.id, ConstraintSet.BOTTOM)
        } else {
            constraintSet.setVisibility(restrictionsButton.id, View.GONE)
            constraintSet.connect(actionButton.id, ConstraintSet.BOTTOM, subtitle.id, ConstraintSet.BOTTOM)
        }

        constraintSet.applyTo(rootContainer)
    }

}
