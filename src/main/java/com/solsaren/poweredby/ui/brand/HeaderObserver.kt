/*
 * Binds each header model it observes into the brand details header view and shows the header and
 * its divider. A null model hides both. It uses the fragment's view, so values must arrive while
 * that view exists.
 */
package com.solsaren.poweredby.ui.brand

import android.view.View

import androidx.lifecycle.Observer

import com.solsaren.poweredby.ui.brand.header.BrandDetailsHeaderUiModel
import com.solsaren.poweredby.ui.brand.header.BrandDetailsHeaderView
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible

import com.solsaren.poweredby.ViewIds

internal class HeaderObserver(private val fragment: BrandDetailsFragment) : Observer<BrandDetailsHeaderUiModel> {
    override fun onChanged(model: BrandDetailsHeaderUiModel?) {
        if (model != null) {
            val headerView = fragment.view!!.findViewById<BrandDetailsHeaderView>(ViewIds.brandDetailHeaderView)
            // The header gets the view model's action dispatcher, the fragment's deep-link and
            // boost listeners, and a callback that reports shop-online taps; the DP-with-boost
            // flag is always true.
            headerView?.bind(
                model,
                isDpWithBoostEnabled = true,
                dispatchAction = fragment.brandDetailsViewModel.doshActionListener,
                callback = { fragment.brandDetailsViewModel.shopOnlineHeaderButtonTapped() },
                deepLinkActionListener = fragment.deepLinkActionListener,
                boostListener = fragment.boostListener
            )
            fragment.view!!.findViewById<BrandDetailsHeaderView>(ViewIds.brandDetailHeaderView).visible()
            fragment.view!!.findViewById<View>(ViewIds.headerDivider).visible()
        } else {
            // The divider is hidden together with the header, so it never shows without the
            // header.
            fragment.view!!.findViewById<BrandDetailsHeaderView>(ViewIds.brandDetailHeaderView).gone()
            fragment.view!!.findViewById<View>(ViewIds.headerDivider).gone()
        }
    }
}
