/*
 * bindExpirationAndModifier picks one text. It uses the description of a time-ranged amplified
 * cash back if that is not blank. Otherwise it uses the expiration date, formatted with the chosen
 * pattern inside a string resource. With neither, the pill is hidden.
 */
package com.solsaren.poweredby.ui.common.textviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.solsaren.poweredby.R
import com.solsaren.poweredby.ui.common.extensions.gone
import com.solsaren.poweredby.ui.common.extensions.visible
import dosh.core.model.CashBackAmplifiedDetails
import dosh.core.model.CashBackRepresentableDetails
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * A pill with either the time window of an amplified (time-ranged) cash back or, when there is
 * none to show, the offer's expiration date. With neither it is gone.
 */
class FormattedDateTimePillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    enum class ExpirationFormat(val pattern: String) {
        /**
         * A Joda pattern for the abbreviated month name followed by the day of the month.
         */
        BRAND_DETAILS("MMM d")
    }

    /**
     * isShortFormat is passed on to getDescription to choose the short or the long wording.
     */
    enum class ModifierFormat(val isShortFormat: Boolean) {
        SHORT(true),
        LONG(false)
    }

    fun bindExpirationAndModifier(
        expiration: DateTime?,
        expirationFormat: ExpirationFormat,
        cashBack: CashBackRepresentableDetails?,
        modifierFormat: ModifierFormat
    ) {
        // Only the time-range kind of amplified details yields a modifier; any other kind, or a
        // missing one, leaves it null.
        val timeRange = cashBack?.cashBackFixedDetails?.amplified as? CashBackAmplifiedDetails.CashBackAmplifiedTimeRange
        val modifier = timeRange?.run {
            // determinateState() runs on the time range before its description is read.
            determinateState()
            getDescription(context.applicationContext, true, modifierFormat.isShortFormat)
        }
        when {
            // The modifier takes priority, even when an expiration is also given.
            !modifier.isNullOrBlank() -> text = modifier
            expiration != null -> text = context.getString(
                R.string.poweredby_pill_expires,
                DateTimeFormat.forPattern(expirationFormat.pattern).print(expiration)
            )
            else -> {
                gone()
                // The return skips visible(), so the pill stays gone.
                return
            }
        }
        visible()
    }
}
