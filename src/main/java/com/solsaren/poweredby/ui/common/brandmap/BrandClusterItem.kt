/*
 * Adapts store entries and the user's own position to the clustering library's item type, giving
 * both a position and an empty title and snippet.
 */
package com.solsaren.poweredby.ui.common.brandmap

import com.google.android.gms.maps.model.LatLng

import com.google.maps.android.clustering.ClusterItem

sealed class BrandClusterItem : ClusterItem {

    abstract val location: LatLng

    override fun getPosition(): LatLng = location

    override fun getTitle(): String = ""

    override fun getSnippet(): String = ""

    data class Store(val item: BrandStoreItem) : BrandClusterItem() {
        /**
         * Rebuilt from the store's coordinates on each access.
         */
        override val location: LatLng
            get() = LatLng(item.location.latitude, item.location.longitude)
    }

    data class CurrentLocation(override val location: LatLng) : BrandClusterItem()
}
