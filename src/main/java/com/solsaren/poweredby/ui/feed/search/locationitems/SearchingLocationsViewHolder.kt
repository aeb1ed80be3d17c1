/*
 * A fixed row for location search that shows a title and subtitle; create inflates the row layout
 * without attaching it to the parent, and the constructor finds both text views and fills them
 * from string resources, so no item data is needed.
 */
package com.solsaren.poweredby.ui.feed.search.locationitems

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.solsaren.poweredby.LayoutIds
import com.solsaren.poweredby.ResourceIds
import com.solsaren.poweredby.StringIds

import dosh.core.ui.common.adapter.GenericViewHolder

class SearchingLocationsViewHolder(itemView: View) : GenericViewHolder<LocationItemWrapper.SearchingLocations, LocationItemListener>(itemView) {

    private val titleView = itemView.findViewById<TextView>(ResourceIds.searchingLocationsTitle)
    private val subtitleView = itemView.findViewById<TextView>(ResourceIds.searchingLocationsSubtitle)

    companion object {
        fun create(layoutInflater: LayoutInflater, parent: ViewGroup): SearchingLocationsViewHolder {
            val view = layoutInflater.inflate(LayoutIds.searchingLocationsItem, parent, false)
            return SearchingLocationsViewHolder(view)
        }
    }

    /**
     * The text is set once per holder here, since the shown content never depends on the bound
     * item.
     */
    init {
        titleView.setText(StringIds.searchingLocationsTitle)
        subtitleView.setText(StringIds.searchingLocationsSubtitle)
    }

}
