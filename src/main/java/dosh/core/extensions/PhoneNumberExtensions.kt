package dosh.core.extensions

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber

/**
 * Get the international [String] representation of a [PhoneNumber]
 *
 * @return International [String] representation of a [PhoneNumber]
 */
fun PhoneNumber.internationalNumber(): String {
    // E.164 gives a plus sign, the country code and digits, with no spaces or punctuation.
    return PhoneNumberUtil.getInstance().format(this, PhoneNumberUtil.PhoneNumberFormat.E164)
}
