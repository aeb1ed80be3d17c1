/*
 * Holds the login state: the phone number as formatted text and as a parsed object, the password,
 * loading and error, plus a two-factor code, its loading flag and a challenge counter.
 */
package dosh.core.redux.appstate

import com.google.i18n.phonenumbers.Phonenumber

data class LoginAppState(
    var isLoading: Boolean = false,
    var phoneNumberFormatted: String = "",
    var phoneNumber: Phonenumber.PhoneNumber? = null,
    var password: String? = null,
    var error: Throwable? = null,

    var twoFALoading: Boolean = false,
    var twoFACode: String? = null,
    var twoFaChallengeCounter: Int = 0,
)
