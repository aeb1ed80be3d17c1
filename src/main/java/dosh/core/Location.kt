package dosh.core

/**
 * A point on the map, in degrees.
 */
data class Location(val lat: Double, val lon: Double)
