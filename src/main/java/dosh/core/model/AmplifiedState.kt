package dosh.core.model

/**
 * Where an amplified (boosted) cash back stands in its time window.
 */
enum class AmplifiedState {
    UNDEFINED,
    UPCOMING,
    STARTED,
    FINISHED
}
