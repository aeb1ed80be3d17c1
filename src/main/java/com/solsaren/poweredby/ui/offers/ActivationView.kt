package com.solsaren.poweredby.ui.offers

import android.view.View

import com.solsaren.poweredby.ui.boost.BoostToggle

import dosh.core.SectionContentItem
import dosh.core.model.CashBackRepresentableDetails
import dosh.core.model.Image
import dosh.core.model.OfferItemActivationDetails

import org.joda.time.DateTime

/**
 * [ActivationView] is an interface for UI components that support
 * the activation of offers.
 *
 * It declares binding overloads for [SectionContentItem.ContentFeedItemActivation]
 * and [SectionContentItem.ContentFeedItemActivationCard] instances, as well as one
 * taking the offer details directly.
 */
internal interface ActivationView {
    fun bind(
        source: SectionContentItem.ContentFeedItemActivation,
        locked: Boolean,
        activationListener: BoostToggle.BoostListener
    )

    fun bind(
        source: SectionContentItem.ContentFeedItemActivationCard,
        locked: Boolean,
        activationListener: BoostToggle.BoostListener
    )

    /**
     * Overload taking the offer fields directly. In ActivationCardView both source overloads
     * forward here.
     */
    fun bind(
        offerLogo: Image,
        offerTitle: String,
        offerDescription: String?,
        offerItemActivationDetails: OfferItemActivationDetails,
        cashBack: CashBackRepresentableDetails,
        expiration: DateTime?,
        locked: Boolean,
        textItems: List<String>?,
        activationListener: BoostToggle.BoostListener
    )

    /**
     * Defaults to null, so implementations without a divider need not override it.
     */
    fun bottomDivider(): View? = null
}
