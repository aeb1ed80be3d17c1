/*
 * Maps a money fragment that may be null into MoneyDetails and never returns null.
 */
package app.mapping

import app.feed.MoneyDetails as MoneyDetailsFragment
import dosh.core.model.MoneyDetails

object MoneyDetailsMapper {
    fun toMoneyDetails(data: MoneyDetailsFragment?): MoneyDetails {
        // For a null fragment, currency and display become empty strings, while amount,
        // scaleFactor and formattingLocale stay null.
        return MoneyDetails(
            currency = data?.currency() ?: "",
            amount = data?.amount(),
            scaleFactor = data?.scaleFactor(),
            display = data?.display() ?: "",
            formattingLocale = data?.formattingLocale()
        )
    }
}
