package com.galratra.android.models.user

/**
 * Data class holding the server settings for the user's PWD authentication mode.
 */
data class PWD(
    var apiServerURL: String? = null,
    var authServerURL: String? = null,
    var miniAppServerURL: String? = null,
    var fccURI: String? = null,
    var URIRestrictions: List<String> = ArrayList()
)
