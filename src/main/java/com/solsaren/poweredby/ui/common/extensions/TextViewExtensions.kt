/*
 * Extension functions that fill TextViews from cash-back, descriptor and formatted-text models,
 * shrink text to fit the view's width, color a substring and edit input filters. Most of them set
 * text, color and typeface on the view directly. The link helpers set a link color and a movement
 * method as well as the text, so that spans in the text can react to taps. Several colors use a
 * themed resource only when it differs from its default and otherwise choose a built-in
 * alternative. Font lookups fall back to a platform typeface when the resource cannot be found.
 */
package com.solsaren.poweredby.ui.common.extensions

import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_COMPACT
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY
import androidx.core.view.ViewCompat

import com.solsaren.poweredby.ColorResources
import com.solsaren.poweredby.DimenResources
import com.solsaren.poweredby.FontResources
import com.solsaren.poweredby.StringIds
import com.solsaren.poweredby.ui.DoshLinkMovementMethod

import dosh.core.R
import dosh.core.model.CashBackRepresentableDetails
import dosh.core.model.DynamicColor
import dosh.core.model.FormattedText
import dosh.core.model.feed.Descriptor
import dosh.core.model.feed.PillStyle

private const val BACKGROUND_ALPHA: Int = 13 // 5%

/**
 * Computed once, when this file's top-level values are first initialized, and reused as the corner
 * radius of every pill background.
 */
private val CORNER_RADIUS: Float = getDp(10).toFloat()

/**
 * Fixed details take precedence over range details, and a range is written into a string resource
 * using its min and max display strings. When neither is present the text is empty.
 */
fun TextView.applyCashBackRepresentableDetails(details: CashBackRepresentableDetails) {
    text = when {
        details.cashBackFixedDetails != null -> details.cashBackFixedDetails?.getDetailsDisplay()
        details.cashBackRangeDetails != null -> context.getString(StringIds.poweredby_common_descriptive_range_dynamic_cash_back_detail, details.cashBackRangeDetails?.min?.getDetailsDisplay(), details.cashBackRangeDetails?.max?.getDetailsDisplay())
        else -> ""
    }
}

/**
 * Uses the same precedence as applyCashBackRepresentableDetails, but falls back to a generic label
 * string instead of empty text.
 */
fun TextView.applyCashBackLabel(details: CashBackRepresentableDetails) {
    text = when {
        details.cashBackFixedDetails != null -> details.cashBackFixedDetails?.label
        details.cashBackRangeDetails != null -> details.cashBackRangeDetails?.label
        else -> context.getString(StringIds.poweredby_common_descriptive_variable_dynamic_cash_back_detail_fallback_label)
    }
}

fun TextView.setDynamicColorContrast(backgroundDynamicColor: DynamicColor) {
    val context = context
    // Chooses dark text when the background color asks for it and white text otherwise, so the
    // text stays readable on either kind of background.
    setTextColor(ContextCompat.getColor(context, if (backgroundDynamicColor.darkText(context)) ColorResources.darkText else android.R.color.white))
}

fun TextView.applyDescriptor(descriptor: Descriptor?) {
    // A card string gets plain styling at 11sp with its background cleared, and a pill gets a
    // rounded colored background at 12sp. A null descriptor or any other subtype hides the view.
    when (descriptor) {
        is Descriptor.ContentFeedItemCardString -> {
            visible()
            text = descriptor.text
            background = null
            typeface = try {
                ResourcesCompat.getFont(context, FontResources.descriptorFont)
            } catch (exception: Resources.NotFoundException) {
                Typeface.DEFAULT
            }
            textSize = 11f
        }
        is Descriptor.FeedItemPill -> {
            visible()
            text = descriptor.text

            var textColor = android.R.color.white
            var backgroundColor = ColorResources.accent
            // The pill style only picks the color when the accent still equals the default accent.
            // When the accent has been changed, every pill uses the accent color with white text.
            if (ContextCompat.getColor(context.applicationContext, backgroundColor) == ContextCompat.getColor(context.applicationContext, ColorResources.defaultAccent)) {
                backgroundColor = when (descriptor.style) {
                    PillStyle.GREEN -> ColorResources.pillGreen
                    PillStyle.PINK -> ColorResources.pillPink
                    // Dark purple is the only style that also changes the text color.
                    PillStyle.DARK_PURPLE -> {
                        textColor = ColorResources.pillDarkPurpleText
                        ColorResources.pillDarkPurple
                    }
                    else -> ColorResources.pillDefault
                }
            }

            setTextColor(ContextCompat.getColor(context.applicationContext, textColor))
            // A new GradientDrawable is built on each call, so pills never share a mutable
            // background.
            background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(context.applicationContext, backgroundColor))
                cornerRadius = CORNER_RADIUS
            }
            typeface = try {
                ResourcesCompat.getFont(context, FontResources.pillFont)
            } catch (exception: Resources.NotFoundException) {
                Typeface.DEFAULT_BOLD
            }
            textSize = 12f
        }
        else -> gone()
    }
}

/**
 * The text is reset to the maximum size and then shrunk by 1 px per step until it fits or reaches
 * the minimum. For example, at max 48 px, min 24 px and width 200 px, a text measuring 230 px at
 * 48 px drops to about 41 px, since the measured width scales roughly with size.
 */
fun TextView.setTextWithAutoSize(text: String, minSizeSpRes: Int = DimenResources.autoSizeMinText, maxSizeSpRes: Int = DimenResources.autoSizeMaxText) {
    val minTextSize = resources.getDimensionPixelSize(minSizeSpRes)
    val maxTextSize = resources.getDimensionPixelSize(maxSizeSpRes)

    ellipsize = TextUtils.TruncateAt.END

    // Make sure to reset potentially changed text size from previous calls, before reading `this.paint`
    setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize.toFloat())

    setText(text)

    // Width is only meaningful after layout. If the view has not been laid out, or a layout is
    // pending, the fitting is deferred to the next layout pass.
    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
        // The Paint is copied so that measuring uses its own instance. Its textSize is updated
        // after each step so the next measurement matches the new size.
        val testPaint = Paint(paint)

        while (textSize > minTextSize && !textFits(this, testPaint, text)) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 1) // `textSize` is in pixels
            testPaint.textSize = textSize
        }
    } else {
        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removing the listener first makes the fitting run only once, on the first layout
                // change after this call.
                view.removeOnLayoutChangeListener(this)

                val testPaint = Paint(paint)

                while (textSize > minTextSize && !textFits(this@setTextWithAutoSize, testPaint, text)) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 1) // `textSize` is in pixels
                    testPaint.textSize = textSize
                }
            }
        })
    }
}

private fun textFits(textView: TextView, paint: Paint, text: String): Boolean {
    // Measures the text as one line against the view's full width, and only a strictly smaller
    // width counts as fitting.
    return paint.measureText(text) < textView.width
}

/**
 * HTML takes precedence over plain text, and a null plainText or null formattedText becomes an
 * empty string. Only the HTML branch sets the link color and the movement method.
 */
fun TextView.setFormattedText(formattedText: FormattedText?, linkClickCallback: ((linkUrl: String) -> Unit)? = null) {
    val htmlText = formattedText?.htmlText

    val cs = when {
        htmlText != null -> {
            setLinkTextColor(ContextCompat.getColor(context, ColorResources.accent))
            movementMethod = DoshLinkMovementMethod.instance
            HtmlCompat.fromHtml(htmlText, FROM_HTML_MODE_LEGACY)
        }
        formattedText != null -> formattedText.plainText
        else -> ""
    } ?: ""

    val spannable = SpannableString(cs)
    // Each URLSpan is replaced in place over the same range by an underlined span, so that clicks
    // can be redirected.
    spannable.getSpans(0, spannable.length, URLSpan::class.java).forEach {
        val start = spannable.getSpanStart(it)
        val end = spannable.getSpanEnd(it)
        spannable.removeSpan(it)

        spannable.setSpan(object : URLSpan(it.url) {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                // When a callback is given it receives the URL and the default action is skipped.
                // Without a callback, URLSpan's own click handling runs.
                linkClickCallback?.invoke(it.url) ?: run {
                    super.onClick(widget)
                }
            }
        }, start, end, 0)
    }

    text = spannable
}

fun TextView.setHTMLText(html: String) {
    setLinkTextColor(ContextCompat.getColor(context, ColorResources.accent))
    movementMethod = LinkMovementMethod.getInstance()
    // COMPACT mode is used from API 24 and LEGACY below that.
    text = if (SDK_INT >= Build.VERSION_CODES.N) {
        HtmlCompat.fromHtml(html, FROM_HTML_MODE_COMPACT)
    } else {
        HtmlCompat.fromHtml(html, FROM_HTML_MODE_LEGACY)
    }
}

/**
 * Only the first occurrence is colored, and `color` is a color resource id. For example, in "Earn
 * 5% back" the span "5%" covers indices 5 to 7. Blank or missing spanText leaves the text
 * untouched.
 */
fun TextView.setForegroundColorSpan(spanText: String, color: Int) {
    val start = if (spanText.isBlank()) {
        -1
    } else {
        text.indexOf(spanText)
    }

    if (start != -1) {
        val spannableString = SpannableStringBuilder(text)

        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    color
                )
            ),
            start,
            start + spanText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        text = spannableString
    }
}

/**
 * Only null hides the view, so an empty string still shows it.
 */
fun TextView.setTextOrGone(textToSet: String?) {
    if (textToSet != null) {
        text = textToSet
        visible()
    } else {
        gone()
    }
}

/**
 * Click handling and the movement method are enabled so that the spans already in `spannable`
 * respond to taps.
 */
fun TextView.setTextWithInlineLinks(spannable: Spannable) {
    isClickable = true
    linksClickable = true
    movementMethod = LinkMovementMethod.getInstance()
    setLinkTextColor(ContextCompat.getColor(context, ColorResources.accent))
    text = spannable
}

fun TextView.addInputFilter(filter: InputFilter?) {
    // Null is ignored, and a filter that is already present, compared with equals, is not added a
    // second time.
    filter ?: return
    if (filter !in filters) {
        filters = filters + filter
    }
}

/**
 * Every entry equal to `filter` is removed, and the rest keep their order.
 */
fun TextView.removeInputFilter(filter: InputFilter?) {
    filter ?: return

    val newFilters = mutableListOf<InputFilter>()
    filters.forEach {
        if (filter != it) {
            newFilters += it
        }
    }

    filters = newFilters.toTypedArray()
}

fun TextView.removeInputFilters() {
    filters = arrayOf()
}

fun TextView.setUnderlined() {
    // ORs in the underline flag so that any paint flags already set are kept.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun TextView.changeTextColorToActionButtonColors() {
    setTextColor(getActionButtonColor(this))
}

@ColorInt
@Suppress("DEPRECATION")
private fun getActionButtonColor(view: View): Int {
    val context = view.context

    return when {
        ContextCompat.getColor(context, ColorResources.actionButton) != ContextCompat.getColor(view.context, ColorResources.defaultActionButton) -> ContextCompat.getColor(view.context, ColorResources.actionButton)
        else -> ContextCompat.getColor(view.context, ColorResources.actionButtonFallback)
    }
}

/*
* Marks this text view to use the bold Open Type font. Failing to find the font
* will set the default bold typeface.
 */
fun TextView.markOtBold() {
    typeface = try {
        ResourcesCompat.getFont(context, R.font.dosh_font_bold)
    } catch (exception: Resources.NotFoundException) {
        Typeface.DEFAULT_BOLD
    }
}
