/*
 * Rx mapping step that reduces a slide-to-reveal activation response to its success flag, with
 * false when the activation result is missing.
 */
package com.solsaren.network.threading

import app.contentfeed.ActivateSlideToRevealOfferMutation
import rx.functions.Func1

internal object MutationSuccessMapper : Func1<ActivateSlideToRevealOfferMutation.ActivateSlideToRevealOfferData, Boolean> {
    override fun call(data: ActivateSlideToRevealOfferMutation.ActivateSlideToRevealOfferData): Boolean = data.activateSlideToRevealOffer?.success ?: false
}
