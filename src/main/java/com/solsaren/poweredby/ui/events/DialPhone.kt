/*
 * Builds the data for a dial-phone prompt: a localized alert title and message, plus a number
 * reduced to digits only. Both factory methods format the strings from StringIds resources. Each
 * then passes a combined country code and number to the constructor, whose init block strips
 * everything but the digits.
 */
package com.solsaren.poweredby.ui.events

import android.content.res.Resources
import com.solsaren.poweredby.StringIds
import com.solsaren.poweredby.ui.brand.participating.locations.DialLocationUiModel
import dosh.core.model.OfferLocation

class DialPhone(
    alertTitle: String?,
    alertMessage: String?,
    phoneNumber: String?
) {
    val phoneNumber: String
    /**
     * A null title or message becomes an empty string.
     */
    val alertTitle: String = alertTitle ?: ""
    val alertMessage: String = alertMessage ?: ""

    /**
     * For example, "+1 (555) 010-0000" becomes "15550100000", and a null number becomes an empty
     * string.
     */
    init {
        // Keep only the digits so the number can be dialed
        this.phoneNumber = phoneNumber?.replace("[^0-9]+".toRegex(), "") ?: ""
    }

    companion object {
        @JvmStatic
        fun create(
            resources: Resources,
            location: OfferLocation?,
            name: String
        ): DialPhone {
            // A missing location or phone part adds nothing, and the two parts are joined without
            // a separator.
            val uiPhoneNumber: String = (location?.phone?.countryCode ?: "") + (location?.phone?.nationalNumber ?: "")

            return DialPhone(
                resources.getString(StringIds.dialPhoneAlertTitle, name),
                resources.getString(
                    StringIds.dialPhoneAlertMessage,
                    location?.phone?.displayablePhoneNumber,
                    name,
                    location?.address
                ),
                uiPhoneNumber
            )
        }

        @JvmStatic
        fun create(
            resources: Resources,
            data: DialLocationUiModel
        ): DialPhone {
            // The space added here is removed again by the init block.
            val uiPhoneNumber: String = data.countryCode + " " + data.phoneNumber

            return DialPhone(
                resources.getString(StringIds.dialPhoneAlertTitle, data.name),
                resources.getString(StringIds.dialPhoneAlertMessage, data.displayablePhoneNumber, data.name, data.address),
                uiPhoneNumber
            )
        }
    }
}
