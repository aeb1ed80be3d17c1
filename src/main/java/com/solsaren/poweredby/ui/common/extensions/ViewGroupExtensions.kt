/*
 * Keeps a Button SDK ImpressionView inside a ViewGroup in step with an optional impression
 * payload. The caller passes in the view it got back last time, and the result is the view to hold
 * on to for the next call. If the SDK is not configured, the function returns null and touches
 * nothing. If there is no payload, it removes the old view. Otherwise it reuses the old view or
 * creates one that fills the group, then sets the creative type and the offer details.
 */
package com.solsaren.poweredby.ui.common.extensions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import com.usebutton.sdk.impression.CreativeType
import com.usebutton.sdk.impression.ImpressionView
import com.usebutton.sdk.impression.OfferDetails
import dosh.poweredby.shared.cashback.CashBackHelper
import dosh.core.arch.utils.ButtonSDKCheck
import dosh.core.model.ButtonImpressionPayload
import dosh.core.model.CashBackRepresentableDetails

/**
 * The rate Button shows, in percent: a percentage cash back's basis points / 100, a fixed amount
 * in its currency's units; a range shows its maximum; none gives 0.
 */
private val CashBackRepresentableDetails.buttonVisibleRate: Float
    get() = when (val fixed = cashBackFixedDetails ?: cashBackRangeDetails?.max) {
        is CashBackRepresentableDetails.CashBackFixedDetails.CashBackPercentageDetails -> fixed.basisPoints / 100f
        is CashBackRepresentableDetails.CashBackFixedDetails.CashBackMoneyDetails ->
            (fixed.amount.amount ?: 0) / Math.pow(10.0, (fixed.amount.scaleFactor ?: 0).toDouble()).toFloat()
        // Reached when there is neither fixed cash back nor a range maximum.
        null -> 0f
    }

fun ViewGroup.updateButtonImpressionView(
        view: ImpressionView?,
        payload: ButtonImpressionPayload?,
        viewCreativeType: CreativeType,
        impressionViewCreator: (Context) -> ImpressionView = { ImpressionView(it) }
): ImpressionView? {

    // When the SDK is not configured, an existing view stays in the group but is no longer
    // returned.
    val configured = ButtonSDKCheck.isConfigured()
    var updatedView: ImpressionView? = when {
        !configured -> null
        // This may still be null, and then a new view is created below.
        payload != null -> view
        else -> {
            // With no payload, the old view is detached so that no stale offer stays on screen.
            view?.let { removeView(it) }
            null
        }
    }

    if (configured && updatedView == null && payload != null) {
        val newView = impressionViewCreator(context)
        if (this is ConstraintLayout) {
            // ConstraintSet links children to the parent by id, so a parent without an id gets a
            // generated one.
            if (id == View.NO_ID) {
                id = View.generateViewId()
            }
            newView.id = View.generateViewId()
            // Index 0 places the view behind the other children. A 0-by-0 size plus constraints to
            // all four parent edges makes it stretch to fill the parent.
            addView(newView, 0, ConstraintLayout.LayoutParams(0, 0))

            // Cloning copies the constraints of the existing children, so applyTo keeps them while
            // adding the new ones.
            val constraintSet = ConstraintSet().also { it.clone(this) }
            constraintSet.connect(newView.id, START, id, START)
            constraintSet.connect(newView.id, END, id, END)
            constraintSet.connect(newView.id, TOP, id, TOP)
            constraintSet.connect(newView.id, BOTTOM, id, BOTTOM)
            constraintSet.applyTo(this)
        } else {
            addView(newView, 0, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT))
        }
        updatedView = newView
    }

    // This covers both a reused view and a newly created one.
    updatedView?.run {
        setCreativeType(viewCreativeType)
        payload?.run {
            // For the rate, 1500 basis points give 15.0, while a money amount of 250 with scale
            // factor 2 gives 250 / 10^2 = 2.5.
            val details = OfferDetails.Builder(url, offerId,
                    cashBack.buttonVisibleRate,
                    CashBackHelper.format(cashBack)).build()
            configureWith(details)
        }
    }

    return updatedView
}
