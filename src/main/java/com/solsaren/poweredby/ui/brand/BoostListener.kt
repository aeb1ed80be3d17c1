/*
 * Passes a boost tap on to the fragment's brand details view model.
 */
package com.solsaren.poweredby.ui.brand

class BoostListener internal constructor(private val fragment: BrandDetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.brandDetailsViewModel.onBoost()
    }
}
