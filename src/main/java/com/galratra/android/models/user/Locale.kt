package com.galratra.android.models.user

/**
 * Data class holding the user's locale.
 */
data class Locale(var language: String? = null, var region: String? = null)
