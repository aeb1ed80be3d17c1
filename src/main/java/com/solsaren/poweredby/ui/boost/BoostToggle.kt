/*
 * A custom ConstraintLayout shows either a two-tab boost switch or a final cash-back value, and
 * animates from the switch to the value. Each overload funnels into one of two core binders:
 * bindAsCashBack sets the final state directly, and bindAsBoostable shows the switch and arms the
 * segmented controller's beforeTabChangedListener to start the boost animation. That animation
 * grows a ripple, then shrinks the switch while fading in the value, setting `animating` and
 * notifying BoostListener along the way. A boostable rebind for the same activation during the
 * animation is stored in nextBoostableState and replayed when it ends. Assigning displayMode
 * reapplies visibility, alignment constraints and theme colors.
 */
package com.solsaren.poweredby.ui.boost

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.DoshSegmentedController
import com.solsaren.poweredby.ui.common.extensions.setEvenScale
import com.solsaren.poweredby.ui.utils.CancellableAnimatorListener
import dosh.core.SectionContentItem
import dosh.core.model.feed.ContentFeedItemFeaturedDetails
import dosh.core.model.offers.OfferRepresentable
import org.joda.time.DateTime

@Suppress("MagicNumber")
public class BoostToggle : ConstraintLayout {

    public companion object {
        private const val ALPHA_INVISIBLE = 0f
        private const val ALPHA_OPAQUE = 1f
        private const val SCALE_NORMAL = 1f
        private const val SCALE_SMALL = 0f
        /**
         * A run of spaces used as the left tab's text when there is no before value, so the tab is
         * never left without text.
         */
        private const val BEFORE_VALUE_FALLBACK = "     "
    }

    /**
     * Compared with the incoming id so that a rebind of the activation now animating is ignored
     * (cash back) or deferred (boostable) instead of interrupting it.
     */
    private var activationId: String? = null
    /**
     * True from the boost animator's start until it ends or is cancelled; read by both core
     * binders.
     */
    public var animating: Boolean = false
    /**
     * Kept only so cancelCurrentAnimation can cancel the running boost sequence.
     */
    private var boostAnimator: Animator? = null
    /**
     * Cleared by cancelCurrentAnimation and at animation end when nothing is pending, so callbacks
     * go only to the listener of the current bind.
     */
    private var boostListener: BoostListener? = null
    /**
     * Holds the latest deferred boostable bind; the animation's end callback replays it.
     */
    private var nextBoostableState: BoostableState? = null

    /**
     * Each assignment immediately rebuilds constraints and colors through updateDisplayMode.
     */
    public var displayMode: DisplayMode = DisplayMode()
        set(value) {
            field = value
            updateDisplayMode()
        }

    /**
     * Applies to the cashbackValue view; the 26f default is only stored, so the view keeps its
     * layout text size until this is assigned.
     */
    public var updateFinalCashBackLabelTextSize: Float = 26f
        set(value) {
            field = value
            cashBackValue.textSize = field
        }

    /**
     * Each of these getters calls findViewById on every access, so views are looked up again each
     * time rather than cached.
     */
    private inline val boostTextView: TextView
        get() {
            return findViewById(R.id.tapToBoostLabel)
        }

    private inline val rippleBackground: FrameLayout
        get() {
            return findViewById(R.id.switchContainer)
        }

    private inline val rippleView: ImageView
        get() {
            return findViewById(R.id.rippleBackground)
        }

    private inline val segmentedController: DoshSegmentedController
        get() {
            return findViewById(R.id.boostSegmentedControl)
        }

    private inline val cashBackValue: TextView
        get() {
            return findViewById(R.id.cashbackValue)
        }

    private inline val cashBackLabel: TextView
        get() {
            return findViewById(R.id.finalCashbackLabel)
        }

    private inline val cashBackExpiration: BoostExpiration
        get() {
            return findViewById(R.id.boostExpiration)
        }

    /**
     * Inflates the layout into this view and turns off clipping so children scaled past their
     * bounds, such as the grown ripple, still draw.
     */
    public constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.boost_toggle, this)
        clipChildren = false
        clipToPadding = false

        segmentedController.run {
            cornerRadius = context.resources.getDimension(R.dimen.cornerRadius)
            setUnselectedColor(R.color.colorPrimary)
            selectChildIndexOnClick = 1
            tabChangeDuration = 300
        }

        // Starts the ripple at scale 0 and fully opaque, ready for rippleBackgroundAnimator to
        // grow it.
        resetRippleCircle()
    }

    /**
     * Same setup as the one-argument constructor.
     */
    public constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.boost_toggle, this)
        clipChildren = false
        clipToPadding = false

        segmentedController.run {
            cornerRadius = context.resources.getDimension(R.dimen.cornerRadius)
            setUnselectedColor(R.color.colorPrimary)
            selectChildIndexOnClick = 1
            tabChangeDuration = 300
        }

        resetRippleCircle()
    }

    /**
     * Same setup as the one-argument constructor.
     */
    public constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.boost_toggle, this)
        clipChildren = false
        clipToPadding = false

        segmentedController.run {
            cornerRadius = context.resources.getDimension(R.dimen.cornerRadius)
            setUnselectedColor(R.color.colorPrimary)
            selectChildIndexOnClick = 1
            tabChangeDuration = 300
        }

        resetRippleCircle()
    }

    /**
     * Requires offer.activationDetails to be non-null, since `!!` throws otherwise; no expiration
     * is passed, so it defaults to null.
     */
    public fun bindAsBoostable(offer: OfferRepresentable, listener: BoostListener?) {
        bindAsBoostable(
            offer.activationDetails!!.before?.display,
            offer.cashBack.display,
            newActivationId = offer.activationDetails!!.activationId,
            listener = listener,
            label = offer.cashBack.label
        )
    }

    /**
     * Binds only when activationInfo is present; otherwise the view keeps whatever state it had.
     */
    public fun bindAsBoostable(details: ContentFeedItemFeaturedDetails.CashBack, listener: BoostListener?) {
        val activationDetails = details.activationInfo
        if (activationDetails != null) {
            bindAsBoostable(
                activationDetails.before?.display,
                details.details.display,
                details.expiration,
                activationDetails.activationId,
                listener,
                details.details.label
            )
        }
    }

    public fun bindAsBoostable(details: SectionContentItem.ContentFeedItemActivation, listener: BoostListener?) {
        bindAsBoostable(
            details.activationDetails.before?.display,
            details.cashbackString.display,
            details.expiration,
            details.activationDetails.activationId,
            listener,
            details.cashbackString.label
        )
    }

    /**
     * Same precondition as the boostable offer overload: activationDetails must be non-null.
     */
    public fun bindAsCashBack(offer: OfferRepresentable) {
        bindAsCashBack(
            offer.cashBack.display,
            newActivationId = offer.activationDetails!!.activationId,
            label = offer.cashBack.label
        )
    }

    public fun bindAsCashBack(details: SectionContentItem.ContentFeedItemActivation) {
        bindAsCashBack(details.cashbackString.display,
            newActivationId =
            details.activationDetails.activationId,
            label = details.cashbackString.label
        )
    }

    /**
     * Requires activationInfo to be non-null; `!!` throws otherwise.
     */
    public fun bindAsCashBack(details: ContentFeedItemFeaturedDetails.CashBack) {
        bindAsCashBack(
            details.details.display,
            details.expiration,
            details.activationInfo!!.activationId,
            details.details.label
        )
    }

    /**
     * Puts the view straight into its final cash-back state with no animation: switch hidden,
     * value, label and expiration shown.
     */
    public fun bindAsCashBack(
        value: String?,
        expiration: DateTime? = null,
        newActivationId: String?,
        label: String? = null
    ) {
        // Returns without changes while the same activation is animating, letting the running
        // animation finish on its own.
        if (animating && activationId == newActivationId) return

        activationId = newActivationId
        // Cleared before cancelling so that any end callback from the cancelled animator finds no
        // boostable state to replay over this cash-back bind.
        nextBoostableState = null

        cancelCurrentAnimation()

        cashBackValue.text = value

        if (label != null) cashBackLabel.text = label

        // Collapses the switch container to scale 0 and makes it transparent, which is where the
        // boost animation would leave it.
        rippleBackground.run {
            scaleX = SCALE_SMALL
            scaleY = SCALE_SMALL
            alpha = ALPHA_INVISIBLE
        }

        cashBackValue.alpha = ALPHA_OPAQUE

        // Only touched when the label is shown; when hidden, updateDisplayMode has set it to GONE.
        if (displayMode.showCashBackLabel)
            cashBackLabel.alpha = ALPHA_OPAQUE
        boostTextView.alpha = ALPHA_INVISIBLE

        // Detached so a later tab change can no longer start a boost on a view that is already
        // showing cash back.
        segmentedController.beforeTabChangedListener = null

        cashBackExpiration.run {
            updateExpiration(expiration, displayMode.boostExpirationMode)
            if (displayMode.showExpiration)
                alpha = ALPHA_OPAQUE
        }
    }

    /**
     * low is the before value shown on the left tab; top is the boosted value shown on the right
     * tab and later revealed as the cash-back value.
     */
    public fun bindAsBoostable(
        low: String?,
        top: String?,
        expiration: DateTime? = null,
        newActivationId: String?,
        listener: BoostListener?,
        label: String? = null
    ) {
        // While the same activation is animating, keep the state and rebind once the animation ends
        if (animating && activationId == newActivationId) {
            nextBoostableState = BoostableState(low, top, expiration, newActivationId, label)
            // The newest listener replaces the old one, and the end callback hands it to the
            // replayed bind.
            boostListener = listener
            return
        }

        activationId = newActivationId
        // Done before assigning the listener because cancelCurrentAnimation clears boostListener.
        cancelCurrentAnimation()

        boostListener = listener

        findViewById<TextView>(R.id.leftTab).text = low ?: BEFORE_VALUE_FALLBACK
        findViewById<TextView>(R.id.rightTab).text = top
        // Copies the right tab's text so the value revealed after the boost matches the tab the
        // user picked.
        cashBackValue.text = findViewById<TextView>(R.id.rightTab).text
        // Redraws the controller so the new tab texts appear.
        segmentedController.invalidate()

        // Restores the switch container to full size and opacity, undoing a previous cash-back
        // bind or animation.
        rippleBackground.run {
            scaleX = SCALE_NORMAL
            scaleY = SCALE_NORMAL
            alpha = ALPHA_OPAQUE
        }

        // Hidden until displayCashBackAnimator fades it in.
        cashBackValue.alpha = ALPHA_INVISIBLE
        boostTextView.run {
            // Uses tapToBoost when there is no before value and boostLabel otherwise.
            setText(
                if (low == null) {
                    R.string.tapToBoost
                } else {
                    R.string.boostLabel
                }
            )
            alpha = ALPHA_OPAQUE
        }

        if (displayMode.showCashBackLabel)
            // Hidden with the value and faded in by displayCashBackAnimator.
            cashBackLabel.alpha = ALPHA_INVISIBLE

        if (label != null) cashBackLabel.text = label

        segmentedController.run {
            // The old callback is removed first so resetting the selection to the first tab cannot
            // start a boost from the previous bind.
            beforeTabChangedListener = null
            resetSelectedChild(0, false)
            // startBoostAnimator both builds and starts the sequence; its result is kept for
            // cancellation.
            beforeTabChangedListener = {
                boostAnimator = startBoostAnimator()
            }
        }

        cashBackExpiration.run {
            updateExpiration(expiration, displayMode.boostExpirationMode)
            // Hidden until the reveal when expiration is shown.
            if (displayMode.showExpiration) alpha = ALPHA_INVISIBLE
        }
    }

    /**
     * Cancelling the running set triggers its onAnimationCancel, which clears `animating`; the
     * ripple is then reset and the listener dropped.
     */
    private fun cancelCurrentAnimation() {
        boostAnimator?.cancel()
        resetRippleCircle()
        boostListener = null
    }

    /**
     * Fades and scales the value and label from 0 to 1, plus the expiration when shown, all
     * together over 300 ms.
     */
    private fun displayCashBackAnimator(): Animator {
        val animators = mutableListOf<Animator>()

        val alphaAnimator = ObjectAnimator.ofFloat(
            cashBackValue,
            View.ALPHA,
            ALPHA_INVISIBLE,
            ALPHA_OPAQUE
        )

        animators.add(alphaAnimator)

        // A ValueAnimator runs setEvenScale on each frame with values from 0 to 1.
        val scaleAnimator = ValueAnimator.ofFloat(SCALE_SMALL, SCALE_NORMAL)
        scaleAnimator.addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            cashBackValue.setEvenScale(value)
        }

        animators.add(scaleAnimator)

        val cashBackLabelAlpha = ObjectAnimator.ofFloat(
            cashBackLabel,
            View.ALPHA,
            ALPHA_INVISIBLE,
            ALPHA_OPAQUE
        )

        animators.add(cashBackLabelAlpha)

        val cashBackLabelScale = ValueAnimator.ofFloat(SCALE_SMALL, SCALE_NORMAL)
        cashBackLabelScale.addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            cashBackLabel.setEvenScale(value)
        }

        animators.add(cashBackLabelScale)

        if (displayMode.showExpiration) {
            val cashBackExpirationAlpha = ObjectAnimator.ofFloat(
                cashBackExpiration,
                View.ALPHA,
                ALPHA_INVISIBLE,
                ALPHA_OPAQUE
            )

            animators.add(cashBackExpirationAlpha)

            val cashBackExpirationScale = ValueAnimator.ofFloat(SCALE_SMALL, SCALE_NORMAL)
            cashBackExpirationScale.addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                cashBackExpiration.setEvenScale(value)
            }
            animators.add(cashBackExpirationScale)
        }

        // The set's 300 ms duration and interpolator apply to every child animator.
        return AnimatorSet().apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(animators)
        }
    }

    /**
     * Returns the ripple to scale 0 and full opacity so the next boost starts from a point.
     */
    private fun resetRippleCircle() {
        rippleView.setEvenScale(SCALE_SMALL)
        rippleView.alpha = ALPHA_OPAQUE
    }

    /**
     * Shrinks the switch and reveals the cash back at the same time.
     */
    private fun revealAnimator(): Animator {
        val switchAnimator = switchAnimator()
        val showTextAnimator = displayCashBackAnimator()

        return AnimatorSet().apply { playTogether(switchAnimator, showTextAnimator) }
    }

    private fun rippleBackgroundAnimator(): Animator {
        // Grow the ripple from its center until it reaches well past the switch container's right edge
        val xPos = (rippleView.left + rippleView.width / 2)
        // Example: ripple left 40 and width 60 give xPos 70; a container right edge of 300 gives
        // (300 − 70) × 2.3 = 529, so scale = 529 / 60 ≈ 8.8.
        val endRadius = ((rippleBackground.right - xPos).takeUnless { it == 0 } ?: 1) * 2.3f
        // Both zero guards fall back to 1: a zero distance gives endRadius 2.3, and a zero width
        // (before layout) avoids dividing by zero.
        val unscaledWidth = rippleView.width.takeUnless { it == 0 } ?: 1
        val newScale = endRadius / unscaledWidth

        // Scales from 0 to the computed scale while fading from opaque to invisible, both over 700
        // ms.
        val rippleAnimator = ValueAnimator.ofFloat(0f, newScale)
        rippleAnimator.addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            rippleView.setEvenScale(value)
        }

        rippleAnimator.interpolator = AccelerateDecelerateInterpolator()
        rippleAnimator.duration = 700

        val alphaAnimator = ObjectAnimator.ofFloat(rippleView, View.ALPHA, ALPHA_OPAQUE, ALPHA_INVISIBLE)
        alphaAnimator.interpolator = AccelerateDecelerateInterpolator()
        alphaAnimator.duration = 700

        return AnimatorSet().apply {
            playTogether(rippleAnimator, alphaAnimator)
        }
    }

    /**
     * Plays the ripple and then the reveal one after the other, starts at once, and returns the
     * set so it can be cancelled.
     */
    private fun startBoostAnimator(): Animator {
        return AnimatorSet().apply {
            playSequentially(rippleBackgroundAnimator(), revealAnimator())
            addListener(object : CancellableAnimatorListener() {
                // A cancel only clears `animating`; the listener is not told and nothing pending
                // is replayed.
                override fun onAnimationCancel(animation: Animator) {
                    super.onAnimationCancel(animation)
                    animating = false
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // Set on start, so binds for this activation from now on are ignored or
                    // deferred.
                    animating = true
                    boostListener?.onBoostStarted()
                }

                override fun onAnimatorEnd(animator: Animator) {
                    super.onAnimatorEnd(animator)
                    // The listener hears about the finish before any pending state is replayed.
                    boostListener?.onBoostAnimationFinished()
                    // Cleared before the replay, or the replayed bindAsBoostable would see
                    // `animating` and defer itself again.
                    animating = false
                    if (nextBoostableState != null) {
                        val b = nextBoostableState!!
                        // boostListener is read as an argument before the replay's
                        // cancelCurrentAnimation clears it, and the replay then assigns it back.
                        bindAsBoostable(b.low, b.top, b.expiration, b.context, boostListener, b.label)
                    } else {
                        // With nothing pending, the listener is dropped so it gets no further
                        // callbacks.
                        boostListener = null
                    }
                }
            })
        }.apply { start() }
    }

    /**
     * Shrinks the switch container from 1 to 0 and fades it out over 300 ms; when shown, the boost
     * label fades out in 100 ms alongside.
     */
    private fun switchAnimator(): Animator {
        val animators = mutableListOf<Animator>()

        val switchAnimator = ValueAnimator.ofFloat(1f, 0f)
        switchAnimator.addUpdateListener { animator ->
            val value = animator.animatedValue as Float
            rippleBackground.run {
                scaleX = value
                scaleY = value
            }
        }
        switchAnimator.duration = 300

        animators.add(switchAnimator)

        val switchBackgroundAnimator = ObjectAnimator.ofFloat(rippleBackground, View.ALPHA, ALPHA_OPAQUE, 0f)
        switchBackgroundAnimator.duration = 300

        animators.add(switchBackgroundAnimator)

        if (displayMode.showTapToBoostLabel) {
            val boostTextAlpha = ObjectAnimator.ofFloat(boostTextView, View.ALPHA, ALPHA_OPAQUE, 0f)
            boostTextAlpha.duration = 100
            animators.add(boostTextAlpha)
        }

        return AnimatorSet().apply {
            interpolator = AccelerateDecelerateInterpolator()
            playTogether(animators)
        }
    }

    /**
     * Clones the current constraints, changes visibility and alignment, then applies them back;
     * updateTheme colors the views directly instead of going through the ConstraintSet.
     */
    private fun updateDisplayMode() {
        with(ConstraintSet()) {
            clone(this@BoostToggle)
            // Reads the view's displayMode property explicitly from inside the ConstraintSet
            // receiver scope.
            val displayMode = this@BoostToggle.displayMode
            updateTheme(displayMode.theme)

            // Flags that are off make their views GONE, so the binders' alpha changes on them have
            // no visible effect.
            val boostTextViewsVisibility = if (displayMode.showTapToBoostLabel) {
                View.VISIBLE
            } else {
                View.GONE
            }

            setVisibility(R.id.tapToBoostLabel, boostTextViewsVisibility)

            val cashBackLabelVisibility = if (displayMode.showCashBackLabel) {
                View.VISIBLE
            } else {
                View.GONE
            }

            setVisibility(R.id.finalCashbackLabel, cashBackLabelVisibility)

            val cashbackExpirationVisibility = if (displayMode.showExpiration) {
                View.VISIBLE
            } else {
                View.GONE
            }

            setVisibility(R.id.boostExpiration, cashbackExpirationVisibility)

            // RIGHT clears the START constraints, leaving the layout's END constraints to pin the
            // views; CENTER connects both sides to the parent to center them.
            when (displayMode.cashBackAlignment) {
                CashBackAlignment.RIGHT -> {
                    clear(R.id.cashbackValue, ConstraintSet.START)
                    clear(R.id.finalCashbackLabel, ConstraintSet.START)
                    findViewById<TextView>(R.id.finalCashbackLabel).gravity = Gravity.RIGHT
                    clear(R.id.boostExpiration, ConstraintSet.START)
                }
                CashBackAlignment.CENTER -> {
                    connect(
                        R.id.cashbackValue,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START
                    )
                    connect(
                        R.id.cashbackValue,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                    connect(
                        R.id.finalCashbackLabel,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START
                    )
                    connect(
                        R.id.finalCashbackLabel,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                    findViewById<TextView>(R.id.finalCashbackLabel).gravity = Gravity.CENTER_HORIZONTAL
                    connect(
                        R.id.boostExpiration,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START
                    )
                    connect(
                        R.id.boostExpiration,
                        ConstraintSet.END,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.END
                    )
                }
            }

            applyTo(this@BoostToggle)
        }
    }

    /**
     * Picks the switch background, text colors and calendar drawable for the theme; in DARK,
     * darkPrimary comes from colorPrimary.
     */
    private fun updateTheme(theme: Theme) {
        val lightPrimary = ContextCompat.getColor(context, R.color.lightPrimary)
        val lightSecondary = ContextCompat.getColor(context, R.color.lightSecondary)
        val darkSecondary = ContextCompat.getColor(context, R.color.darkSecondary)
        val darkTertiary = ContextCompat.getColor(context, R.color.darkTertiary)
        val darkPrimary = ContextCompat.getColor(context, R.color.colorPrimary)

        when (theme) {
            Theme.DARK -> {
                findViewById<FrameLayout>(R.id.switchContainer)
                    .setBackgroundResource(R.drawable.switch_background_dark)

                findViewById<TextView>(R.id.cashbackValue).setTextColor(darkPrimary)
                findViewById<TextView>(R.id.finalCashbackLabel).setTextColor(darkSecondary)
                findViewById<TextView>(R.id.tapToBoostLabel).setTextColor(darkSecondary)

                findViewById<BoostExpiration>(R.id.boostExpiration).apply {
                    setTextColor(darkTertiary)
                    setCalendarResId(R.drawable.calendar_dark)
                }
            }
            Theme.LIGHT -> {
                findViewById<FrameLayout>(R.id.switchContainer)
                    .setBackgroundResource(R.drawable.switch_background_light)

                findViewById<TextView>(R.id.cashbackValue).setTextColor(lightPrimary)
                findViewById<TextView>(R.id.finalCashbackLabel).setTextColor(lightSecondary)
                // In LIGHT, the boost label and expiration use the primary color rather than a
                // secondary one.
                findViewById<TextView>(R.id.tapToBoostLabel).setTextColor(lightPrimary)

                findViewById<BoostExpiration>(R.id.boostExpiration).apply {
                    setTextColor(lightPrimary)
                    setCalendarResId(R.drawable.calendar_light)
                }
            }
        }
    }

    /**
     * Only onBoostStarted is abstract, so a lambda can serve as a listener;
     * onBoostAnimationFinished defaults to doing nothing.
     */
    public fun interface BoostListener {
        public fun onBoostStarted()
        public fun onBoostAnimationFinished() {}
    }

    /**
     * The defaults give a dark theme with centered value and every label and the expiration shown.
     */
    public data class DisplayMode(
        val theme: Theme = Theme.DARK,
        val showExpiration: Boolean = true,
        val cashBackAlignment: CashBackAlignment = CashBackAlignment.CENTER,
        val showTapToBoostLabel: Boolean = true,
        val showCashBackLabel: Boolean = true,
        val boostExpirationMode: BoostExpirationMode = BoostExpirationMode()
    )

    public enum class Theme {
        LIGHT,
        DARK
    }

    public enum class CashBackAlignment {
        CENTER,
        RIGHT
    }

    /**
     * Holds the arguments of a deferred boostable bind; context carries the activation id passed
     * as newActivationId.
     */
    public data class BoostableState(
        val low: String?,
        val top: String?,
        val expiration: DateTime?,
        val context: String?,
        val label: String?
    )
}
