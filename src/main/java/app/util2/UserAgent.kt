/*
 * Builds and caches the User-Agent header text from a UserAgentData record. Each setter changes
 * one field and then rebuilds the cached string, and toString returns that cache without
 * rebuilding it. toStringFor builds a string from a copy with per-request flags, which leaves this
 * instance's data and string unchanged.
 */
package app.util2

import android.content.Context
import android.os.Build

class UserAgent {

    private var agentData = UserAgentData()
    private var userAgent = ""

    constructor(
        context: Context,
        currentEnvironment: String?,
        realmId: String?,
        federated: Boolean
    ) {
        val version = Build.VERSION.RELEASE
        // A release with no dot gets ".0" added, so "14" becomes "14.0", while "13.1" passes
        // through unchanged.
        val secondaryVersion = if (!version.contains(".")) {
            "$version.0".apply {
                AppLog.d(
                    TAG,
                    "Altering Android version in User-Agent to accommodate the tablet proxy old: $version, new:$this"
                )
            }
        } else {
            version
        }
        // The device text must be set before the string is first built, because setDeviceModel
        // does not rebuild it.
        setDeviceModel(secondaryVersion)
        agentData.screenWidth = context.resources.configuration.screenWidthDp.toString()
        agentData.currentEnvironment = currentEnvironment.orEmpty()
        agentData.realmId = realmId.orEmpty()
        agentData.federated = federated
        // Called with its defaults, this resets the precision to NONE and rebuilds the string
        // before the final build below.
        setTrackingState()
        userAgent = updateUserAgentString()
    }

    constructor(agentData: UserAgentData) {
        // The record passed in is stored by reference, so later setters on this instance change
        // that same object.
        this.agentData = agentData
        userAgent = updateUserAgentString()
    }

    @Synchronized
    fun updateUserAgentString(): String {
        // Positional specifiers fill in the version name, screen width, device text, build string
        // and environment.
        return String.format(
            "WISELY/%1\$s sw/%2\$s ( Android %3\$s) Build/%4\$s Env/%5\$s",
            agentData.versionName,
            agentData.screenWidth,
            agentData.deviceInfo,
            agentData.buildString,
            agentData.currentEnvironment,
            agentData.realmId,
            if (agentData.federated) "1" else "0",
            if (agentData.background) "1" else "0",
            if (agentData.tokenRequest) "1" else "0",
            agentData.experience.item,
            agentData.myAdpVersion,
            agentData.precision.precision,
            agentData.gpsAccuracy.accuracy,
            agentData.httpCallOrigin.origin
        ).also { AppLog.d(TAG, "Rebuilt User-Agent: [$it]") }
    }

    fun toStringFor(tokenRequest: Boolean, httpCallOrigin: AppOrigin): String {
        // For example, tokenRequest true or any origin other than UNKNOWN takes the first branch;
        // false with UNKNOWN returns the cached string.
        return if (tokenRequest || (httpCallOrigin != AppOrigin.UNKNOWN)) {
            // A token request or a known call origin gets its own User-Agent built from a copy of the agent data.
            val newTokenRequestAgentData = agentData.copy().apply {
                this.tokenRequest = tokenRequest
                this.httpCallOrigin = httpCallOrigin
            }
            UserAgent(newTokenRequestAgentData).toString()
        } else {
            toString()
        }
    }

    fun setGpsAccuracy(gps: AccuracyLevel): UserAgent {
        // The string is rebuilt only when the level actually changes.
        if (agentData.gpsAccuracy != gps) {
            agentData.gpsAccuracy = gps
            userAgent = updateUserAgentString()
        }
        return this
    }

    fun setGpsAccuracyFromMeters(meters: Float) {
        // The fraction is dropped, so 500.9 meters counts as 500.
        val metersInt = meters.toInt()
        // The first matching branch wins, so 500 gives HIGH, 750 and 1000 give MEDIUM, and
        // negative values or values above 1000 give LOW.
        val level = when {
            (metersInt in 0..500) -> AccuracyLevel.HIGH
            (metersInt in 500..1000) -> AccuracyLevel.MEDIUM
            else -> AccuracyLevel.LOW
        }
        setGpsAccuracy(level)
    }

    fun setBackground(background: Boolean): UserAgent {
        agentData.background = background
        userAgent = updateUserAgentString()
        return this
    }

    fun setFederated(federated: Boolean): UserAgent {
        agentData.federated = federated
        userAgent = updateUserAgentString()
        return this
    }

    fun setAppVersion(version: String): UserAgent {
        agentData.myAdpVersion = version
        userAgent = updateUserAgentString()
        return this
    }

    fun setTrackingState(isDisabled: Boolean = false, isEnabled: Boolean = false): UserAgent {
        // Neither flag gives NONE, and if both are true ON wins because it is assigned last.
        agentData.precision = PrecisionLevel.NONE
        if (isDisabled) {
            agentData.precision = PrecisionLevel.OFF
        }
        if (isEnabled) {
            agentData.precision = PrecisionLevel.ON
        }
        userAgent = updateUserAgentString()
        return this
    }

    fun setRealmId(realmId: String): UserAgent {
        agentData.realmId = realmId
        userAgent = updateUserAgentString()
        return this
    }

    fun setExperience(exp: ClockStyle): UserAgent {
        agentData.experience = exp
        userAgent = updateUserAgentString()
        return this
    }

    fun setDeviceModel(version: String) {
        // This only updates the data, so a caller must trigger a rebuild for the change to reach
        // toString.
        agentData.deviceInfo = "${Build.MODEL} ${Build.MANUFACTURER} $version"
    }

    override fun toString(): String {
        return userAgent
    }

    companion object {
        private const val TAG = "UserAgent"
    }

}
