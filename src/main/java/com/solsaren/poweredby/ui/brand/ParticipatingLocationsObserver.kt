/*
 * Binds each participating-locations model it observes into its view together with the fragment's
 * event bus. A null model leaves the view as it was.
 */
package com.solsaren.poweredby.ui.brand

import androidx.lifecycle.Observer

import com.solsaren.poweredby.ui.brand.participating.locations.ParticipatingLocationsUiModel
import com.solsaren.poweredby.ui.brand.participating.locations.ParticipatingLocationsView

import com.solsaren.poweredby.ViewIds

internal class ParticipatingLocationsObserver(
    private val fragment: BrandDetailsFragment
) : Observer<ParticipatingLocationsUiModel> {
    override fun onChanged(model: ParticipatingLocationsUiModel?) {
        if (model != null) {
            val participatingLocationsView = fragment.view!!
                .findViewById<ParticipatingLocationsView>(ViewIds.participatingLocationsView)
            // When a phone number is tapped, the view passes the tapped value to the participating
            // locations view model.
            participatingLocationsView?.bind(
                model,
                fragment.eventBus,
                clickListener = {
                    fragment.participatingLocationsViewModel.phoneNumberPressed(it)
                }
            )
        }
    }
}
