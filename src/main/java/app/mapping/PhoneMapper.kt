/*
 * Builds the core Phone model from a phone fragment. The venue overload returns null when the
 * venue phone or its fragment is absent.
 */
package app.mapping

import app.feed.PhoneDetails
import app.feed.VenueDetails
import dosh.core.model.user.Phone

object PhoneMapper {

    fun toPhone(data: PhoneDetails): Phone = Phone(
        countryCode = data.countryCode,
        nationalNumber = data.phoneNumber,
        displayablePhoneNumber = data.displayablePhoneNumber
    )

    fun toPhone(data: VenueDetails.Phone2?): Phone? = data?.fragments?.phoneDetails?.let { toPhone(it) }
}
