package com.solsaren.poweredby.ui.brand.interstitials.states

import com.solsaren.poweredby.ui.brand.interstitials.InterstitialContext

/**
 * One step of the shop-online interstitial flow. The view model hands each screen event to the
 * current state, which publishes through the context and moves the context to the next state.
 * An event a state does not expect is ignored.
 */
abstract class InterstitialState {
    open fun initialize(context: InterstitialContext) {}
    open fun onResume(context: InterstitialContext) {}
    open fun onAckButtonClicked(context: InterstitialContext) {}
    open fun onOutAnimationFinished(context: InterstitialContext) {}
    open fun onScreenDismissed(context: InterstitialContext) {}
}
