package dosh.core.redux.appstate

import dosh.core.utils.ExpirationHashMap

import org.joda.time.Period

/**
 * holds the boost redux state
 */
data class BoostAppState(
    val activatedOffers: ExpirationHashMap<String, Boolean> = ExpirationHashMap(Period.minutes(1).toStandardDuration())
)
