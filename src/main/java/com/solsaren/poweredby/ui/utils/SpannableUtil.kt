/*
 * Builds styled text by filling each placeholder in a template with a piece of text and its own
 * span.
 */
package com.solsaren.poweredby.ui.utils

import android.text.ParcelableSpan
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.Pair
import java.util.ArrayList

object SpannableUtil {

    fun append(ssb: SpannableStringBuilder, text: CharSequence?, what: Any?, flags: Int) {
        val start = ssb.length
        ssb.append(text)
        if (what != null)
            // The span covers only the text just appended; a null span appends plain text.
            ssb.setSpan(what, start, ssb.length, flags)
    }

    fun createMessageWithSpans(
        textmask: String,
        parts: ArrayList<Pair<String, ParcelableSpan?>>
    ): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()

        var index = 0
        var startFrom = 0
        val iterator = parts.iterator()
        // For "Hi %s and %s!" with parts A and B this yields "Hi A and B!", each name carrying its
        // span.
        while (startFrom < textmask.length && index != -1) {
            index = textmask.indexOf("%s", startFrom)
            if (index >= 0) {
                spannableStringBuilder.append(textmask.substring(startFrom, index))
                // Parts are used in order, one per placeholder; extra parts are ignored, and fewer
                // parts than placeholders makes next() throw.
                val next = iterator.next()
                append(spannableStringBuilder, next.first ?: "", next.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                startFrom = index + 2
            }
        }

        if (startFrom < textmask.length) {
            spannableStringBuilder.append(textmask.substring(startFrom, textmask.length))
        }

        return spannableStringBuilder
    }

}
