package dosh.core.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Utilities for formatting strings.
 */
object StringUtils {

    private const val US_DATE_PATTERN = "MM/dd/yyyy"
    private const val US_DATE_PATTERN_SHORT = "MM/dd/yy"
    private const val TAG = "StringUtils"

    /**
     * Takes [input] string and formats it as a short US date (MM/dd/yy).
     *
     * @throws IllegalStateException - Will throw if the String input
     * does not follow format: yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
     *
     * Ex: 2017-08-17T18:07:44.662Z -> 08/17/17
     *
     * @return A String representation of the input date in short US date format,
     * or an empty string for null or empty input
     */
    @SuppressLint("SimpleDateFormat")
    fun formatDate(input: String?, context: Context): String {
        // Null or empty input returns an empty string rather than throwing.
        if (input == null || input.isEmpty()) return ""

        // The locale follows the context configuration. API N and above expose a locale list, and
        // older APIs a single locale.
        val inputFormat = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val locale = context.resources.configuration.locales[0]
            // The 'Z' is a literal, so the timestamp is read in the default time zone rather than
            // as UTC.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", locale)
        } else {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", context.resources.configuration.locale)
        }

        return try {
            // May throw ParseException

            val date: Date? = inputFormat.parse(input)

            // We have successfully parsed a date from "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            // Now we want to change the output format to US DATE
            inputFormat.applyPattern(US_DATE_PATTERN_SHORT)

            date?.let { inputFormat.format(it) } ?: ""
        } catch (e: ParseException) {
            // ParseException is checked in Java. Callers get an unchecked exception instead.
            throw IllegalStateException(e.message ?: "")
        }
    }

    /**
     * Takes [dateTime] in joda format and returns a localized string format.
     */
    fun formatDate(dateTime: DateTime): String {
        // Month first with a four-digit year, e.g. 08/17/2017. The pattern has only numeric
        // fields.
        return dateTime.toString(US_DATE_PATTERN, Locale.getDefault())
    }

    /**
     * Takes [dateTime] in joda LocalDateTime format and returns a localized string format.
     */
    fun formatDate(dateTime: LocalDateTime): String {
        return dateTime.toString(US_DATE_PATTERN, Locale.getDefault())
    }
}
