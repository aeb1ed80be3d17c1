/*
 * Holds the feature switches and minimum version strings that make up the settings block of
 * MobileConfig. The repository's failed-fetch fallback calls Settings(), so callers then see the
 * defaults below, such as welcomeScreenTimeMS 4000 and disableSelraTorGeofencing true.
 */
package com.galratra.android.remoteconfig

import androidx.annotation.Keep

@Keep
data class Settings (
    val disableAPIGuard: Boolean? = false,
    val disablePendoAPI: Boolean? = false,
    val disableNativeFederation: Boolean? = false,
    var minSoftContainerVersion: String?  = null,
    var minForceContainerVersion: String? = null,
    var disableUploadFile: Boolean? = false,
    var disableNfc: Boolean? = false,
    var disableWelcomeScreen: Boolean? = false,
    var welcomeScreenTimeMS: Int? = 4000,
    var disableSelraTorGeofencing: Boolean? = true,
    var disableMevoExperience: Boolean? = false,
    var minMevoForceContainerVersion: String? = null,
    var tableProxyEKSPercent: Int? = 0,
    var minimumDeviceOSVersionWarning: String? = null,
    var disableActionableNotification: Boolean? = null,
    var disableOLP:Boolean? = null,
    var disableQCMultiposition:Boolean? = null,
    var disableFlutterLogin:Boolean?=null,
)
