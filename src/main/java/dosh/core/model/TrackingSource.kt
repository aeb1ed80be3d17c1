package dosh.core.model

/**
 * Where a screen was opened from, for analytics.
 */
enum class TrackingSource {
    ONBOARDING,
    DEEP_LINK
}
