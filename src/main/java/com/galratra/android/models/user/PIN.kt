package com.galratra.android.models.user

/**
 * Data class holding the server settings for the user's PIN authentication mode.
 */
data class PIN(
    var apiServerURL: String? = null,
    var authServerURL: String? = null,
    var fccURI: String? = null,
    var URIRestrictions: List<String> = ArrayList()
)
