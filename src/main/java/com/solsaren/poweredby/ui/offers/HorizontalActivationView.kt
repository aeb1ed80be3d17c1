/*
 * Renders one offer activation row: brand logo, title, description, expiration, a boost toggle
 * with cash back on the right, a days-remaining container, a locked notice and an optional
 * multi-line list of text items. Each constructor inflates the same layout into this view and
 * configures the toggle. Both source-specific bind overloads forward to the detailed bind, which
 * sets every child's content and visibility again on each call. An offer that is not yet activated
 * is bound as boostable with a wrapping listener, and when its boost animation finishes and an
 * expiration exists, the days-remaining container fades and slides into view.
 */
package com.solsaren.poweredby.ui.offers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.ui.boost.BoostExpiration
import com.solsaren.poweredby.ui.boost.BoostToggle
import com.solsaren.poweredby.ui.common.DoshLogoImageView
import com.solsaren.poweredby.ui.common.extensions.getDp
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import dosh.core.SectionContentItem
import dosh.core.model.CashBackRepresentableDetails
import dosh.core.model.Image
import dosh.core.model.OfferItemActivationDetails
import org.joda.time.DateTime

class HorizontalActivationView : ConstraintLayout, ActivationView {

    constructor(context: Context) : super(context) {
        inflate(context, LayoutIds.table, this)

        // Turning off clipping lets children draw beyond their own bounds and into this layout's
        // padding, such as the days-remaining container while it slides in from the right.
        clipChildren = false
        clipToPadding = false

        // The toggle only exists once the layout above is inflated, so its right-aligned cash back
        // mode is set afterwards; all three constructors repeat this same setup.
        findViewById<BoostToggle>(ResourceIds.boostToggle).displayMode =
            BoostToggle.DisplayMode(
                cashBackAlignment = BoostToggle.CashBackAlignment.RIGHT
            )
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, LayoutIds.table, this)

        clipChildren = false
        clipToPadding = false

        findViewById<BoostToggle>(ResourceIds.boostToggle).displayMode =
            BoostToggle.DisplayMode(
                cashBackAlignment = BoostToggle.CashBackAlignment.RIGHT
            )
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, LayoutIds.table, this)

        clipChildren = false
        clipToPadding = false

        findViewById<BoostToggle>(ResourceIds.boostToggle).displayMode =
            BoostToggle.DisplayMode(
                cashBackAlignment = BoostToggle.CashBackAlignment.RIGHT
            )
    }

    /**
     * The divider is looked up in the inflated layout on every call rather than held in a field.
     */
    override fun bottomDivider(): View = findViewById(ResourceIds.bottomDivider)

    /**
     * Runs a fade from transparent to opaque over 400 ms together with a horizontal slide that
     * starts getDp(20) to the right and ends in place over 550 ms; AnimationSet(true) makes both
     * children share the set's interpolator.
     */
    private fun activateDaysRemainingAppearingAnimation() {
        val translateAnimationLength = getDp(20)
        val fade1 = AlphaAnimation(0.0f, 1.0f)
        fade1.duration = 400
        val travel = TranslateAnimation(
            translateAnimationLength.toFloat(), 0f, 0f, 0f
        )
        travel.duration = 550L
        val firstAnimation = AnimationSet(true)
        firstAnimation.addAnimation(fade1)
        firstAnimation.addAnimation(travel)
        // bind leaves the container INVISIBLE for boostable offers, so it is made visible only
        // once the animation starts, keeping it hidden until then.
        firstAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                findViewById<LinearLayout>(ResourceIds.daysRemainingContainer).visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        findViewById<LinearLayout>(ResourceIds.daysRemainingContainer).startAnimation(firstAnimation)
    }

    /**
     * All views are fetched by id on each call, so binding a recycled view replaces every text and
     * visibility set by the previous bind.
     */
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
        findViewById<DoshLogoImageView>(ResourceIds.brandLogo).loadLogo(offerLogo.url, offerLogo.scalingMode)
        findViewById<TextView>(ResourceIds.title).text = offerTitle
        findViewById<TextView>(ResourceIds.description).text = offerDescription
        findViewById<BoostExpiration>(ResourceIds.expireView).updateExpiration(expiration)

        // An activated offer shows its cash back directly, while an inactive one is bound as
        // boostable and waits for the user's boost.
        if (offerItemActivationDetails.isActivated) {
            findViewById<BoostToggle>(ResourceIds.boostToggle).bindAsCashBack(
                cashBack.display,
                expiration,
                offerItemActivationDetails.activationId,
                cashBack.label
            )

            // If the toggle is still animating, the container keeps its current visibility,
            // leaving a listener from an earlier boostable bind to reveal it with the appearing
            // animation.
            if (expiration != null) {
                if (!findViewById<BoostToggle>(ResourceIds.boostToggle).animating) {
                    findViewById<LinearLayout>(ResourceIds.daysRemainingContainer).visibility = View.VISIBLE
                }
            } else {
                findViewById<LinearLayout>(ResourceIds.daysRemainingContainer).visibility = View.INVISIBLE
            }
        } else {
            // Hidden up front; it only becomes visible through the appearing animation after a
            // boost finishes and only when an expiration is set.
            findViewById<LinearLayout>(ResourceIds.daysRemainingContainer).visibility = View.INVISIBLE
            findViewById<BoostToggle>(ResourceIds.boostToggle).bindAsBoostable(
                offerItemActivationDetails.before?.display,
                cashBack.display,
                null,
                offerItemActivationDetails.activationId,
                object : BoostToggle.BoostListener {
                    override fun onBoostStarted() {
                        activationListener.onBoostStarted()
                    }

                    override fun onBoostAnimationFinished() {
                        if (expiration != null) {
                            activateDaysRemainingAppearingAnimation()
                        }
                    }
                },
                cashBack.label
            )
        }

        // A locked offer shows the lock notice in place of the description and hides the toggle.
        if (locked) {
            findViewById<TextView>(ResourceIds.lockedView).visible()
            findViewById<TextView>(ResourceIds.description).gone()
            findViewById<BoostToggle>(ResourceIds.boostToggle).gone()
        } else {
            findViewById<TextView>(ResourceIds.lockedView).gone()
            findViewById<TextView>(ResourceIds.description).visible()
        }

        // A null or empty list hides the text view, which also means reduce below never runs on an
        // empty list, where it would throw.
        if (textItems == null || textItems.isEmpty()) {
            findViewById<TextView>(ResourceIds.textItemsTextView).gone()
        } else {
            findViewById<TextView>(ResourceIds.textItemsTextView).visible()

            // Every item after the first gets a leading newline, so ["A", "B", "C"] becomes
            // "A\nB\nC" once reduce concatenates them.
            val itemsFormatted = textItems.mapIndexed { index, item ->
                if (index != 0) {
                    "\n$item"
                } else {
                    item
                }
            }.reduce { acc, item ->
                "$acc$item"
            }

            findViewById<TextView>(ResourceIds.textItemsTextView).text = itemsFormatted

            // Only the bottom padding changes, to getDp(10); the left, top and right padding are
            // copied from the view's current values.
            findViewById<TextView>(
                ResourceIds.textItemsTextView
            ).setPadding(
                findViewById<TextView>(
                    ResourceIds.textItemsTextView
                ).paddingLeft,
                findViewById<TextView>(
                    ResourceIds.textItemsTextView
                ).paddingTop,
                findViewById<TextView>(
                    ResourceIds.textItemsTextView
                ).paddingRight,
                getDp(10)
            )
        }
    }

    /**
     * Feed activation items carry their own text items, which are passed through to the detailed
     * bind.
     */
    override fun bind(source: SectionContentItem.ContentFeedItemActivation, locked: Boolean, activationListener: BoostToggle.BoostListener) {
        bind(
            source.logoUrl,
            source.title,
            source.description,
            source.activationDetails,
            source.cashbackString,
            source.expiration,
            locked,
            source.textItems,
            activationListener
        )
    }

    /**
     * Card items pass null for text items, so the detailed bind always hides the text item view
     * for them.
     */
    override fun bind(source: SectionContentItem.ContentFeedItemActivationCard, locked: Boolean, activationListener: BoostToggle.BoostListener) {
        bind(
            source.logoUrl,
            source.title,
            source.description,
            source.activationDetails,
            source.cashbackString,
            source.expiration,
            locked,
            null,
            activationListener
        )
    }
}
