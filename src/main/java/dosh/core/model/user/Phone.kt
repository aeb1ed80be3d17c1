/*
 * A phone number's country code, national number and display form, each optional.
 */
package dosh.core.model.user

data class Phone(
    val countryCode: String?,
    val nationalNumber: String?,
    val displayablePhoneNumber: String?
)
