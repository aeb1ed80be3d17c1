/*
 * Renders a brand details header from a BrandDetailsHeaderUiModel into an inflated layout of
 * labels, an action button, a boost toggle, a countdown pill and an icon action button. A caller
 * runs bind first. It stores the model, fills the message, description, icon and amount labels,
 * and builds a CountDownNotifier when the header offer's modifier needs one. It then calls
 * bindTertiaryTitle and bindAccordingState. Both read the stored model, so bindAccordingState does
 * nothing until bind has run once. The stored model, the notifier list and its recorded state
 * persist between binds, so each bind reuses or replaces the timer set up by the previous one.
 */
package com.solsaren.poweredby.ui.brand.header

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.boost.BoostToggle
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.setScaleMode
import com.solsaren.poweredby.ui.common.extensions.visible
import com.solsaren.poweredby.ui.common.textviews.CountDownView
import dosh.core.arch.ui.utils.CountDownNotifier
import dosh.core.extensions.timeToEnd
import dosh.core.extensions.timeToStart
import dosh.core.model.AmplifiedState
import dosh.core.model.CashBackAmplifiedDetails
import dosh.core.model.UrlAction
import dosh.core.model.brand.BrandDetailsResponse
import dosh.core.redux.DoshAction
import dosh.core.redux.action.FeedAction
import java.util.concurrent.TimeUnit

/**
 * The constructor takes a non-null AttributeSet, so the view is built through layout inflation
 * rather than in code.
 */
class BrandDetailsHeaderView(context: Context, attrsSet: AttributeSet) :
    ConstraintLayout(context, attrsSet) {

    /**
     * Set at the start of bind and read later by bindTertiaryTitle and bindAccordingState; it
     * stays null until the first bind.
     */
    private var brandDetailsHeaderUiModel: BrandDetailsHeaderUiModel? = null

    /**
     * Created on the first bind whose header offer has a modifier, and again when the modifier's
     * state changes; otherwise reused by later binds. Only the first entry drives the countdown pill.
     */
    private var notifiers: List<CountDownNotifier>? = null

    /**
     * The modifier state at the time the notifiers were last built; bind compares it with the
     * current state to decide whether to build them again.
     */
    private var notifiersState: AmplifiedState? = null

    init {
        // Inflating with attachToRoot true puts the layout's children under this view, which is
        // why every later lookup calls findViewById on this.
        val view = LayoutInflater.from(context).inflate(R.layout.brand_details_header_view, this, true)
        (view.findViewById<BoostToggle>(R.id.boostToggle))?.run {
            // copy keeps the toggle's other display settings and turns off only its cash back
            // label, since the header shows amounts in its own text views.
            displayMode = displayMode.copy(showCashBackLabel = false)
            updateFinalCashBackLabelTextSize = 30f
        }
    }

    /**
     * Chooses how the countdown pill is shown from the modifier's subtype; a null modifier or any
     * other subtype sends the pill to gone.
     */
    private fun binCashBackAmplifiedDetails(cashBackAmplifiedDetails: CashBackAmplifiedDetails?) {
        when (cashBackAmplifiedDetails) {
            is CashBackAmplifiedDetails.CashBackAmplifiedCountDown -> bindCashBackAmplifiedCountDown(
                cashBackAmplifiedDetails
            )

            is CashBackAmplifiedDetails.CashBackAmplifiedTimeRange -> bindCashBackAmplifiedTimeRange(
                cashBackAmplifiedDetails
            )

            else -> {
                findViewById<CountDownView>(R.id.countDownPill).run {
                    gone(this)
                }
            }
        }
    }

    /**
     * Shows the amount before the modifier with a strike-through; a null amount sends the label to
     * gone instead.
     */
    private fun bindBaseCashBack(baseCashBack: String?) {
        baseCashBack?.let {
            findViewById<TextView>(R.id.cashBackBaseTotal)?.text = it
            findViewById<TextView>(R.id.cashBackBaseTotal)?.run {
                visible(this)
            }

            findViewById<TextView>(R.id.cashBackBaseTotal)?.run {
                // The strike flag is OR-ed into the existing paint flags, so other flags on the
                // label are kept and repeated binds leave it set once.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
        } ?: kotlin.run {
            findViewById<TextView>(R.id.cashBackBaseTotal)?.run {
                gone(this)
            }
        }
    }

    /**
     * Shows the current cash back amount, or sends the label to gone when the amount is null.
     */
    private fun bindCashBack(cashBack: String?) {
        cashBack?.let {
            findViewById<TextView>(R.id.cashBackTotal)?.text = it
            findViewById<TextView>(R.id.cashBackTotal)?.run {
                visible(this)
            }
        } ?: kotlin.run {
            findViewById<TextView>(R.id.cashBackTotal)?.run {
                gone(this)
            }
        }
    }

    /**
     * For a countdown modifier, the pill runs only while the state is STARTED; any other state
     * cancels the running countdown and hides the pill.
     */
    private fun bindCashBackAmplifiedCountDown(cashBackAmplifiedCountDown: CashBackAmplifiedDetails.CashBackAmplifiedCountDown) {
        when (cashBackAmplifiedCountDown.state) {
            AmplifiedState.STARTED -> {
                findViewById<CountDownView>(R.id.countDownPill).run {
                    visible(this)
                }

                // The timer values come from the first notifier built in bind; if none exists yet,
                // the pill is made visible but not started.
                getNotifier()?.let {
                    findViewById<CountDownView>(R.id.countDownPill).start(
                        it.remainingTime,
                        it.countDownInterval
                    )
                }
            }

            else -> {
                findViewById<CountDownView>(R.id.countDownPill).cancel()
                findViewById<CountDownView>(R.id.countDownPill).run {
                    gone(this)
                }
            }
        }
    }

    /**
     * For a time range modifier, no countdown runs: UPCOMING shows the pill dimmed to ALPHA (0.3),
     * STARTED shows it fully opaque, and other states send it to gone.
     */
    private fun bindCashBackAmplifiedTimeRange(cashBackAmplifiedTimeRange: CashBackAmplifiedDetails.CashBackAmplifiedTimeRange) {
        when (cashBackAmplifiedTimeRange.state) {
            AmplifiedState.UPCOMING -> {
                findViewById<CountDownView>(R.id.countDownPill).run {
                    visible(this)
                    alpha = ALPHA
                }
            }

            AmplifiedState.STARTED -> {
                findViewById<CountDownView>(R.id.countDownPill).run {
                    visible(this)
                    alpha = NON_ALPHA
                }
            }

            else -> {
                findViewById<CountDownView>(R.id.countDownPill).run {
                    gone(this)
                }
            }
        }

        // The description is set whatever the state, so the text is already current if a later
        // bind shows the pill again.
        findViewById<CountDownView>(R.id.countDownPill).setText(
            cashBackAmplifiedTimeRange.getDescription(
                context.applicationContext
            )
        )
    }

    /**
     * Only the nearby-offer subtype of the header offer can carry an icon action button; a null
     * offer, another subtype or a null iconActionButton all send the container to gone.
     */
    private fun bindIconActionButton(
        headerOffer: BrandDetailsResponse.BrandDetailsInstantOfferDetails?,
        deepLinkActionListener: (UrlAction) -> Unit
    ) {
        (headerOffer as? BrandDetailsResponse.BrandDetailsInstantOfferDetails.BrandDetailsInstantNearbyOfferDetails)?.let {
            it.iconActionButton?.let { iconActionButton ->

                findViewById<ConstraintLayout>(R.id.iconActionButtonContainer).run {
                    visible(this)
                }

                // Inside this run, url and scalingMode are read from the icon; a null icon sends
                // the image view to gone while the title and click still bind.
                iconActionButton.icon?.run {
                    findViewById<ImageView>(R.id.iconActionButtonIcon).run {
                        visible(this)
                    }

                    findViewById<ImageView>(R.id.iconActionButtonIcon).apply {
                        // Clearing the drawable before the load keeps an icon from an earlier bind
                        // from showing while Glide fetches the new one.
                        setImageDrawable(null)
                    }

                    // Passing the view to Glide.with ties the request to that view's lifecycle;
                    // the scale option comes from the icon's scaling mode.
                    Glide.with(findViewById<ImageView>(R.id.iconActionButtonIcon))
                        .load(url)
                        .apply(
                            RequestOptions().setScaleMode(scalingMode)
                        )
                        .into(findViewById<ImageView>(R.id.iconActionButtonIcon))
                } ?: kotlin.run {
                    findViewById<ImageView>(R.id.iconActionButtonIcon).run {
                        gone(this)
                    }
                }

                findViewById<TextView>(R.id.iconActionButtonText).text = iconActionButton.title

                // Each bind replaces the click listener, so a tap always sends the action from the
                // latest model to deepLinkActionListener.
                findViewById<ConstraintLayout>(R.id.iconActionButtonContainer).setOnClickListener {
                    deepLinkActionListener(iconActionButton.action)
                }
            } ?: kotlin.run {
                findViewById<ConstraintLayout>(R.id.iconActionButtonContainer).run {
                    gone(this)
                }
            }
        } ?: kotlin.run {
            findViewById<ConstraintLayout>(R.id.iconActionButtonContainer).run {
                gone(this)
            }
        }
    }

    /**
     * Shows the tertiary title only when the stored model has a non-null one; a null model or a
     * null title sends the view to gone.
     */
    private fun bindTertiaryTitle() {
        findViewById<TextView>(R.id.tertiaryTitle)?.let {
            brandDetailsHeaderUiModel
                ?.takeIf { brandDetailsHeaderUiModel -> brandDetailsHeaderUiModel.tertiaryTitle != null }
                ?.run {
                    visible(it)
                    it.text = this.tertiaryTitle
                } ?: kotlin.run {
                gone(it)
            }
        }
    }

    /**
     * bind only ever assigns a one-element list, and get(0) relies on that; a null list gives
     * null.
     */
    private fun getNotifier(): CountDownNotifier? = notifiers?.get(0)

    /**
     * isDpWithBoostEnabled picks the layout variant. dispatchAction receives the notifier's
     * refresh. callback handles the action button. deepLinkActionListener and boostListener are
     * passed on to bindAccordingState.
     */
    fun bind(
        data: BrandDetailsHeaderUiModel,
        isDpWithBoostEnabled: Boolean,
        dispatchAction: ((DoshAction) -> Unit)? = null,
        callback: () -> Unit,
        deepLinkActionListener: (UrlAction) -> Unit,
        boostListener: (() -> Unit)?
    ) {
        this.brandDetailsHeaderUiModel = data

        // Both branches fill the same labels; only this branch can show the action button, which
        // the other branch always sends to gone.
        if (isDpWithBoostEnabled) {

            findViewById<TextView>(R.id.cashBackMessage)?.text =
                data.cashBackMessage
            findViewById<TextView>(R.id.cashBackMessage)?.setTextColor(
                ContextCompat.getColor(
                    context,
                    data.cashBackMessageColor
                )
            )

            findViewById<TextView>(R.id.cashBackDescription)?.text =
                data.cashBackDescription
            findViewById<TextView>(R.id.cashBackDescription)?.setTextColor(
                ContextCompat.getColor(
                    context,
                    data.cashBackDescriptionColor
                )
            )

            // instantIcon is converted with toInt and used as a drawable resource id; when it is
            // null the previous image stays in place.
            data.instantIcon?.let { instantIcon ->
                findViewById<ImageView>(R.id.instantIcon).setImageResource(instantIcon.toInt())
            }

            // The button appears only when the header offer has an action button with a non-null
            // title.
            val isActionButtonAvailable =
                data.headerOffer?.actionButton?.title != null

            data.headerOffer?.run {
                if (isActionButtonAvailable) {
                    findViewById<TextView>(R.id.actionButton)?.let {
                        it.text = actionButton?.title
                        visible(findViewById<TextView>(R.id.actionButton))
                        findViewById<TextView>(R.id.actionButton)
                            .setOnClickListener {
                                // The button calls callback, not deepLinkActionListener; the
                                // caller decides what a tap does.
                                callback()
                            }
                    }
                } else {
                    findViewById<TextView>(R.id.actionButton).run {
                        gone(this)
                    }
                }
            } ?: kotlin.run {
                findViewById<TextView>(R.id.actionButton).run {
                    gone(this)
                }
            }

            data.cashBackAmount?.let {
                findViewById<TextView>(R.id.cashBackTotal)?.text = data.cashBackAmount
                findViewById<TextView>(R.id.cashBackTotal)?.run {
                    visible(this)
                }
            } ?: kotlin.run {
                findViewById<TextView>(R.id.cashBackTotal)?.run {
                    gone(this)
                }
            }
            data.cashBackAmount?.let {
                findViewById<TextView>(R.id.cashBackTotal)
                    ?.text = data.cashBackAmount
            }
        } else {
            findViewById<TextView>(R.id.cashBackMessage)?.text =
                data.cashBackMessage
            findViewById<TextView>(R.id.cashBackMessage)?.setTextColor(
                ContextCompat.getColor(
                    context,
                    data.cashBackMessageColor
                )
            )

            findViewById<TextView>(R.id.cashBackDescription)?.text =
                data.cashBackDescription
            findViewById<TextView>(R.id.cashBackDescription)?.setTextColor(
                ContextCompat.getColor(
                    context,
                    data.cashBackDescriptionColor
                )
            )

            data.instantIcon?.let { instantIcon ->
                findViewById<ImageView>(R.id.instantIcon).setImageResource(instantIcon.toInt())
            }

            findViewById<TextView>(R.id.actionButton).run {
                gone(this)
            }

            data.cashBackAmount?.let {
                findViewById<TextView>(R.id.cashBackTotal)?.text = data.cashBackAmount
                findViewById<TextView>(R.id.cashBackTotal)?.run {
                    visible(this)
                }
            } ?: kotlin.run {
                findViewById<TextView>(R.id.cashBackTotal)?.run {
                    gone(this)
                }
            }
            data.cashBackAmount?.let {
                findViewById<TextView>(R.id.cashBackTotal)
                    ?.text = data.cashBackAmount
            }
        }

        // Without a header offer or a modifier, no notifier is created and any earlier one is left
        // as it was.
        data.headerOffer?.run {
            modifier?.let { modifier ->
                modifier.determinateState()
                // Example: the first bind has an UPCOMING modifier and builds a notifier due at
                // timeToStart. After the refresh, the state is STARTED, which differs from
                // notifiersState, so a new notifier due at timeToEnd is built. A bind with an
                // unchanged state keeps the existing one.
                if (notifiers == null || notifiersState != modifier.state) {
                    // One notifier, due when the modifier's window opens (upcoming) or closes; it
                    // hands a refresh to dispatchAction so the header rebinds for the new state.
                    notifiersState = modifier.state
                    notifiers =
                        listOf(CountDownNotifier(
                            FeedAction.RefreshAll,
                            if (modifier.state == AmplifiedState.UPCOMING) modifier.interval.timeToStart() else modifier.interval.timeToEnd(),
                            CountDownNotifier.getTicks(TimeUnit.SECONDS),
                            CountDownNotifier.NotifierType.ListenerNotifierType(
                                dispatchAction
                            )
                        ))
                    // The notifier counts in one-second ticks from getTicks(TimeUnit.SECONDS) and
                    // is started as soon as it is built.
                    notifiers?.forEach { it.start() }
                }
            }
        }

        // Both calls come after the model is stored, because they read it instead of taking it as
        // a parameter.
        bindTertiaryTitle()
        bindAccordingState(deepLinkActionListener, boostListener)
    }

    /**
     * Public, so it can be called again after bind to refresh the toggle, amount labels, pill and
     * icon button from the stored model.
     */
    fun bindAccordingState(
        deepLinkActionListener: (UrlAction) -> Unit,
        boostListener: (() -> Unit)?
    ) {
        brandDetailsHeaderUiModel?.run {
            // Recomputing the modifier state here keeps the pill's state choices current when this
            // runs well after bind.
            headerOffer?.modifier?.determinateState()
            val currentAmountValue = this.currentAmountValue
            val amountValueWithoutModifier = this.amountValueWithoutModifier

            // A missing header offer counts as activated, so the plain cash back labels are shown.
            val isActivated = headerOffer?.activated ?: true
            val before = headerOffer?.before

            // An offer that is not activated yet shows the boost toggle instead of the cash back labels
            if (before != null && !isActivated) {
                findViewById<TextView>(R.id.cashBackTotal)?.run {
                    gone(this)
                }

                findViewById<TextView>(R.id.cashBackBaseTotal)?.run {
                    gone(this)
                }

                findViewById<BoostToggle>(R.id.boostToggle)?.run {
                    visible(this)
                }

                // The toggle gets the offer's display data, the current amount and the offer id as
                // the activation id, falling back to an empty string when the offer has no id.
                findViewById<BoostToggle>(R.id.boostToggle)
                    ?.bindAsBoostable(
                        before.display,
                        currentAmountValue,
                        newActivationId = headerOffer?.id ?: "",
                        listener = object : BoostToggle.BoostListener {
                            // Starting a boost is forwarded to boostListener; if the caller passed
                            // null, nothing else happens.
                            override fun onBoostStarted() { boostListener?.invoke() }
                        }
                    )
            } else {
                // This branch shows the current and struck-through base amounts and sends the
                // boost toggle to gone, the reverse of the branch above.
                bindCashBack(currentAmountValue)
                bindBaseCashBack(amountValueWithoutModifier)

                findViewById<BoostToggle>(R.id.boostToggle)?.run {
                    gone(this)
                }
            }

            // The pill and the icon button are bound in both branches, after the amount views.
            binCashBackAmplifiedDetails(
                headerOffer?.modifier
            )

            bindIconActionButton(headerOffer, deepLinkActionListener)
        }
    }

    /**
     * ALPHA dims the pill for an upcoming time range; NON_ALPHA restores full opacity once it has
     * started.
     */
    companion object {
        const val ALPHA = 0.3f
        const val NON_ALPHA = 1f
    }

}
