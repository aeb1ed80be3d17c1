package com.solsaren.poweredby.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.solsaren.poweredby.ui.BusinessInformationView
import com.solsaren.poweredby.ui.brand.participating.locations.ParticipatingLocationsUiModel.LocationInfo
import com.solsaren.poweredby.ui.events.DialPhone

/**
 * The participating locations of a brand, one BusinessInformationView each, in the given order.
 * A tap on a location's phone hands its index and the dial details to the callback.
 */
class GroupedLocationsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /**
     * Returns how many of the bound locations have an address to show.
     */
    fun bind(
        locations: List<LocationInfo>,
        callback: (Int, DialPhone) -> Unit,
        instantOffersIconFeatureAllowed: Boolean,
        isAuthenticated: Boolean,
        showSupportedCards: Boolean
    ): Int {
        removeAllViews()
        locations.forEachIndexed { index, locationInfo ->
            val view = BusinessInformationView(context)
            view.bind(locationInfo, instantOffersIconFeatureAllowed, isAuthenticated, showSupportedCards) {
                callback(index, DialPhone.create(resources, locationInfo.dialLocation))
            }
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        return locations.count { it.address.isNotBlank() }
    }
}
