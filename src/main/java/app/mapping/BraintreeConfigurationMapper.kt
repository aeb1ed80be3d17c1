/*
 * Wraps the Braintree client token from the app configuration query in a
 * BraintreeConfigurationResponse; the token is the only field carried across, and it is passed
 * through unchanged.
 */
package app.mapping

import app.contentfeed.BraintreeConfigurationQuery
import dosh.core.model.Braintree
import dosh.core.model.BraintreeConfigurationResponse

object BraintreeConfigurationMapper {

    fun toBraintreeConfigurationResponse(data: BraintreeConfigurationQuery.AppConfiguration) : BraintreeConfigurationResponse {
        return BraintreeConfigurationResponse(
            braintree = Braintree(
                token = data.braintree.token
            )
        )
    }
}
