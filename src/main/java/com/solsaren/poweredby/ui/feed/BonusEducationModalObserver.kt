package com.solsaren.poweredby.ui.feed

import androidx.lifecycle.Observer
import dosh.core.utils.noOp

/**
 * Receives the view model's "offer the boost education" signal. The SDK here has no boost
 * education screen to open (no destination, layout or deep link for it), so the signal ends here.
 */
internal object BonusEducationModalObserver : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) = noOp()
}
