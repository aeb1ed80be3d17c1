/*
 * Holds the display text, map position, optional background image and venue for one store.
 */
package com.solsaren.poweredby.ui.common.brandmap

import com.google.android.gms.maps.model.LatLng

import dosh.core.model.Image
import dosh.core.model.feed.Venue

data class BrandStoreItem(
    val title: String,
    val subtitle: String,
    val location: LatLng,
    val background: Image?,
    val venue: Venue
)
