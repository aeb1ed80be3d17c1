package dosh.core

/**
 * The orders a travel search can be sorted in.
 */
enum class TravelSortByType {
    PRICE_LOW_TO_HIGH,
    PRICE_HIGH_TO_LOW,
    MOST_CASH_BACK,
    PERCENT_CASH_BACK,
    CLOSEST_TO_LOCATION
}
