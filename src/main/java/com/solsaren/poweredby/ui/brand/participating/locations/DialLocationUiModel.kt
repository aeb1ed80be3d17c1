package com.solsaren.poweredby.ui.brand.participating.locations

/**
 * What the dial alert of a location needs: the brand's name, the address and the phone number in
 * its parts and as shown. Missing parts are empty strings.
 */
data class DialLocationUiModel(
    val name: String,
    val address: String,
    val countryCode: String,
    val phoneNumber: String,
    val displayablePhoneNumber: String
)
