/*
 * Groups string, flag and enum values into one record whose every property has a default, so
 * callers pass only what differs.
 */
package app.util2

/**
 * Only versionName and buildString are read-only; change them via copy().
 */
data class UserAgentData constructor(
        val versionName: String = "23.40.0",
        var screenWidth: String = "",
        var deviceInfo: String = "",
        val buildString: String = "4599.G",
        var currentEnvironment: String = "",
        var realmId: String = "",
        var federated: Boolean = false,
        var background: Boolean = false,
        var tokenRequest: Boolean = false,
        var experience: ClockStyle = ClockStyle.CLASSIC,
        var myAdpVersion: String = "NA",
        var precision: PrecisionLevel = PrecisionLevel.NONE,
        var gpsAccuracy: AccuracyLevel = AccuracyLevel.OFF,
        var httpCallOrigin: AppOrigin = AppOrigin.UNKNOWN
)
