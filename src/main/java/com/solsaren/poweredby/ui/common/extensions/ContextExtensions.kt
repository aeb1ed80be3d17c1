package com.solsaren.poweredby.ui.common.extensions

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder

import androidx.annotation.StringRes

/**
 * Convenience wrapper that applies spans by a resource identifier for a string and passes it through [applySpans].
 */
fun Context.applySpans(
        @StringRes textResId: Int,
        @StringRes partResId: Int,
        @StringRes replaceResId: Int = partResId,
        vararg spanBuilders: () -> Any
): CharSequence {
    val text = getString(textResId)
    val textPart = getString(partResId)
    val replace = getString(replaceResId)

    return applySpans(text, textPart, replace, *spanBuilders)
}

/**
 * Extension that applies spans as a substitution to a specific character string
 * @param text The CharSequence object to change formatting on
 * @param textToReplace The string to match in [text]
 * @param replace a string used as substitution for [textToReplace]
 * @param spanBuilders Functions that each create a span to apply to every substitution
 * @return The CharSequence with newly applied spans
 */
fun Context.applySpans(
        text: CharSequence,
        textToReplace: String,
        replace: String,
        vararg spanBuilders: () -> Any
): CharSequence {
    val spannedText = SpannableStringBuilder()
    // n matches give n + 1 parts; without a match the text comes back whole and unstyled.
    val parts = text.split(textToReplace)
    val lastIdx = parts.size - 1

    // The replacement goes between parts only, never after the last one.
    parts.forEachIndexed { index, part ->
        spannedText.append(part)

        // Taken before appending the replacement, so each span covers exactly that occurrence.
        val start = spannedText.length

        if (index < lastIdx) {
            spannedText.append(replace)

            spanBuilders.forEach {
                spannedText.setSpan(
                        it(),
                        start, start + replace.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    return spannedText
}
