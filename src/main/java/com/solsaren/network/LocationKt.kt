package com.solsaren.network

import dosh.core.Location
import dosh.schema.model.authed.type.GeoPointInput

/**
 * Maps lon onto the builder's lng field; lat carries over unchanged.
 */
fun Location.toGeoPointInput() = GeoPointInput.builder().lat(lat).lng(lon).build()
