package dosh.core.extensions

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat

/**
 * Add a click listener for any in-text links, using [HtmlCompat.fromHtml].
 * Using this string, e.g. "<a href="https://google.com">Google</a><a href="https://www.yahoo.com">Yahoo!</a>"
 * will add a "google.com" and "yahoo.com" click [SpannableString] listener.
 */
fun String.addOnInlineLinkClickListener(onClick: ((String) -> Unit)?): Spannable {
    val html: Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
    val sp = SpannableString(html)

    // Each link span from an <a> tag is swapped in place for one with the same range and URL.
    val imageSpans = sp.getSpans(0, sp.length, URLSpan::class.java)
    imageSpans.forEach { urlSpan ->
        val start = sp.getSpanStart(urlSpan)
        val end = sp.getSpanEnd(urlSpan)

        sp.removeSpan(urlSpan)
        sp.setSpan(
            object : URLSpan(urlSpan.url) {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Underline is forced on after the default link styling is applied.
                    ds.isUnderlineText = true
                }

                override fun onClick(widget: View) {
                    // If no onClick is given, this falls back to URLSpan's default handling, which
                    // opens the URL.
                    onClick?.invoke(urlSpan.url) ?: super.onClick(widget)
                }
            },
            start,
            end,
            0
        )
    }
    return sp
}
