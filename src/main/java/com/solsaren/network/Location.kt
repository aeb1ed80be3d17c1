/*
 * Builds a schema Coordinate from a core Location, copying lat and mapping lon to lng.
 */
package com.solsaren.network

import dosh.core.Location
import dosh.schema.model.authed.type.Coordinate

fun Location.toGeoPointInput() = Coordinate.builder().lat(lat).lng(lon).build()
