package com.solsaren.poweredby.core.nav

/**
 * Only constant names are defined, with no fields or per-value behaviour.
 */
enum class TravelDestination {
    /** Travel main */
    TRAVEL_MAIN,

    /** Booking form */
    BOOKING_FORM,

    /** Hotel details, new version */
    HOTEL_DETAILS_V2,

    /** Hotel details */
    HOTEL_DETAILS
}
