/*
 * Holds the user name, profile image string and detail text for a header.
 */
package com.solsaren.poweredby.ui

data class HeaderUiModel(
    val userName: String,
    val userProfileImage: String,
    val headerDetail: String
)
