package com.galratra.android.models.user

/**
 * Data class holding the user's SiteMinder authentication information.
 */
data class ADPSiteMinder(
    var authModes: List<String> = ArrayList(),
    var PIN: PIN? = null,
    var PWD: PWD? = null,
    var authMode: String? = null
)
