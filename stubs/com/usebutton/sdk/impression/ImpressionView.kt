/*
 * Stand-in for the Button SDK (com.usebutton.sdk, a vendor SDK the registries don't serve; it
 * reports to Button's servers): an invisible view laid over an offer. It keeps its creative type
 * and offer and counts an impression each time it is attached to a window while configured.
 */
package com.usebutton.sdk.impression

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ImpressionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var type: CreativeType? = null
        private set
    var offerDetails: OfferDetails? = null
        private set
    var impressionCount: Int = 0
        private set

    fun setCreativeType(type: CreativeType) {
        this.type = type
    }

    fun configureWith(details: OfferDetails) {
        offerDetails = details
        if (isAttachedToWindow) impressionCount++
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (offerDetails != null) impressionCount++
    }
}
