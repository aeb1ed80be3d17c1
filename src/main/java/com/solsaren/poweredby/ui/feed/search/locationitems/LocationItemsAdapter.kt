/*
 * Turns the location list items into rows by choosing a view holder for each item's class. The map
 * sends the searching item to its own holder and the other four item classes to the shared row
 * holder. That holder's bind picks the title and optional second line with a when over the item
 * type, and hides the second line when it has no text.
 */
package com.solsaren.poweredby.ui.feed.search.locationitems

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import dosh.core.ui.common.adapter.GenericAdapter
import dosh.core.ui.common.adapter.GenericViewHolder

/**
 * The rows under the search screen's location field. A tap on a row goes to the listener.
 */
class LocationItemsAdapter(context: Context, listener: LocationItemListener) :
    GenericAdapter<LocationItemWrapper, LocationItemListener>(context, listener) {

    /**
     * Keyed by item class, with one entry per concrete item type; each lambda inflates into the
     * given parent through the adapter's layoutInflater.
     */
    override val viewHolderCreators: Map<Class<out LocationItemWrapper>, (ViewGroup) -> GenericViewHolder<out LocationItemWrapper, out LocationItemListener>> =
        mapOf(
            LocationItemWrapper.SearchingLocations::class.java to { parent: ViewGroup -> SearchingLocationsViewHolder.create(layoutInflater, parent) },
            LocationItemWrapper.AskLocationPermission::class.java to { parent: ViewGroup -> LocationRowViewHolder.create(layoutInflater, parent) },
            LocationItemWrapper.AskLocationSettings::class.java to { parent: ViewGroup -> LocationRowViewHolder.create(layoutInflater, parent) },
            LocationItemWrapper.Result.SearchResult::class.java to { parent: ViewGroup -> LocationRowViewHolder.create(layoutInflater, parent) },
            LocationItemWrapper.Result.CurrentLocation::class.java to { parent: ViewGroup -> LocationRowViewHolder.create(layoutInflater, parent) }
        )

    /**
     * One line and an optional second one: a found place (name, description), where the user is
     * now (city and state), or a prompt to allow location or turn it on.
     */
    class LocationRowViewHolder(itemView: View) : GenericViewHolder<LocationItemWrapper, LocationItemListener>(itemView) {
        private val title = itemView.findViewById<TextView>(R.id.locationRowTitle)
        private val subtitle = itemView.findViewById<TextView>(R.id.locationRowSubtitle)

        override fun bind(wrapperItem: LocationItemWrapper, listener: LocationItemListener) {
            super.bind(wrapperItem, listener)
            val context = itemView.context
            // The when covers every item type, so adding a new type to the sealed hierarchy will
            // not compile until it gets a branch here.
            val (titleText, subtitleText) = when (wrapperItem) {
                is LocationItemWrapper.Result.SearchResult -> wrapperItem.location.name to wrapperItem.location.description
                is LocationItemWrapper.Result.CurrentLocation -> context.getString(R.string.searchCurrentLocation) to
                    wrapperItem.address?.let { address -> listOfNotNull(address.city, address.state).joinToString(", ") }
                LocationItemWrapper.AskLocationPermission -> context.getString(R.string.searchAllowLocation) to null
                LocationItemWrapper.AskLocationSettings -> context.getString(R.string.searchTurnOnLocation) to null
                // Gives both lines no text, clearing whatever an earlier item left on a reused
                // row.
                LocationItemWrapper.SearchingLocations -> null to null
            }
            title.text = titleText
            subtitle.text = subtitleText
            // The second line is hidden when it is null or empty. A current location with city
            // Austin and state TX shows "Austin, TX", and one with only a city shows "Austin".
            // With no address, or an address with neither field, there is no second line.
            if (subtitleText.isNullOrEmpty()) subtitle.gone() else subtitle.visible()
        }

        companion object {
            fun create(layoutInflater: LayoutInflater, parent: ViewGroup): LocationRowViewHolder =
                LocationRowViewHolder(layoutInflater.inflate(R.layout.search_location_row, parent, false))
        }
    }
}
