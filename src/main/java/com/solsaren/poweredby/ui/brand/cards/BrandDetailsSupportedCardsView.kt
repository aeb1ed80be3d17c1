/*
 * Custom ConstraintLayout that inflates the supported-cards layout into itself and fills it from a
 * BrandDetailsSupportedCardsUiModel. bind sets the icon list adapter and the summary text when the
 * model provides them. It then shows the card type title and, when there is both a deep-link
 * action and a non-empty action title, a clickable action label that calls the supplied callback.
 * Each view lookup is nullable, so a missing view is skipped.
 */
package com.solsaren.poweredby.ui.brand.cards

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.solsaren.poweredby.ui.common.extensions.addCircleRipple
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import dosh.core.model.UrlAction
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ViewIds

internal class BrandDetailsSupportedCardsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this as the root attaches the layout's children directly, so the findViewById
        // calls in bind search this view.
        inflate(context, LayoutIds.brand_details_supported_cards, this)
    }

    fun bind(
        uiModel: BrandDetailsSupportedCardsUiModel,
        onDeepLinkClick: (UrlAction) -> Unit,
    ) {

        // When the model returns null, the list keeps any adapter it already had.
        uiModel.allCardImages()?.let { cardImages ->
            findViewById<RecyclerView>(ViewIds.supported_cards_list)?.adapter =
                BrandDetailsSupportedCardsAdapter(cardImages)
        }

        // A null text leaves the previous text in place.
        uiModel.supportedCardsText()?.let {
            findViewById<TextView>(ViewIds.supported_cards_text)?.text = it
        }

        // The title is hidden only when there is no card type info or the action view is missing.
        uiModel.cardTypeInfo?.let { cardTypeInfo ->
            findViewById<TextView>(ViewIds.card_type_title)?.let {
                it.text = cardTypeInfo.title
                it.visible()
            }

            val action = uiModel.cardTypeUrlAction()
            val actionTitle = cardTypeInfo.actionTitle
            if (action != null && !actionTitle.isNullOrEmpty()) {
                findViewById<TextView>(ViewIds.card_type_action)?.let {
                    it.text = actionTitle
                    // The listener captures the action already checked as non-null, so a click
                    // hands it straight to the caller.
                    it.setOnClickListener { onDeepLinkClick(action) }
                    it.addCircleRipple()
                    it.visible()
                }
            } else {
                // Hiding the label here keeps it from staying visible when bind runs again with a
                // model that has no usable action.
                findViewById<TextView>(ViewIds.card_type_action)?.gone()
            }
        } ?: run {
            findViewById<TextView>(ViewIds.card_type_title)?.gone()
            findViewById<TextView>(ViewIds.card_type_action)?.gone()
        }
    }
}
