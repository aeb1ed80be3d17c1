/*
 * Shows one offer as a card with a logo, title, description and either a boost toggle or a locked
 * label, and works out grid columns for such cards. The two feed-item bind overloads unpack their
 * item and delegate to the full bind, which chooses one of three toggle states.
 * calculateColumnsDefinition measures a throwaway card to find how many columns fit in a row and
 * how wide the gaps between them are.
 */
package com.solsaren.poweredby.ui.offers

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.boost.BoostToggle
import com.solsaren.poweredby.ui.common.DoshLogoImageView
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible

import dosh.core.SectionContentItem
import dosh.core.model.CashBackRepresentableDetails
import dosh.core.model.Image
import dosh.core.model.OfferItemActivationDetails

import org.joda.time.DateTime

import kotlin.math.floor

/**
 * [ActivationCardView] is an implementation of [ActivationView] for
 * card type UI components.
 */
internal class ActivationCardView : ConstraintLayout, ActivationView {

    /**
     * Both sizes use the system display density from Resources.getSystem(), not the density of a
     * given Context, and are computed once on first access.
     */
    companion object {
        // sizes in dp, converted to pixels on first use
        private val MIN_COLUMN_SPACING by lazy { (8 * Resources.getSystem().displayMetrics.density).toInt() }
        val COLUMN_WIDTH by lazy { (160 * Resources.getSystem().displayMetrics.density).toInt() }

        /**
         * Returns (column count, spacing in pixels). Adding one gap to the row width accounts for
         * n columns having only n − 1 gaps between them. Example at density 2 (gap 16, width 320),
         * with the card measuring 320 and maxRowWidth 1000: floor(1016 / 336) = 3 columns, spacing
         * = (1000 − 960) / 2 = 20, giving (3, 20).
         */
        fun calculateColumnsDefinition(context: Context, maxRowWidth: Int): Pair<Int, Int> {
            // A card is inflated only to be measured, with its width fixed at COLUMN_WIDTH and its
            // height left unconstrained.
            val view = ActivationCardView(context)
            view.measure(
                View.MeasureSpec.makeMeasureSpec(COLUMN_WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            val columnCount = floor((maxRowWidth + MIN_COLUMN_SPACING) / (view.measuredWidth + MIN_COLUMN_SPACING).toDouble())
            // Spacing uses COLUMN_WIDTH rather than the measured width. It spreads all leftover
            // row width evenly over the gaps and truncates the result to whole pixels.
            val columnSpacing = ((maxRowWidth - COLUMN_WIDTH * columnCount) / (columnCount - 1)).toInt()

            return Pair(columnCount.toInt(), columnSpacing)
        }
    }

    /**
     * Each constructor inflates the same card layout into this view and turns off clipping, so
     * children may draw beyond the card's bounds and padding.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, LayoutIds.activationCard, this)
        this.clipChildren = false
        this.clipToPadding = false
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, LayoutIds.activationCard, this)
        this.clipChildren = false
        this.clipToPadding = false
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(context, LayoutIds.activationCard, this)
        this.clipChildren = false
        this.clipToPadding = false
    }

    override fun bind(
        source: SectionContentItem.ContentFeedItemActivation,
        locked: Boolean,
        activationListener: BoostToggle.BoostListener
    ) {
        this.bind(
            offerLogo = source.logoUrl,
            offerTitle = source.title,
            offerDescription = source.description,
            offerItemActivationDetails = source.activationDetails,
            cashBack = source.cashbackString,
            expiration = source.expiration,
            locked = locked,
            textItems = source.textItems,
            activationListener
        )
    }

    /**
     * Card items carry no text items, so null is passed for them.
     */
    override fun bind(
        source: SectionContentItem.ContentFeedItemActivationCard,
        locked: Boolean,
        activationListener: BoostToggle.BoostListener
    ) {
        this.bind(
            offerLogo = source.logoUrl,
            offerTitle = source.title,
            offerDescription = source.description,
            offerItemActivationDetails = source.activationDetails,
            cashBack = source.cashbackString,
            expiration = source.expiration,
            locked = locked,
            textItems = null,
            activationListener = activationListener
        )
    }

    override fun bind(
        offerLogo: Image,
        offerTitle: String,
        offerDescription: String?,
        offerItemActivationDetails: OfferItemActivationDetails,
        cashBack: CashBackRepresentableDetails,
        expiration: DateTime?,
        locked: Boolean,
        textItems: List<String>?,
        activationListener: BoostToggle.BoostListener
    ) {
        this.findViewById<DoshLogoImageView>(ResourceIds.logo)
            .loadLogo(offerLogo.url, offerLogo.scalingMode)

        this.findViewById<AppCompatTextView>(ResourceIds.title).text = offerTitle
        this.findViewById<AppCompatTextView>(ResourceIds.description).text = offerDescription

        // Locked takes priority over activation. Each branch sets the visibility of both the
        // toggle and the locked label, so the result does not depend on what an earlier bind
        // showed. The locked branch hides the toggle but leaves its earlier data in place.
        if (locked) {
            this.findViewById<BoostToggle>(ResourceIds.boostToggle).gone()
            this.findViewById<TextView>(ResourceIds.lockedView).visible()
        } else if (offerItemActivationDetails.isActivated) {
            this.findViewById<BoostToggle>(ResourceIds.boostToggle).visible()
            this.findViewById<BoostToggle>(ResourceIds.boostToggle).bindAsCashBack(
                value = cashBack.display,
                expiration = expiration,
                newActivationId = offerItemActivationDetails.activationId,
                label = cashBack.label
            )
            this.findViewById<TextView>(ResourceIds.lockedView).gone()
        } else {
            this.findViewById<BoostToggle>(ResourceIds.boostToggle).visible()
            this.findViewById<BoostToggle>(ResourceIds.boostToggle).bindAsBoostable(
                low = offerItemActivationDetails.before?.display,
                top = cashBack.display,
                expiration = expiration,
                newActivationId = offerItemActivationDetails.activationId,
                listener = activationListener,
                label = cashBack.label
            )
            this.findViewById<TextView>(ResourceIds.lockedView).gone()
        }
    }
}
