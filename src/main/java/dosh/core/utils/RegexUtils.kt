package dosh.core.utils

import java.util.regex.Pattern

/**
 * Utilities for regular expressions.
 */
object RegexUtils {

    /**
     * Dots are kept so decimal amounts survive, e.g. "$1,234.50" becomes "1234.50".
     */
    val DIGITS_ONLY_PATTERN = "[^\\d.]".toRegex()

    /**
     * Removes every character from [text] other than digits and dots.
     */
    fun applyOnlyDigits(text: String): String {
        return DIGITS_ONLY_PATTERN.replace(text, "")
    }

    /**
     * Regex pattern for validating MM/yy input date expression.
     */
    val DATE_MMYY_PATTERN: Pattern = Pattern.compile("^(\\d{2})\\/(\\d{2})\$")

    /**
     * Regex pattern for validating zip codes.
     */
    val ZIPCODE_PATTERN: Pattern = Pattern.compile("(^\\d{5}$)|(^\\d{5}-\\d{4}\$)")
}
