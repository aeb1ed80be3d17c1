package dosh.core.model

/**
 * One text in up to three forms; the view picks the richest one present.
 */
data class FormattedText(
    val plainText: String?,
    val htmlText: String?,
    val markdownText: String?
)
