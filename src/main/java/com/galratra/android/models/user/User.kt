package com.galratra.android.models.user

/**
 * Data class holding all the information pertaining to the logged in [User].
 *
 * @property ADPSiteMinder The user's SiteMinder authentication information.
 * @property Locale The user's locale.
 * @property didAutoMigrateToFederated Whether the migration to federated authentication was done automatically.
 */
data class User(
    var ADPSiteMinder: ADPSiteMinder? = null,
    var Locale: Locale? = null,
    var authScheme: String? = null,
    var id: String? = null,
    var realmID: String? = null,
    var tncAccepted: Boolean? = null,
    var touchIDFlag: Boolean = false,
    var enableChangePassword: Boolean = false,
    var enableForgotPassword: Boolean = false,
    private val authToken: String? = null,
    var didAutoMigrateToFederated: Boolean = false
)
