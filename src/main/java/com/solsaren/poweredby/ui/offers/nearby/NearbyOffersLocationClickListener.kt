package com.solsaren.poweredby.ui.offers.nearby

import android.view.View

/**
 * The location prompt's button: hands the prompt's row, with its flags, to the list's listener.
 */
class NearbyOffersLocationClickListener(
    private val disabledLocation: NearbyOffersWrapper.DisabledLocation,
    private val listener: NearbyOffersListener
) : View.OnClickListener {
    override fun onClick(view: View) {
        listener.enableLocationClicked(disabledLocation)
    }
}
