package dosh.poweredby.shared.cashback

import dosh.core.model.CashBackRepresentableDetails

/**
 * The cash back of an offer as one line of text (for the Button impression's offer details).
 */
object CashBackHelper {
    /**
     * A fixed cash back (amplified when it is) wins over a range; with neither, an empty text.
     */
    fun format(details: CashBackRepresentableDetails): String =
        details.cashBackFixedDetails?.getDetailsDisplay()
            ?: details.cashBackRangeDetails?.display
            ?: ""
}
