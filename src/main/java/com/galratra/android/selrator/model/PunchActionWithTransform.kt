package com.galratra.android.selrator.model

import androidx.annotation.Keep

/**
 * This class holds data required for PunchAction; its payload data and geofence
 * requirements.
 */
@Keep
data class PunchActionWithTransform(
    // payload for the given PunchAction
    val action: PolicyActionType? = null,
    // geofence information for the given PunchAction
    var transform: DataTransform? = null
) {
    /**
     * checks if the PunchAction has the given value in one of its LinkType payload argument value
     */
    fun actionHasArgumentValue(argValue: String) =
        action?.links?.firstOrNull { linkType ->
            linkType.payLoadArguments?.any { it.argumentValue == argValue } == true
        } != null

    /**
     * Same test as actionHasArgumentValue with the fixed value "transfer".
     */
    fun isActionTransfer() =
        action?.links?.firstOrNull { linkType ->
            linkType.payLoadArguments?.any { it.argumentValue == "transfer" } == true
        } != null

    /**
     * A missing geofencingIndicator counts as geofenced. The punch stays geofenced unless the
     * transform marks the clock entry's location optional or the clock policy allows bypass.
     * Missing values mean "not optional" and "no bypass".
     */
    fun isActionGeofenced(meta: SelraTorMetaFull): Boolean {
        val geofencingIndicator = action?.geofencingIndicator ?: true
        if (geofencingIndicator) {
            val clockEntryValid = transform?.clockEntryValidGeoLocationId?.optional ?: false
            if (!clockEntryValid) {
                val allowBypass =
                    meta.data?.control?.clockPolicy?.allowBypassIndicator ?: false
                if (!allowBypass) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Offline always returns false. Online returns true unless the clock policy allows bypass.
     */
    fun doesOnlinePunchRequireGeofencing(
        isOnline: Boolean,
        meta: SelraTorMetaFull
    ): Boolean {
        if (isOnline) {
            val allowBypass =
                meta.data?.control?.clockPolicy?.allowBypassIndicator ?: false
            if (allowBypass) {
                return false
            }
        } else {
            return false
        }
        return true
    }
}
