/*
 * Renders the NearbyOffersWrapper.DisabledLocation row, which asks the user to turn on location or
 * grant the location permission. create inflates R.layout.nearby_offers_location. When either flag
 * on the item is set, bind shows the enable-location panel and wires its button to a
 * NearbyOffersLocationClickListener built from the item and listener; otherwise it hides the
 * panel.
 */
package com.solsaren.poweredby.ui.offers.nearby

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout

import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible

import dosh.core.ui.common.adapter.GenericViewHolder

class NearbyOffersLocationViewHolder(itemView: View) : GenericViewHolder<NearbyOffersWrapper.DisabledLocation, NearbyOffersListener>(itemView) {
    private val enableLocationView: LinearLayout = itemView.findViewById(R.id.enableLocationView)
    private val enableLocationButton: Button = itemView.findViewById(R.id.enableLocationButton)

    override fun bind(wrapperItem: NearbyOffersWrapper.DisabledLocation, listener: NearbyOffersListener) {
        super.bind(wrapperItem, listener)
        // Either flag alone is enough: showEnableLocation=false with
        // showRequestLocationPermission=true still shows the panel, and only both false hides it.
        if (wrapperItem.showEnableLocation || wrapperItem.showRequestLocationPermission) {
            enableLocationView.visible()
            // A fresh listener is set on each bind in this branch, replacing the one from an
            // earlier item when the holder is recycled.
            enableLocationButton.setOnClickListener(NearbyOffersLocationClickListener(wrapperItem, listener))
        } else {
            enableLocationView.gone()
        }

    }

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): NearbyOffersLocationViewHolder {
            val view = layoutInflater.inflate(R.layout.nearby_offers_location, parent, false)
            return NearbyOffersLocationViewHolder(view)
        }
    }
}
