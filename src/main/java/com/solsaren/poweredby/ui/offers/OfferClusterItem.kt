package com.solsaren.poweredby.ui.offers

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import dosh.core.Location
import dosh.core.model.OffersMapMarkerData
import location.LocationConverter

/**
 * An offer cluster item
 *
 * @property position Offer location
 * @property address Offer address
 * @property offer Offer object
 * @property markerView Rendered offer marker
 */
data class OfferClusterItem(
    private val position: LatLng,
    val address: String,
    val offer: OffersMapMarkerData,
    val markerView: OffersMapMarkerView
) : ClusterItem {
    /**
     * Converted from position on every access rather than stored.
     */
    val location: Location
        get() = LocationConverter.toLocation(position)

    override fun getPosition(): LatLng = position

    override fun getTitle(): String? = offer.brandName

    /**
     * The snippet is always an empty string, never null.
     */
    override fun getSnippet(): String? = ""
}
